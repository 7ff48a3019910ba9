package com.ellevik.hichat.data.bean

/**
 * 提醒数量：大厅和动态的未读回复数
 */
data class AllRemindBean(
    var saloonReplyNum: Int = 0,
    var friendCircleReplyNum: Int = 0
)
