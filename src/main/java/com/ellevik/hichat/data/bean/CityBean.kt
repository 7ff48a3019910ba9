/*
 * Models a city-to-area tree for a picker, parcelled by hand: writeToParcel writes code, name,
 * child count and then each child the same way, and Creator reads them back in that order.
 */
package com.ellevik.hichat.data.bean

import android.os.Parcel
import android.os.Parcelable

import org.jaaksi.pickerview.dataset.OptionDataSet

/**
 * A city with its areas; an area is a CityBean with an empty areaList.
 */
data class CityBean(
        var code: String,
        var name: String,
        var areaList: List<CityBean>
) : Parcelable, OptionDataSet {
    override fun getCharSequence(): CharSequence = name

    override fun getValue() = code

    override fun getSubs(): List<OptionDataSet> = areaList


    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeInt(areaList.size)
        areaList.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    class Creator : Parcelable.Creator<CityBean> {
        override fun createFromParcel(source: Parcel): CityBean {
            // The !! throws if a null string is read here.
            val code = source.readString()!!
            val name = source.readString()!!
            var size = source.readInt()
            val list = mutableListOf<CityBean>()
            // A city with two areas is written as code, name, 2, then code, name, 0 per area; a
            // size of 0 ends a leaf at once.
            while (size != 0) {
                list.add(createFromParcel(source))
                --size
            }
            return CityBean(code, name, list)
        }

        override fun newArray(size: Int) = arrayOfNulls<CityBean>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityBean> = Creator()
    }
}
