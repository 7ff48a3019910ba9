/*
 * Pairs a gift id with a count of that gift.
 */
package com.ellevik.hichat.data.bean.pay

data class GiftNumResult(
    var giftId: Int,
    var giftNum: Int
)
