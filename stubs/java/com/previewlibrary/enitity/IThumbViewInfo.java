// Stand-in for the GPreview image preview library (not served): one image to preview and its thumbnail's bounds.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    // The thumbnail's rectangle on screen, where the preview grows from.
    Rect getBounds();

    String getVideoUrl();
}
