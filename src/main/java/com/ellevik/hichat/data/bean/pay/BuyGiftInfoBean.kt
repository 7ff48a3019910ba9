/*
 * Holds three priced gift entries that Gson fills from the JSON keys "1", "2" and "3", and carries
 * them between Android components as a Parcelable. Each entry uses OrderPriceInfoBean's own parcel
 * format, and the three are written back to back without size markers.
 */
package com.ellevik.hichat.data.bean.pay

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BuyGiftInfoBean(
    @SerializedName("1")
    var bigFlower: OrderPriceInfoBean,

    @SerializedName("2")
    var littleFlower: OrderPriceInfoBean,

    @SerializedName("3")
    var bianBian: OrderPriceInfoBean

): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        bigFlower.writeToParcel(parcel, 0)
        littleFlower.writeToParcel(parcel, 0)
        bianBian.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuyGiftInfoBean> {
        override fun createFromParcel(parcel: Parcel): BuyGiftInfoBean {
            // Must read in the write order bigFlower, littleFlower, bianBian, or the fields land
            // in the wrong entry.
            return BuyGiftInfoBean(
                OrderPriceInfoBean.CREATOR.createFromParcel(parcel),
                OrderPriceInfoBean.CREATOR.createFromParcel(parcel),
                OrderPriceInfoBean.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BuyGiftInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
