/*
 * Holds a payment order response that Gson deserializes, with signing fields plus a separate
 * aliPayData string.
 */
package com.ellevik.hichat.data.bean.pay

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "package" maps to packageX because package is a Kotlin keyword.
 */
data class OrderResult(
    @SerializedName("package")
    var packageX: String,
    var appid: String,
    var sign: String,
    var partnerid: String,
    var prepayid: String,
    var noncestr: String,
    var timestamp: String,
    var aliPayData: String
)
