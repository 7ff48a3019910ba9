// Stand-in for the NineGridImageView library (not served): fills a grid's images and answers their taps.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridImageViewAdapter<T> {
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected abstract void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
}
