/*
 * Holds one community post's counters, text, up to three image names, author details and location,
 * and lets Android components pass it through a Parcel. getImages turns the non-blank image fields
 * into preview beans through toImageUrl. Equality and hashing look only at saloonId and friendcId,
 * so two copies with different counts or text match as the same post in sets and list lookups.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order.
 */
package com.ellevik.hichat.data.bean.community

import android.os.Parcel
import android.os.Parcelable
import com.ellevik.hichat.ext.toImageUrl

/**
 * The explicit equals, hashCode and toString replace the generated ones, while copy and the
 * componentN functions are still generated from all twenty properties.
 */
data class CommomPostBean(
        var saloonId: Int = 0,
        var friendcId: Int = 0,
        var admireNum: Int = 0,
        var contentImg01: String = "",
        var contentImg02: String = "",
        var contentImg03: String = "",
        var contentText: String = "",
        var createTime: String = "",
        var headImgUrl: String = "",
        var lookupNum: Int = 0,//浏览量
        var memberId: Int = 0,
        var memberRoleId: Int = 1,//会员级别
        var nickName: String = "",
        var ownIsAdmired: String = "",//是否已经点赞
        var releaseTime: String = "",
        var replyNum: Int = 0,
        /**
         * 以下是圈子发布内容带的位置
         */
        var cityCode: String = "",
        var cityText: String = "",
        var areaCode: String = "",
        var areaText: String = ""
) : Parcelable {
    /**
     * Blank slots are skipped and order 01, 02, 03 is kept, so a post with only contentImg01 and
     * contentImg03 set gives a two-item list; all blank gives an empty list.
     */
    fun getImages(): List<ImagePreviewBean> {
        return arrayListOf<ImagePreviewBean>().apply {
            if (contentImg01.isNotBlank()) add(ImagePreviewBean(toImageUrl(contentImg01)))
            if (contentImg02.isNotBlank()) add(ImagePreviewBean(toImageUrl(contentImg02)))
            if (contentImg03.isNotBlank()) add(ImagePreviewBean(toImageUrl(contentImg03)))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
//这里意思等于，判断内存地址是否相等
        if (javaClass != other?.javaClass) return false
//这里意思不等于，判断是否所属类一样，这里其实就是判断this类和other类是否一致
        other as CommomPostBean
        // Counters, text and author fields play no part, so a refreshed copy of a post still
        // equals the stale one.
        if (saloonId != other.saloonId) return false
        if (friendcId != other.friendcId) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same two ids as equals, which keeps the two consistent; for example saloonId 2
        // and friendcId 5 give 2*31+5 = 67.
        return saloonId * 31 + friendcId
    }

    /**
     * Each write must line up by position with the matching read in createFromParcel, so a new
     * field has to be added at the same place in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(saloonId)
        parcel.writeInt(friendcId)
        parcel.writeInt(admireNum)
        parcel.writeString(contentImg01)
        parcel.writeString(contentImg02)
        parcel.writeString(contentImg03)
        parcel.writeString(contentText)
        parcel.writeString(createTime)
        parcel.writeString(headImgUrl)
        parcel.writeInt(lookupNum)
        parcel.writeInt(memberId)
        parcel.writeInt(memberRoleId)
        parcel.writeString(nickName)
        parcel.writeString(ownIsAdmired)
        parcel.writeString(releaseTime)
        parcel.writeInt(replyNum)
        parcel.writeString(cityCode)
        parcel.writeString(cityText)
        parcel.writeString(areaCode)
        parcel.writeString(areaText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommomPostBean> {
        override fun createFromParcel(parcel: Parcel): CommomPostBean {
            // Arguments are positional and follow the constructor's declaration order; the !!
            // reads hold because every String property is non-null and is written as such.
            return CommomPostBean(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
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
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CommomPostBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "CommomPostBean(saloonId=$saloonId, friendcId=$friendcId, admireNum=$admireNum, contentImg01=$contentImg01, contentImg02=$contentImg02, contentImg03=$contentImg03, contentText=$contentText, createTime=$createTime, headImgUrl=$headImgUrl, lookupNum=$lookupNum, memberId=$memberId, memberRoleId=$memberRoleId, nickName=$nickName, ownIsAdmired=$ownIsAdmired, releaseTime=$releaseTime, replyNum=$replyNum, cityCode=$cityCode, cityText=$cityText, areaCode=$areaCode, areaText=$areaText)"
    }

}
