// Stand-in for the NineGridImageView library (not served): up to 9 images, one large or 3 to a row.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridImageView<T> extends ViewGroup {
    private final int gap;
    private NineGridImageViewAdapter<T> adapter;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is a fixed 4dp here and the attributes are not read, while the library takes the
        // gap and other sizes from attributes such as imgGap.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public NineGridImageViewAdapter<T> getAdapter() {
        return adapter;
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<T> list) {
        removeAllViews();
        // The limit is a fixed 9 here, while the library's maxSize attribute sets it.
        for (int i = 0; i < Math.min(list.size(), 9); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int index = i;
            imageView.setOnClickListener(v -> adapter.onItemImageClick(getContext(), imageView, index, list));
            addView(imageView);
            adapter.onDisplayImage(getContext(), imageView, list.get(i));
        }
    }

    // A lone image takes two cells' width; more go 3 to a row.
    private int cellSize(int width) {
        int cell = (width - getPaddingLeft() - getPaddingRight() - 2 * gap) / 3;
        return getChildCount() == 1 ? 2 * cell + gap : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int rows = (getChildCount() + 2) / 3;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(spec, spec);
        setMeasuredDimension(width, getPaddingTop() + getPaddingBottom() + (rows == 0 ? 0 : rows * cell + (rows - 1) * gap));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % 3) * (cell + gap);
            int top = getPaddingTop() + (i / 3) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
