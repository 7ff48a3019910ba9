/*
 * Holds one page of posts, with its page marker, as a Parcelable. The parcel holds the page
 * string, the post count, then each post written by that bean's own writeToParcel.
 * createFromParcel reads them back in that order into a mutable ArrayList.
 */
package com.ellevik.hichat.data.bean.community

import android.os.Parcel
import android.os.Parcelable

data class CommunityListResult(
    var currentPage: String,
    var SaloonDynList: MutableList<CommomPostBean>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeString(currentPage)
            it.writeInt(SaloonDynList.size)
            SaloonDynList.forEach { commomPostBean ->
                commomPostBean.writeToParcel(parcel, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityListResult> {
        override fun createFromParcel(parcel: Parcel): CommunityListResult {
            val currentPage = parcel.readString()
            val size = parcel.readInt()
            // For example, size 2 reads two posts in their written order, and 0 leaves the list
            // empty.
            val list = ArrayList<CommomPostBean>(size)
            (size downTo 1).forEach {
                list.add(CommomPostBean.CREATOR.createFromParcel(parcel))
            }
            // currentPage!! throws if a null string was read; writeToParcel never writes null
            // here.
            return CommunityListResult(currentPage!!, list)
        }

        override fun newArray(size: Int): Array<CommunityListResult?> {
            return arrayOfNulls(size)
        }
    }
}
