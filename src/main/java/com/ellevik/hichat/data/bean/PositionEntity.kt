/*
 * Carries a location as a Parcelable: its coordinates, address text, POI description and city. It
 * writes two doubles and then three strings, and the Creator reads them back in the same order.
 */
package com.ellevik.hichat.data.bean

import android.os.Parcel
import android.os.Parcelable

data class PositionEntity(var latitue:Double,// 纬度
                          var longitude:Double,  //经度
                          var address:String,  //地址
                          var poiDesc:String ,//poi表述地址
                          var city:String
) : Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitue)
        parcel.writeDouble(longitude)
        parcel.writeString(address)
        parcel.writeString(poiDesc)
        parcel.writeString(city)
    }

    class Creator : Parcelable.Creator<PositionEntity>{
        override fun createFromParcel(source: Parcel): PositionEntity {
            // Kotlin evaluates arguments left to right, so the first readDouble lands in latitue
            // and the second in longitude, matching the write order.
            return PositionEntity(source.readDouble(), source.readDouble(), source.readString()!!, source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<PositionEntity?> {
           return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<PositionEntity> = Creator()
    }

}
