/*
 * Holds the detail of one post (ids, author fields, nine image slots and text) and makes it
 * Parcelable so it can pass between Android components. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so the two lists must always change together. getImages turns the filled image slots
 * into preview items.
 */
package com.ellevik.hichat.data.bean.community

import android.os.Parcel
import android.os.Parcelable
import com.ellevik.hichat.ext.toImageUrl

data class CommomPostDetailBean(
    var friendcId: Int,
    var saloonId: Int,
    var createTime: String,
    var headImgUrl: String,
    var memberId: Int,
    var memberRoleId: Int = 1, // 用户的角色ID
    var nickName: String,
    var contentImg01: String,
    var contentImg02: String,
    var contentImg03: String,
    var contentImg04: String,
    var contentImg05: String,
    var contentImg06: String,
    var contentImg07: String,
    var contentImg08: String,
    var contentImg09: String,
    var contentText: String
) : Parcelable {
    /**
     * Reads the values in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so reordering or adding one field shifts every value after it. The !! on each string
     * holds because every written string property is a non-null String.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(friendcId)
        parcel.writeInt(saloonId)
        parcel.writeString(createTime)
        parcel.writeString(headImgUrl)
        parcel.writeInt(memberId)
        parcel.writeInt(memberRoleId)
        parcel.writeString(nickName)
        parcel.writeString(contentImg01)
        parcel.writeString(contentImg02)
        parcel.writeString(contentImg03)
        parcel.writeString(contentImg04)
        parcel.writeString(contentImg05)
        parcel.writeString(contentImg06)
        parcel.writeString(contentImg07)
        parcel.writeString(contentImg08)
        parcel.writeString(contentImg09)
        parcel.writeString(contentText)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion as the class's static CREATOR field when unparcelling. newArray
     * returns null slots for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<CommomPostDetailBean> {
        override fun createFromParcel(parcel: Parcel): CommomPostDetailBean {
            return CommomPostDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<CommomPostDetailBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Checks slots 01 to 09 in order, skips blank ones and passes each remaining one through
     * toImageUrl. For example, if 01 and 03 are set and 02 is empty or only spaces, the list holds
     * two items, 01 then 03. A post with all slots blank yields an empty list.
     */
    fun getImages(): List<ImagePreviewBean> {
        val list = ArrayList<ImagePreviewBean>()

        if (contentImg01.isNotBlank()) {
            list.add(ImagePreviewBean(toImageUrl(contentImg01)))
        }
        if (contentImg02.isNotBlank()) {
            list.add(ImagePreviewBean(toImageUrl(contentImg02)))
        }
        if (contentImg03.isNotBlank()) {
            list.add(ImagePreviewBean(toImageUrl(contentImg03)))
        }
        if (contentImg04.isNotBlank()) {
            list.add(ImagePreviewBean(toImageUrl(contentImg04)))
        }
        if (contentImg05.isNotBlank()) {
            list.add(ImagePreviewBean(toImageUrl(contentImg05)))
        }
        if (contentImg06.isNotBlank()) {
            list.add(ImagePreviewBean(toImageUrl(contentImg06)))
        }
        if (contentImg07.isNotBlank()) {
            list.add(ImagePreviewBean(toImageUrl(contentImg07)))
        }
        if (contentImg08.isNotBlank()) {
            list.add(ImagePreviewBean(toImageUrl(contentImg08)))
        }
        if (contentImg09.isNotBlank()) {
            list.add(ImagePreviewBean(toImageUrl(contentImg09)))
        }
        return list
    }
}
