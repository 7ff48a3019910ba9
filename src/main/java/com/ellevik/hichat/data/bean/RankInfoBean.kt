/*
 * Immutable record of a member's profile plus a list of RankingGiftModel entries; memberRoleId
 * defaults to 1.
 */
package com.ellevik.hichat.data.bean

data class RankInfoBean(
    val headImgUrl: String,
    val memberId: Int,
    val nickName: String,
    val memberRoleId: Int = 1,
    val rankingGiftModels: List<RankingGiftModel>,
    val sex: String
)
