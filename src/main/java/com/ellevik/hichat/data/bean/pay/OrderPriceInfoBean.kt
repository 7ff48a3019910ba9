/*
 * Holds the ids, type, prices, integral values, name and purchase count of one priced item and
 * flattens them to a Parcel. The twelve fields are written and read purely by position, so
 * writeToParcel and createFromParcel must list them in the same order. The gift and role beans
 * embed this layout inside their own parcels.
 */
package com.ellevik.hichat.data.bean.pay

import android.os.Parcel
import android.os.Parcelable

/**
 * payNum defaults to 1 when a caller leaves it out, while a parcel round trip keeps whatever value
 * was written.
 */
data class OrderPriceInfoBean(
    var rolePrizeId: Int,
    var roleId: Int,
    var type: Int,
    var factPrice: Double,
    var currentPrice: Double,
    var factIntegral: Int,
    var currentIntegral: Int,

    var id: Int,
    var name: String,
    var giftAddIntegral: Int,

    var giftAddRankIntegral: Int,
    var payNum: Int = 1
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rolePrizeId)
        parcel.writeInt(roleId)
        parcel.writeInt(type)
        parcel.writeDouble(factPrice)
        parcel.writeDouble(currentPrice)
        parcel.writeInt(factIntegral)
        parcel.writeInt(currentIntegral)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(giftAddIntegral)
        parcel.writeInt(giftAddRankIntegral)
        parcel.writeInt(payNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderPriceInfoBean> {
        override fun createFromParcel(parcel: Parcel): OrderPriceInfoBean {
            // name is a non-null String, so writeToParcel never writes null there, and the !! on
            // readString holds for parcels it produced.
            return OrderPriceInfoBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OrderPriceInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
