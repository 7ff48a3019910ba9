/*
 * Loads preview images for an IZoomMediaLoader viewer through Glide. Still images are decoded as
 * Bitmap and animated ones as GifDrawable. Both display methods bind the request to the calling
 * Fragment and attach a listener that passes Glide's success or failure on to the supplied
 * MySimpleTarget. Glide then places the result in the ImageView itself. clearMemory and onStop
 * pass straight through to Glide.
 */
package com.ellevik.hichat

import android.graphics.Bitmap
import android.content.Context
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.previewlibrary.loader.IZoomMediaLoader
import com.previewlibrary.loader.MySimpleTarget

class ChatPreviewLoader : IZoomMediaLoader {

    override fun displayImage(
        context: Fragment,
        path: String,
        imageView: ImageView?,
        simpleTarget: MySimpleTarget
    ) {
        // With a null imageView nothing is loaded and simpleTarget never gets a callback, so a
        // caller waiting on it sees neither success nor failure.
        imageView?.let {
            // Glide.with(Fragment) ties the request to that fragment's lifecycle, so it pauses and
            // clears along with the fragment; Glide will not start a load on a fragment that is
            // not attached.
            Glide.with(context)
                .asBitmap()
                .load(path)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        simpleTarget.onLoadFailed(null)
                        // Returning false lets Glide carry on with its own failure handling on the
                        // ImageView target; true would mark the failure as consumed.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        simpleTarget.onResourceReady()
                        // False keeps Glide's default step of setting the bitmap into the
                        // ImageView; true would leave the view unchanged although simpleTarget was
                        // told the load succeeded.
                        return false
                    }
                })
                .into(it)
        }
    }

    override fun displayGifImage(
        context: Fragment,
        path: String,
        imageView: ImageView?,
        simpleTarget: MySimpleTarget
    ) {
        // Same flow as displayImage, but asGif decodes into an animated GifDrawable, so a path
        // that is not a GIF fails and reaches onLoadFailed.
        imageView?.let {
            Glide.with(context)
                .asGif()
                .load(path)
                .listener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        simpleTarget.onLoadFailed(null)
                        return false
                    }

                    override fun onResourceReady(
                        resource: GifDrawable?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        simpleTarget.onResourceReady()
                        return false
                    }
                })
                .into(it)
        }
    }

    override fun clearMemory(c: Context) {
        // Drops Glide's in-memory caches; Glide requires this call on the main thread.
        Glide.get(c).clearMemory()
    }

    override fun onStop(context: Fragment) {
        // Pauses the requests of this fragment's Glide request manager.
        Glide.with(context).onStop()
    }

}
