/*
 * Models a province with its cities so it can serve as a pickerview option. The name is the
 * display text, the code is the value, and the city list supplies the next level of options. It
 * also parcels itself with the cities nested inline.
 */
package com.ellevik.hichat.data.bean

import android.os.Parcel
import android.os.Parcelable

import org.jaaksi.pickerview.dataset.OptionDataSet

data class ProvinceBean(
        var code: String,
        var name: String,
        var cityList:List<CityBean>
) : Parcelable,OptionDataSet {
    override fun getCharSequence(): CharSequence = name

    override fun getValue() = code

    override fun getSubs(): List<OptionDataSet> = cityList


    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        // The count goes first so the reader knows how many CityBean records follow. An empty list
        // writes only 0, and the read loop then adds nothing.
        parcel.writeInt(cityList.size)
        cityList.forEach {
            it.writeToParcel(parcel,0)
        }
    }

    class Creator : Parcelable.Creator<ProvinceBean>{
        override fun createFromParcel(source: Parcel): ProvinceBean {
            val code = source.readString()!!
            val name = source.readString()!!
            var size = source.readInt()
            val list = mutableListOf<CityBean>()
            while (size != 0){
                list.add(CityBean.CREATOR.createFromParcel(source))
                --size
            }
            return ProvinceBean(code, name, list)
        }

        override fun newArray(size: Int) = arrayOfNulls<ProvinceBean>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProvinceBean> = Creator()
    }
}
