/*
 * Holds one chat user's profile, instant-messaging login data and city and district location, and
 * makes it Parcelable so Android can pass it between components. writeToParcel writes the eighteen
 * fields in declaration order, and CREATOR.createFromParcel reads them back in that same order, so
 * both must change together whenever a field is added, removed or reordered.
 */
package com.ellevik.hichat.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Defaults give an empty profile: strings are empty and numbers are 0, except memberRoleId, which
 * starts at 1, and userSignature, which starts as non-empty placeholder text.
 */
data class UserInfo(
    var timId: Int = 0,  //腾讯im id
    var chatNum: String = "",  //hichatId
    var nickName: String = "",  //昵称
    var headImgUrl: String = "",  //头像地址
    var gender: String = "",    //性别
    var age: Int = 0,
    var userSig: String = "", //用户腾讯im的UserSig
    var memberRoleId: Int = 1,
    var wxOpenId: String = "",  //微信授权openid
    var phoneNum: String = "",  //电话号码
    var cityCode: String = "",  //城市code
    var cityName: String = "",  //城市名
    var areaCode: String = "",  //区县code
    var areaName: String = "",  //区县名
    var openRank: Int = 0,
    var userSignature: String = "这个人很神秘，什么都没有写~", //用户简介
    var friendValidate: String = "",
    var receiveMsg: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object :
            Parcelable.Creator<UserInfo> {
            override fun createFromParcel(source: Parcel): UserInfo {
                return UserInfo(
                    timId = source.readInt(),
                    chatNum = source.readString()!!,
                    nickName = source.readString()!!,
                    headImgUrl = source.readString()!!,
                    gender = source.readString()!!,
                    age = source.readInt(),
                    userSig = source.readString()!!,
                    memberRoleId = source.readInt(),
                    wxOpenId = source.readString()!!,
                    phoneNum = source.readString()!!,
                    cityCode = source.readString()!!,
                    cityName = source.readString()!!,
                    areaCode = source.readString()!!,
                    areaName = source.readString()!!,
                    openRank = source.readInt(),
                    userSignature = source.readString()!!,
                    friendValidate = source.readString()!!,
                    receiveMsg = source.readInt()
                )
            }

            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is ignored; ints and strings are interleaved exactly as createFromParcel reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(timId)
        dest.writeString(chatNum)
        dest.writeString(nickName)
        dest.writeString(headImgUrl)
        dest.writeString(gender)
        dest.writeInt(age)
        dest.writeString(userSig)
        dest.writeInt(memberRoleId)
        dest.writeString(wxOpenId)
        dest.writeString(phoneNum)
        dest.writeString(cityCode)
        dest.writeString(cityName)
        dest.writeString(areaCode)
        dest.writeString(areaName)
        dest.writeInt(openRank)
        dest.writeString(userSignature)
        dest.writeString(friendValidate)
        dest.writeInt(receiveMsg)
    }
}
