/*
 * Holds a status, error code and message, and a list of InviteMemberBean entries.
 */
package com.ellevik.hichat.data.bean.invitemember

data class InviteMemberResult(
    var ActionStatus: String,
    var ErrorCode: Int,
    var ErrorInfo: String,
    var MemberList: List<InviteMemberBean>
)
