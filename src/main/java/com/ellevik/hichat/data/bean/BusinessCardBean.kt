package com.ellevik.hichat.data.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 名片：个人名片或群聊名片，以 JSON 作为自定义消息发送
 * For a group card hqNum holds the group id.
 */
@Parcelize
data class BusinessCardBean(
    var timId: String,
    var hqNum: String,
    var userName: String,
    var faceUrl: String,
    var memberRoleId: Int,
    var isChatGroup: Boolean = false
) : Parcelable
