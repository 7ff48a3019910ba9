/*
 * Immutable record of three plain integers, giftId, giftNum and id, nested in RankInfoBean.
 */
package com.ellevik.hichat.data.bean

data class RankingGiftModel(
    val giftId: Int,
    val giftNum: Int,
    val id: Int
)
