// Stand-in for the GPreview image preview library (not served): starts GPreviewActivity on the chosen image.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> list) {
        intent.putParcelableArrayListExtra(GPreviewActivity.EXTRA_IMAGES, new ArrayList<>(list));
        return this;
    }

    public GPreviewBuilder setIsScale(boolean isScale) {
        intent.putExtra(GPreviewActivity.EXTRA_SCALE, isScale);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra(GPreviewActivity.EXTRA_INDEX, currentIndex);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(GPreviewActivity.EXTRA_INDICATOR, type);
        return this;
    }

    public void start() {
        activity.startActivity(intent);
    }

    /**
     * Only Dot is defined in this stub, while the library's IndicatorType also offers Number.
     */
    public enum IndicatorType {
        Dot
    }
}
