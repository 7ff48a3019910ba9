/*
 * Holds a list of CommomMyReplyBean items and a page number, and turns them into an Android Parcel
 * and back. writeToParcel writes a count, then each item, then the page number. createFromParcel
 * must read them in that same order.
 */
package com.ellevik.hichat.data.bean.community

import android.os.Parcel
import android.os.Parcelable

data class MyCommunityReplyListResult(
    var SaloonReplyList: List<CommomMyReplyBean>,
    var currentPage: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many items to read back; an empty
        // list writes only 0.
        parcel.writeInt(SaloonReplyList.size)
        this.SaloonReplyList.forEach {
            parcel.writeParcelable(it, 0)
        }
        parcel.writeInt(currentPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyCommunityReplyListResult> {
        override fun createFromParcel(parcel: Parcel): MyCommunityReplyListResult {
            var size = parcel.readInt()
            var list = mutableListOf<CommomMyReplyBean>()
            while (size != 0) {
                // The item class's loader rebuilds each element, and !! throws if a null entry
                // comes back.
                list.add(parcel.readParcelable(CommomMyReplyBean::class.java.classLoader)!!)
                size -= 1
            }
            // Read last, matching the order in writeToParcel.
            var currentpage = parcel.readInt()
            return MyCommunityReplyListResult(list, currentpage)
        }

        override fun newArray(size: Int): Array<MyCommunityReplyListResult?> {
            return arrayOfNulls(size)
        }
    }

}
