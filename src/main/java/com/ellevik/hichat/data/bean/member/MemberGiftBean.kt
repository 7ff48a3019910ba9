/*
 * Holds a gift id and count and parcels them as two ints. createFromParcel reads them back in the
 * same order.
 */
package com.ellevik.hichat.data.bean.member

import android.os.Parcel
import android.os.Parcelable

data class MemberGiftBean(
        /*礼物Id*/
        var giftId: Int = 0,
        /*礼物数*/
        var giftNum: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(giftId)
        parcel.writeInt(giftNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberGiftBean> {
        override fun createFromParcel(parcel: Parcel): MemberGiftBean {
            // Constructor argument order matches the write order: the first read is giftId and the
            // second is giftNum.
            return MemberGiftBean(parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<MemberGiftBean?> {
            return arrayOfNulls(size)
        }
    }
}
