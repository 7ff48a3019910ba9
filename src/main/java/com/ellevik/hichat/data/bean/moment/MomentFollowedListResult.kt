/*
 * Carries one page of followed posts together with its current page string, marshalled by hand
 * into a Parcel. The list goes out as a count followed by each post, and then the page string. The
 * Parcel constructor reads the values in that same order.
 */
package com.ellevik.hichat.data.bean.moment

import android.os.Parcel
import android.os.Parcelable

import com.ellevik.hichat.data.bean.community.CommomPostBean

data class MomentFollowedListResult(

    var friendCircleFollowList: MutableList<CommomPostBean>,
    var currentPage:String
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(friendCircleFollowList.size)
        for (obj in friendCircleFollowList)
            obj.writeToParcel(parcel, 0)
        parcel.writeString(currentPage)
    }

    /**
     * The page string is read last and forced non-null with !!, so a parcel holding a null string
     * at that position throws here.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<CommomPostBean>().apply {
            repeat(parcel.readInt()) {
                add(CommomPostBean.CREATOR.createFromParcel(parcel) as CommomPostBean)
            }
        },
        parcel.readString()!!

    )

    companion object CREATOR : Parcelable.Creator<MomentFollowedListResult> {
        override fun createFromParcel(parcel: Parcel): MomentFollowedListResult {
            return MomentFollowedListResult(parcel)
        }

        override fun newArray(size: Int): Array<MomentFollowedListResult?> {
            return arrayOfNulls(size)
        }
    }

}
