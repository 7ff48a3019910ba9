/*
 * Carries one page of MyMomentBean items and the current page string across a Parcel. It uses the
 * same layout as the followed-list result: a count, then the items, then the page.
 */
package com.ellevik.hichat.data.bean.moment

import android.os.Parcel
import android.os.Parcelable

data class MomentListResult(

    var friendCircleAloneList: MutableList<MyMomentBean>,
    var currentPage:String
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the size first, for example 2 for two moments, lets the constructor know how
        // many beans to read back.
        parcel.writeInt(friendCircleAloneList.size)
        for(obj in friendCircleAloneList)
            obj.writeToParcel(parcel, 0)
        parcel.writeString(currentPage)
    }

    /**
     * The reads must mirror writeToParcel: a count, that many MyMomentBean entries through their
     * CREATOR, then the page string.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<MyMomentBean>().apply {
            repeat(parcel.readInt()) {
                add(MyMomentBean.CREATOR.createFromParcel(parcel) as MyMomentBean)
            }
        },
        parcel.readString()!!
    )

    companion object CREATOR : Parcelable.Creator<MomentListResult> {
        override fun createFromParcel(parcel: Parcel): MomentListResult {
            return MomentListResult(parcel)
        }

        override fun newArray(size: Int): Array<MomentListResult?> {
            return arrayOfNulls(size)
        }
    }
}
