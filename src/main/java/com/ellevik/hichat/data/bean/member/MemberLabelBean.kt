/*
 * Describes one member label: its text, how many times it was applied, the points it adds, and
 * whether it is applied. All five fields are parcelled in a fixed order that createFromParcel
 * reads back.
 */
package com.ellevik.hichat.data.bean.member

import android.os.Parcel
import android.os.Parcelable

data class MemberLabelBean(
        /*标签ID*/
        var lableId: Int = 0,
        /*标签文字*/
        var lableText: String = "",
        /*贴此标签数*/
        var lableNum: Int = 0,
        /*增加的积分*/
        var lableAddIntegral: Double = 0.0,
        /*是否已贴标签*/
        var isLabled: Boolean = false
) : Parcelable {
    /**
     * Equality ignores every field but lableId, so labels with the same id but different text or
     * counts compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MemberLabelBean
        if (lableId != other.lableId) return false
        return true
    }

    /**
     * Hashing on the id alone keeps hashCode consistent with equals, so a set holds one label per
     * id.
     */
    override fun hashCode(): Int {
        return lableId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(lableId)
        parcel.writeString(lableText)
        parcel.writeInt(lableNum)
        parcel.writeDouble(lableAddIntegral)
        // The Boolean is stored as an int, 1 for true and 0 for false; on reading, any nonzero
        // value becomes true.
        parcel.writeInt(if(isLabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberLabelBean> {
        override fun createFromParcel(parcel: Parcel): MemberLabelBean {
            // readString()!! throws if the string read is null; writeToParcel always writes the
            // non-null lableText here.
            return MemberLabelBean(parcel.readInt(), parcel.readString()!!,
                    parcel.readInt(), parcel.readDouble(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MemberLabelBean?> {
            return arrayOfNulls(size)
        }
    }
}
