/*
 * Describes a group member (names, faceUrl, role, join time) and moves it through an Android
 * Parcel. equals and hashCode use only timId and role. So two members with the same id and role
 * but different names compare equal and collide in sets and maps. writeToParcel and
 * createFromParcel must keep the same seven-field order.
 */
package com.ellevik.hichat.data.bean.member

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so ChatGroupMemberBean() builds an empty member with role 200 and
 * joinTime 0.
 */
data class ChatGroupMemberBean(
    var timId: String = "",
    var nickName: String = "",
    val friendRemark: String = "",
    var groupNameCard: String = "",
    var faceUrl: String = "",
    var role: Int = 200,
    var joinTime: Long = 0

) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ChatGroupMemberBean
        if (timId != other.timId) return false
        if (role != other.role) return false
        return true
    }

    override fun hashCode(): Int {
        var result = timId.hashCode()
        // Uses the same two fields that equals checks, so equal members share a hash; for example,
        // role 200 adds 200 to 31 times the timId hash.
        result = 31 * result + role
        return result
    }


    /**
     * Field order here is the wire format that createFromParcel reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timId)
        parcel.writeString(nickName)
        parcel.writeString(friendRemark)
        parcel.writeString(groupNameCard)
        parcel.writeString(faceUrl)
        parcel.writeInt(role)
        parcel.writeLong(joinTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatGroupMemberBean> {
        override fun createFromParcel(parcel: Parcel): ChatGroupMemberBean {
            // Arguments follow the write order; !! throws if a string reads back null.
            return ChatGroupMemberBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ChatGroupMemberBean?> {
            return arrayOfNulls(size)
        }
    }
}
