/*
 * Gives PictureSelector Glide-based image loading for plain images, the preview screen, folder
 * covers and grid thumbnails. It is a singleton built lazily and returned by createGlideEngine.
 * The preview path loads a bitmap and reports the start and end of loading through the optional
 * callback. It then shows the bitmap in a normal ImageView or in a subsampling view, depending on
 * whether MediaUtils judges it a long image.
 */
package com.ellevik.hichat.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector 的图片加载引擎，由 Glide 加载
 */
class PictureSelectorGlideEngine private constructor() : ImageEngine {

    companion object {
        /**
         * Built on the first createGlideEngine call and shared after that.
         */
        private val sInstance by lazy { PictureSelectorGlideEngine() }

        fun createGlideEngine() = sInstance
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // A plain load with no sizing or placeholder.
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * 预览：长图显示在 longImageView 中，其余显示在 imageView 中
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView,
        callback: OnImageCompleteCallback?
    ) {
        // Loading as a bitmap provides the width and height the long-image check needs.
        Glide.with(context).asBitmap().load(url).into(object : ImageViewTarget<Bitmap>(imageView) {
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
                // The loading indicator is shown here and hidden either when the load fails or
                // when a resource arrives.
                callback?.onShowLoading()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback?.onHideLoading()
            }

            override fun setResource(resource: Bitmap?) {
                // Loading is hidden before the null check, so a null resource still clears the
                // indicator.
                callback?.onHideLoading()
                if (resource == null) return
                val isLongImg = MediaUtils.isLongImg(resource.width, resource.height)
                // After a load exactly one of the two views is visible, so switching between
                // images never leaves both showing.
                longImageView.visibility = if (isLongImg) View.VISIBLE else View.GONE
                imageView.visibility = if (isLongImg) View.GONE else View.VISIBLE
                if (isLongImg) {
                    // cachedBitmap hands the decoded bitmap straight to the subsampling view,
                    // starting from a view state of scale 0, centre (0, 0) and orientation 0.
                    longImageView.setImage(ImageSource.cachedBitmap(resource), ImageViewState(0f, PointF(0f, 0f), 0))
                } else {
                    imageView.setImageBitmap(resource)
                }
            }
        })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Folder covers are cropped to 180 by 180 pixels, and grid cells below to 200 by 200.
        loadThumbnail(context, url, imageView, 180)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        loadThumbnail(context, url, imageView, 200)
    }

    /**
     * override fixes the decoded size and centerCrop fills the square, with the picker library's
     * own placeholder showing while the image loads.
     */
    private fun loadThumbnail(context: Context, url: String, imageView: ImageView, size: Int) {
        Glide.with(context)
            .load(url)
            .override(size, size)
            .centerCrop()
            .placeholder(R.drawable.picture_image_placeholder)
            .into(imageView)
    }
}
