package com.ellevik.hichat.data.bean

/**
 * isLogin is 1 when the WeChat account is already bound; wxCode is the code that was sent.
 */
data class Code2TokenResult(
    var isLogin: Int = 0,
    var wxCode: String = ""
)
