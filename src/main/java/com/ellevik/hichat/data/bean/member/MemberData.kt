/*
 * Carries a member's follow flag, a basic profile bean and lists of album, gift and label beans
 * across Android Parcel boundaries. writeToParcel writes the flag, then the basic bean, then each
 * list as a count followed by its elements. createFromParcel reads these back in exactly that
 * order, so the two methods must be changed together. Each nested bean is written by its own
 * writeToParcel and read back through its CREATOR.
 */
package com.ellevik.hichat.data.bean.member

import android.os.Parcel
import android.os.Parcelable

data class MemberData(
        /*是否关注*/
        var isFollowed: Int = 0,
        var memberForBasicModel: MemberBasicBean,
        var memberForAlbumModels: List<MemberAlbumBean>,
        var memberForGiftModels: List<MemberGiftBean>,
        var memberForLabelModels: List<MemberLabelBean>
) : Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isFollowed)
        // The basic bean must come straight after the flag, because createFromParcel reads it at
        // that position.
        memberForBasicModel.writeToParcel(parcel, 0)
        /*MemberAlbumBean*/
        parcel.writeInt(memberForAlbumModels.size)
        memberForAlbumModels.forEach {
            it.writeToParcel(parcel, 0)
        }
        /*MemberGiftBean*/
        parcel.writeInt(memberForGiftModels.size)
        memberForGiftModels.forEach {
            it.writeToParcel(parcel, 0)
        }
        /*MemberLabelBean*/
        parcel.writeInt(memberForLabelModels.size)
        memberForLabelModels.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberData> {
        override fun createFromParcel(parcel: Parcel): MemberData {
            val isFollowed = parcel.readInt()
            val memberForBasicModel = MemberBasicBean.CREATOR.createFromParcel(parcel)
            val memberForAlbumModels = mutableListOf<MemberAlbumBean>()
            var size = parcel.readInt()
            // The test uses the value before decrementing, so a count of 2 runs the body for 2 and
            // 1, then stops when size reaches 0.
            while (size-- != 0) {
                memberForAlbumModels.add(MemberAlbumBean.CREATOR.createFromParcel(parcel))
            }
            val memberForGiftModels = mutableListOf<MemberGiftBean>()
            size = parcel.readInt()
            while (size-- != 0) {
                memberForGiftModels.add(MemberGiftBean.CREATOR.createFromParcel(parcel))
            }
            val memberForLabelModels = mutableListOf<MemberLabelBean>()
            size = parcel.readInt()
            while (size-- != 0) {
                memberForLabelModels.add(MemberLabelBean.CREATOR.createFromParcel(parcel))
            }

            // The filled mutable lists are passed in as the read-only List properties.
            return MemberData(isFollowed, memberForBasicModel, memberForAlbumModels, memberForGiftModels, memberForLabelModels)
        }

        override fun newArray(size: Int): Array<MemberData?> {
            return arrayOfNulls(size)
        }
    }
}
