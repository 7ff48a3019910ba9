/*
 * Bundles a post detail with its replies as a Parcelable. The parcel holds the detail bean first,
 * then the reply count, then each reply in list order. createFromParcel reads in that same order
 * and hands each part to that bean's own CREATOR.
 */
package com.ellevik.hichat.data.bean.community

import android.os.Parcel
import android.os.Parcelable

/**
 *<pre>
 *  描述 : 动态详情
 *</pre>
 */
data class CommunityDetailResult(
    var saloonDynAloneModel: CommomPostDetailBean,
    var saloonDynReplyInfoModels: List<CommomPostReplyBean>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written with no null flag or type marker, so reading back relies on
        // CommomPostDetailBean.CREATOR consuming exactly what its writeToParcel writes here.
        saloonDynAloneModel.writeToParcel(parcel, 0)
        parcel.writeInt(saloonDynReplyInfoModels.size)
        saloonDynReplyInfoModels.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityDetailResult> {
        override fun createFromParcel(parcel: Parcel): CommunityDetailResult {
            val commomPostDetailBean = CommomPostDetailBean.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            // The count only repeats the read, so size 3 reads three replies and 0 gives an empty
            // list.
            val list = ArrayList<CommomPostReplyBean>(size)
            (size downTo 1).forEach {
                list.add(CommomPostReplyBean.CREATOR.createFromParcel(parcel))
            }
            return CommunityDetailResult(commomPostDetailBean, list)
        }

        override fun newArray(size: Int): Array<CommunityDetailResult?> {
            return arrayOfNulls(size)
        }
    }
}
