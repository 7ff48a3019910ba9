/*
 * Holds one moment entry and parcels it by hand. writeToParcel and Creator.createFromParcel pass
 * fifteen values in one fixed order, so any field change must be made on both sides. Equality and
 * hashing rest on friendcId alone, and getImages turns the single image field into a preview list.
 */
package com.ellevik.hichat.data.bean.moment

import android.os.Parcel
import android.os.Parcelable
import com.ellevik.hichat.data.bean.community.ImagePreviewBean
import com.ellevik.hichat.ext.toImageUrl

data class MyMomentBean(
    var friendcId: Int = 0,
    var memberId: Int = 0,
    var memberRoleId: Int = 0,
    var nickName: String = "",
    var headImgUrl: String = "",
    var contentText: String = "",
    var contentImg01: String = "",
    var admireNum: Int = 0,
    var replyNum: Int = 0,
    var lookupNum: Int = 0,
    var createTime: String = "",
    var ownIsAdmired: String = "0",
    var releaseTime: String = "",
    var releaseYear: String = "",
    var scaleWh: Float = 0f,
) : Parcelable {

    // 将 contentImg01 转换为 ImagePreviewBean
    fun getImages(): List<ImagePreviewBean> {
        // The list has at most one element; an empty or whitespace-only contentImg01 gives an
        // empty list instead of an entry with a blank URL.
        val images = mutableListOf<ImagePreviewBean>()
        if (contentImg01.isNotBlank()) {
            images.add(ImagePreviewBean(toImageUrl(contentImg01)))
        }
        return images
    }

    /**
     * Only friendcId is compared, so a bean with friendcId 5 and admireNum 1 equals one with
     * friendcId 5 and admireNum 3, and collections treat the updated copy as the same moment.
     */
    override fun equals(other: Any?): Boolean {
        // 1. 地址相等（同一对象），必相等
        if (this === other) return true

        // 2. 类型不同，或 other 为 null，必不等
        if (javaClass != other?.javaClass) return false

        // 3. 强转为相同类型后，只比较 main key（主键）
        other as MyMomentBean
        return friendcId == other.friendcId
    }


    // 重写 hashCode，只处理 friendcId
    override fun hashCode(): Int {
        // Returning friendcId keeps hashCode consistent with equals, because equal beans share the
        // same id.
        return friendcId
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel stores no field names, so this write order must match the read order in
     * createFromParcel or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(friendcId)
        parcel.writeInt(memberId)
        parcel.writeInt(memberRoleId)
        parcel.writeString(nickName)
        parcel.writeString(headImgUrl)
        parcel.writeString(contentText)
        parcel.writeString(contentImg01)
        parcel.writeInt(admireNum)
        parcel.writeInt(replyNum)
        parcel.writeInt(lookupNum)
        parcel.writeString(createTime)
        parcel.writeString(ownIsAdmired)
        parcel.writeString(releaseTime)
        parcel.writeString(releaseYear)
        parcel.writeFloat(scaleWh)
    }

    class Creator : Parcelable.Creator<MyMomentBean> {
        override fun createFromParcel(parcel: Parcel): MyMomentBean {
            // Values are read by position in constructor parameter order, and the !! reads expect
            // each string to have been written non-null.
            return MyMomentBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<MyMomentBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyMomentBean> = Creator()
    }
}
