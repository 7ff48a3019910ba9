/*
 * Carries one page of reply beans with its page number. It parcels them as a size prefix, then
 * each reply as a nested Parcelable, then currentPage, and Creator reads the same three parts back
 * in that order.
 */
package com.ellevik.hichat.data.bean.moment

import android.os.Parcel
import android.os.Parcelable
import com.ellevik.hichat.data.bean.community.CommomMyReplyBean

/**
 * 回复列表（MyMomentReplyListResult）
 */
data class MyMomentReplyListResult(
    // 回复列表
    var friendCircleReplyList: List<CommomMyReplyBean>,
    // 当前页
    var currentPage: Int,
) : Parcelable {

    /* ==================== Parcelable 手写实现 ==================== */

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the count first tells the reader how many replies to read; an empty list writes
        // 0, so the read loop runs zero times.
        parcel.writeInt(friendCircleReplyList.size)
        friendCircleReplyList.forEach {
            // Each reply is written as a Parcelable, and createFromParcel reads it back with
            // readParcelable at the same position.
            parcel.writeParcelable(it, 0)
        }
        parcel.writeInt(currentPage)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyMomentReplyListResult) return false

        return friendCircleReplyList == other.friendCircleReplyList &&
                currentPage == other.currentPage
    }

    override fun hashCode(): Int {
        var result = friendCircleReplyList.hashCode()
        // For a list hash h, page 2 gives 31*h + 2 and page 3 gives 31*h + 3, so the same list on
        // different pages hashes differently.
        result = 31 * result + currentPage
        return result
    }

    class Creator : Parcelable.Creator<MyMomentReplyListResult> {
        override fun createFromParcel(parcel: Parcel): MyMomentReplyListResult {
            // 读取列表长度
            val size = parcel.readInt()
            val list = ArrayList<CommomMyReplyBean>(size)
            repeat(size) {
                list.add(parcel.readParcelable(CommomMyReplyBean::class.java.classLoader)!!)
            }
            // The list is filled before this readInt runs, so currentPage comes from the position
            // after the last reply.
            return MyMomentReplyListResult(list, parcel.readInt())
        }

        override fun newArray(size: Int): Array<MyMomentReplyListResult?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyMomentReplyListResult> = Creator()
    }
}
