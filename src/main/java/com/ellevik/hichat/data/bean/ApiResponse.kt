package com.ellevik.hichat.data.bean

import com.ellevik.jetpackmvvm.network.BaseResponse

/**
 * The server's envelope: errCode 0 means success, and token and sessionId come with every answer.
 */
class ApiResponse<T>(
    val errCode: Int,
    val errorMsg: String,
    val data: T,
    val token: String,
    val sessionId: String
) : BaseResponse<T>() {

    override fun isSuccess() = errCode == 0

    override fun responseCode() = errCode

    override fun responseMsg() = errorMsg

    override fun responseData() = data
}
