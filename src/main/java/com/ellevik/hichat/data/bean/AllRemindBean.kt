package com.ellevik.hichat.data.bean

/**
 * 提醒数量：大厅和动态的未读回复数，以及新发布数
 */
data class AllRemindBean(
    var saloonReplyNum: Int = 0,
    var friendCircleReplyNum: Int = 0,
    var saloonDynNum: Int = 0,
    var friendCircleDynNum: Int = 0
)
