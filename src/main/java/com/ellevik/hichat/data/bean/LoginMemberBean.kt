/*
 * Holds a logged-in member's profile so it can be passed between Android components as a
 * Parcelable. writeToParcel flattens all 26 properties into a Parcel in a fixed order. The nested
 * Creator rebuilds an instance by reading them back in that same order, so the two lists must
 * always change together. The companion's CREATOR field is what the platform and LoginResult use
 * to unparcel a bean.
 */
package com.ellevik.hichat.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so an instance can be built with no arguments. Strings default to
 * empty and most numbers default to 0, but memberRoleId and memberIsInc default to 1.
 */
class LoginMemberBean(
    var id: Int = 0,
    var haoqiuNum: String = "",
    var wxOpenId: String = "",
    var phoneNum: String = "",
    var nickName: String = "",
    var headImgUrl: String = "",
    var sex: String = "",
    var age: Int = 0,
    var cityCode: String = "",
    var cityText: String = "",
    var areaCode: String = "",
    var areaText: String = "",
    var status: Int = 0,
    var openRank: Int = 0,
    var openFriendValidate: String = "",
    var personSignText: String = "",
    var receiveMsg: Int = 0,
    var lastLoginTime: String = "",
    var createTime: String = "",
    var gjLastTime: String = "",
    var cjLastTime: String = "",
    var memberRoleId: Int = 1,
    var userSig: String = "",
    var dueTime: String = "",
    var userSigId: Int = 0,
    var memberIsInc: Int = 1
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 8 ints and 18 strings in declaration order and ignores flags. Each string comes from
     * a non-null property, which lets the reader use !! without failing. Inserting, removing or
     * reordering a write without the same change in Creator shifts every later read onto the wrong
     * value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.haoqiuNum)
        parcel.writeString(this.wxOpenId)
        parcel.writeString(this.phoneNum)
        parcel.writeString(this.nickName)
        parcel.writeString(this.headImgUrl)
        parcel.writeString(this.sex)
        parcel.writeInt(this.age)
        parcel.writeString(this.cityCode)
        parcel.writeString(this.cityText)
        parcel.writeString(this.areaCode)
        parcel.writeString(this.areaText)
        parcel.writeInt(this.status)
        parcel.writeInt(this.openRank)
        parcel.writeString(this.openFriendValidate)
        parcel.writeString(this.personSignText)
        parcel.writeInt(this.receiveMsg)
        parcel.writeString(this.lastLoginTime)
        parcel.writeString(this.createTime)
        parcel.writeString(this.gjLastTime)
        parcel.writeString(this.cjLastTime)
        parcel.writeInt(this.memberRoleId)
        parcel.writeString(this.userSig)
        parcel.writeString(this.dueTime)
        parcel.writeInt(this.userSigId)
        parcel.writeInt(this.memberIsInc)
    }

    /**
     * Starts reading at the first value writeToParcel wrote and skips no header. That lets
     * LoginResult read a bean embedded at the front of its own parcel.
     */
    class Creator : Parcelable.Creator<LoginMemberBean> {
        // Reads the fields in the same order writeToParcel wrote them
        override fun createFromParcel(source: Parcel) = LoginMemberBean(
            id = source.readInt(),
            haoqiuNum = source.readString()!!,
            wxOpenId = source.readString()!!,
            phoneNum = source.readString()!!,
            nickName = source.readString()!!,
            headImgUrl = source.readString()!!,
            sex = source.readString()!!,
            age = source.readInt(),
            cityCode = source.readString()!!,
            cityText = source.readString()!!,
            areaCode = source.readString()!!,
            areaText = source.readString()!!,
            status = source.readInt(),
            openRank = source.readInt(),
            openFriendValidate = source.readString()!!,
            personSignText = source.readString()!!,
            receiveMsg = source.readInt(),
            lastLoginTime = source.readString()!!,
            createTime = source.readString()!!,
            gjLastTime = source.readString()!!,
            cjLastTime = source.readString()!!,
            memberRoleId = source.readInt(),
            userSig = source.readString()!!,
            dueTime = source.readString()!!,
            userSigId = source.readInt(),
            memberIsInc = source.readInt()
        )

        /**
         * Returns an array of the requested length with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<LoginMemberBean>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginMemberBean> = Creator()
    }
}
