/*
 * Gives the preview library an image URL, its on-screen bounds and an optional video URL through
 * IThumbViewInfo, each getter returning its field directly. Parcelable support lets it be passed
 * in extras, laid out as image URL, the Rect's fields, then the video URL.
 */
package com.ellevik.hichat.data.bean.community

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

import com.previewlibrary.enitity.IThumbViewInfo

/**
 *<pre>
 *  描述 : 图片预览 bean
 *</pre>
 */
class ImagePreviewBean(
    var imgUrl: String,
    var boundRect: Rect = Rect(),
    var vdUrl: String? = null
) : IThumbViewInfo, Parcelable {
    override fun getUrl(): String {
        return imgUrl
    }

    override fun getBounds(): Rect {
        return boundRect
    }

    override fun getVideoUrl(): String? {
        return vdUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(imgUrl)
            // The Rect is written inline with no null flag, so Rect.CREATOR must read it between
            // the two strings.
            boundRect.writeToParcel(this, 0)
            writeString(vdUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImagePreviewBean> {
        override fun createFromParcel(parcel: Parcel): ImagePreviewBean {
            // Only imgUrl is forced non-null, so a preview without a video keeps vdUrl as null
            // after the round trip.
            return ImagePreviewBean(
                parcel.readString()!!, Rect.CREATOR.createFromParcel(parcel), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ImagePreviewBean?> {
            return arrayOfNulls(size)
        }
    }
}
