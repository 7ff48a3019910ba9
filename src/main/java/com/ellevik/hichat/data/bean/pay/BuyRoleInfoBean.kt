/*
 * Holds two lists of price entries that Gson fills from the JSON keys "3" and "2", and passes them
 * through a Parcel. Each list is written as its size followed by that many OrderPriceInfoBean
 * records. createFromParcel reads them back in the same order: superVipInfos first, then
 * advancedVipInfos.
 */
package com.ellevik.hichat.data.bean.pay

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class BuyRoleInfoBean(

    @SerializedName("3")
    var superVipInfos: List<OrderPriceInfoBean>,

    @SerializedName("2")
    var advancedVipInfos: List<OrderPriceInfoBean>
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        //superVipInfos
        parcel.writeInt(superVipInfos.size)
        superVipInfos.forEach {
            it.writeToParcel(parcel, 0)
        }
        //advancedVipInfos
        parcel.writeInt(advancedVipInfos.size)
        advancedVipInfos.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuyRoleInfoBean> {
        override fun createFromParcel(parcel: Parcel): BuyRoleInfoBean {
            // The leading count tells how many records follow; for example, 2 super entries and 1
            // advanced entry give the layout 2, record, record, 1, record.
            val superVipInfoSize = parcel.readInt()
            val superVipInfos = ArrayList<OrderPriceInfoBean>(superVipInfoSize)
            repeat(superVipInfoSize) {
                superVipInfos.add(OrderPriceInfoBean.CREATOR.createFromParcel(parcel))
            }
            // This count is only reachable after every super record has been consumed, since it
            // sits right after them.
            val advancedVipInfoSize = parcel.readInt()
            val advancedVipInfos = ArrayList<OrderPriceInfoBean>(advancedVipInfoSize)
            repeat(advancedVipInfoSize) {
                advancedVipInfos.add(OrderPriceInfoBean.CREATOR.createFromParcel(parcel))
            }
            return BuyRoleInfoBean(
                superVipInfos,
                advancedVipInfos
            )
        }

        override fun newArray(size: Int): Array<BuyRoleInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
