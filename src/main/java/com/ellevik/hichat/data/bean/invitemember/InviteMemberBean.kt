/*
 * Holds one member account string paired with its integer result code.
 */
package com.ellevik.hichat.data.bean.invitemember

data class InviteMemberBean(
    var Member_Account: String,
    var Result: Int
)
