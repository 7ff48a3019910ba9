/*
 * Loads images into ImageViews with Glide; server values go through toImageUrl first to become
 * full URLs.
 */
package com.ellevik.hichat.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ellevik.hichat.R
import com.ellevik.hichat.ext.toImageUrl
import java.io.File

/**
 * Server values may be relative paths; they get the image host as toImageUrl does.
 */
object GlideUtil {

    /**
     * A null url stays null and is not converted; the default avatar shows while loading and on
     * error.
     */
    fun loadAvatar(context: Context, url: String?, iv: ImageView) {
        Glide.with(context)
            .load(url?.let { toImageUrl(it) })
            .placeholder(R.mipmap.default_avatar)
            .error(R.mipmap.default_avatar)
            .into(iv)
    }

    /**
     * A plain load with no placeholder or error image.
     */
    fun loadUrl(context: Context, url: String?, iv: ImageView) {
        Glide.with(context).load(url?.let { toImageUrl(it) }).into(iv)
    }

    /**
     * 加载本地图片
     */
    fun loadImgPath(context: Context, path: String, iv: ImageView) {
        // path is a local file path and is loaded as it is, without toImageUrl.
        Glide.with(context).load(File(path)).into(iv)
    }
}
