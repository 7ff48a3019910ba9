/*
 * Holds one album entry's image, text, id and three counts, and moves it through an Android
 * Parcel. The seven fields go out and come back in one fixed order: two strings, four ints, then a
 * string. Changing one side without the other shifts every later value.
 */
package com.ellevik.hichat.data.bean.member

import android.os.Parcel
import android.os.Parcelable

/**
 * No equals override, so data-class equality covers all seven fields, unlike ChatGroupMemberBean;
 * the defaults make MemberAlbumBean() an empty entry.
 */
data class MemberAlbumBean(
    var contentImg01: String = "",
    var contentText: String = "",
    var friendcId: Int = 0,
    var admireNum: Int = 0,
    var replyNum: Int = 0,
    var lookupNum: Int = 0,
    var ownIsAdmired: String = ""

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentImg01)
        parcel.writeString(contentText)
        parcel.writeInt(friendcId)
        parcel.writeInt(admireNum)
        parcel.writeInt(replyNum)
        parcel.writeInt(lookupNum)
        parcel.writeString(ownIsAdmired)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberAlbumBean> {
        override fun createFromParcel(parcel: Parcel): MemberAlbumBean {
            // Arguments follow the write order exactly; !! throws if a string reads back null.
            return MemberAlbumBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MemberAlbumBean?> {
            return arrayOfNulls(size)
        }
    }
}
