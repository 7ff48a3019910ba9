/*
 * Holds a member's basic profile and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the eighteen properties as ints and strings in constructor order, with the
 * boolean written as an int. CREATOR rebuilds the object by reading them back in that same order,
 * so adding, removing or reordering a property means changing both sides together.
 */
package com.ellevik.hichat.data.bean.member

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so MemberBasicBean() builds an empty profile whose memberRoleId is
 * 1. As a data class it gets equals, hashCode and copy over all these properties.
 */
data class MemberBasicBean(

    //年龄
    var age: Int = 0,

    //关注直播
    var followNum: Int = 0,

    //关注的人
    var followNum1: Int = 0,

    //好球 魅力值
    var haoqiuNum: Int = 0,

    //头像地址
    var headImgUrl: String = "",

    //用户ID
    var memberId: Int = 0,

    //昵称
    var nickName: String = "",

    //友情好友验证 0不需要验证  1需要验证
    var openFriendValidate: String = "",

    var openRank: Int = 0,

    //个性签名
    var personSignText: String = "",

    //消息接收状态 0关闭消息接收 1开启消息接收
    var receiveMsg: Int = 0,

    //性别,0保密 1男 2女
    var sex: String = "",

    //角色ID 1普通会员 2主播 3达人
    var memberRoleId: Int = 1,

    /*********************************扩展用户同步************************************/

    /**
     * 城市代码：330300
     */
    var cityCode: String = "",

    /**
     * 城市名称：温州
     */
    var cityText: String = "",

    /**
     * 省份编号：330000
     */
    var areaCode: String = "",

    /**
     * 省份名称：浙江省
     */
    var areaText: String = "",

    var isFriend: Boolean = false

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(age)
        parcel.writeInt(followNum)
        parcel.writeInt(followNum1)
        parcel.writeInt(haoqiuNum)
        parcel.writeString(headImgUrl)
        parcel.writeInt(memberId)
        parcel.writeString(nickName)
        parcel.writeString(openFriendValidate)
        parcel.writeInt(openRank)
        parcel.writeString(personSignText)
        parcel.writeInt(receiveMsg)
        parcel.writeString(sex)
        parcel.writeInt(memberRoleId)
        parcel.writeString(cityCode)
        parcel.writeString(cityText)
        parcel.writeString(areaCode)
        parcel.writeString(areaText)
        // isFriend is written as an int: true becomes 1 and false becomes 0. The reader turns any
        // nonzero value back into true.
        parcel.writeInt(if (isFriend) 1 else 0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberBasicBean> {
        // Reads the fields in the same order as writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): MemberBasicBean {
            // Each readString()!! throws a NullPointerException if that string slot reads back as
            // null.
            return MemberBasicBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<MemberBasicBean?> {
            return arrayOfNulls(size)
        }
    }

}
