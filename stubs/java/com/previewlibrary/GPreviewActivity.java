// Stand-in for the GPreview image preview library (not served): pages full screen between the images, one Fragment
// each, loaded through the app's IZoomMediaLoader; a dot row marks the page shown.
package com.previewlibrary;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.List;
import java.util.Locale;

public class GPreviewActivity extends FragmentActivity {
    static final String EXTRA_IMAGES = "imagePaths";
    static final String EXTRA_INDEX = "position";
    static final String EXTRA_SCALE = "isScale";
    static final String EXTRA_INDICATOR = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<IThumbViewInfo> images = getIntent().getParcelableArrayListExtra(EXTRA_IMAGES);
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        boolean scale = getIntent().getBooleanExtra(EXTRA_SCALE, false);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager2 pager = new ViewPager2(this);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return images.size();
            }

            @Override
            public Fragment createFragment(int position) {
                Bundle args = new Bundle();
                args.putParcelable(EXTRA_IMAGES, images.get(position));
                args.putBoolean(EXTRA_SCALE, scale && position == index);
                Fragment fragment = new ImageFragment();
                fragment.setArguments(args);
                return fragment;
            }
        });
        root.addView(pager);
        // Only the dot indicator is drawn here, so GPreview's Number indicator shows nothing in
        // this stub.
        if (getIntent().getSerializableExtra(EXTRA_INDICATOR) == GPreviewBuilder.IndicatorType.Dot && images.size() > 1) {
            TextView dots = new TextView(this);
            dots.setTextColor(Color.WHITE);
            dots.setPadding(0, 0, 0, (int) (24 * getResources().getDisplayMetrics().density));
            root.addView(dots, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i < images.size(); i++) text.append(i == position ? " ● " : " ○ ");
                    dots.setText(text);
                }
            };
            callback.onPageSelected(index);
            pager.registerOnPageChangeCallback(callback);
        }
        pager.setCurrentItem(index, false);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
    }

    public static class ImageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            ImageView imageView = new ImageView(inflater.getContext());
            // This is a plain ImageView, so the image can't be pinched to zoom or dragged down to
            // close, as it can in GPreview's own viewer.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            layout.addView(imageView);
            ProgressBar progressBar = new ProgressBar(inflater.getContext());
            layout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            IThumbViewInfo info = requireArguments().getParcelable(EXTRA_IMAGES);
            MySimpleTarget target = new MySimpleTarget() {
                @Override
                public void onResourceReady() {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    progressBar.setVisibility(View.GONE);
                    if (errorDrawable != null) imageView.setImageDrawable(errorDrawable);
                }
            };
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (info.getUrl().toLowerCase(Locale.ROOT).endsWith(".gif")) {
                loader.displayGifImage(this, info.getUrl(), imageView, target);
            } else {
                loader.displayImage(this, info.getUrl(), imageView, target);
            }
            // Only the opening animation plays here; closing does not shrink the image back onto
            // its thumbnail as GPreview does.
            if (requireArguments().getBoolean(EXTRA_SCALE)) imageView.post(() -> growFrom(imageView, info.getBounds()));
            return layout;
        }

        // Starts the image over the thumbnail's rectangle and grows it to its full place.
        private static void growFrom(ImageView imageView, Rect bounds) {
            int[] location = new int[2];
            imageView.getLocationInWindow(location);
            imageView.setPivotX(0);
            imageView.setPivotY(0);
            imageView.setScaleX((float) bounds.width() / imageView.getWidth());
            imageView.setScaleY((float) bounds.height() / imageView.getHeight());
            imageView.setTranslationX(bounds.left - location[0]);
            imageView.setTranslationY(bounds.top - location[1]);
            imageView.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(300).start();
        }

        @Override
        public void onStop() {
            super.onStop();
            ZoomMediaLoader.getInstance().getLoader().onStop(this);
        }
    }
}
