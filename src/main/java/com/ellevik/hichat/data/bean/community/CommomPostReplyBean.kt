/*
 * Holds one reply on a post, with the ids, nicknames and avatars of both sides plus the text and
 * time, and makes it Parcelable. The bean is rebuilt by reading the parcel by position, so
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.ellevik.hichat.data.bean.community

import android.os.Parcel
import android.os.Parcelable

/**
 *<pre>
 *  描述 : 帖子的评论回复
 *</pre>
 */
data class CommomPostReplyBean(
    var saloonReplyId: Int,//评论(转发)id
    var friendcReplyId: Int,//回复的评论id
    var fromMemberId: Int,//评论人id
    var fromNickName: String,//评论人昵称
    var fromHeadImgUrl: String,//评论人头像
    var toMemberId: Int,//回复人id
    var toNickName: String,//回复人昵称
    var toHeadImgUrl: String,//回复人头像
    var replyText: String,//评论内容
    var createTime: String //评论发表时间
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            // Order here, three ints and strings interleaved, must match the constructor argument
            // order read back in createFromParcel.
            it.writeInt(saloonReplyId)
            it.writeInt(friendcReplyId)
            it.writeInt(fromMemberId)
            it.writeString(fromNickName)
            it.writeString(fromHeadImgUrl)
            it.writeInt(toMemberId)
            it.writeString(toNickName)
            it.writeString(toHeadImgUrl)
            it.writeString(replyText)
            it.writeString(createTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommomPostReplyBean> {
        override fun createFromParcel(parcel: Parcel): CommomPostReplyBean {
            // Each readString is forced with !!, so a parcel holding a null string in these slots
            // throws NullPointerException; writeToParcel never writes null because every field is
            // non-null.
            return CommomPostReplyBean(
                parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CommomPostReplyBean?> {
            return arrayOfNulls(size)
        }
    }
}
