/*
 * Wraps a post detail bean and its list of replies so the pair can travel through an Android
 * Parcel. writeToParcel writes the detail first, then the reply count, then each reply. The Parcel
 * constructor reads them back in exactly that order, so the two must always be changed together.
 * CREATOR hands the constructor to the Parcelable machinery.
 */
package com.ellevik.hichat.data.bean.moment

import android.os.Parcel
import android.os.Parcelable

import com.ellevik.hichat.data.bean.community.CommomPostDetailBean
import com.ellevik.hichat.data.bean.community.CommomPostReplyBean

/**
 * 讨论详情
 */
data class MomentDetailResult(

    var friendCircleAloneInfoModel: CommomPostDetailBean,
    var friendCircleReplyInfoModelList: List<CommomPostReplyBean>

):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        friendCircleAloneInfoModel.writeToParcel(parcel, 0)
        // The count tells the reader how many replies follow; an empty list writes 0 and reads
        // back as an empty list.
        parcel.writeInt(friendCircleReplyInfoModelList.size)
        for (obj in friendCircleReplyInfoModelList)
            obj.writeToParcel(parcel, 0)
    }

    constructor(parcel: Parcel) : this(
        CommomPostDetailBean.CREATOR.createFromParcel(parcel) as CommomPostDetailBean,
        mutableListOf<CommomPostReplyBean>().apply {
            // readInt runs once to get the count, then that many replies are read; a count of 3
            // reads three reply beans after the detail.
            repeat(parcel.readInt()) {
                add(CommomPostReplyBean.CREATOR.createFromParcel(parcel) as CommomPostReplyBean)
            }
        }
    )

    companion object CREATOR : Parcelable.Creator<MomentDetailResult> {
        override fun createFromParcel(parcel: Parcel): MomentDetailResult {
            return MomentDetailResult(parcel)
        }

        override fun newArray(size: Int): Array<MomentDetailResult?> {
            return arrayOfNulls(size)
        }
    }

}
