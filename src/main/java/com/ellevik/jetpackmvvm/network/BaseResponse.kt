package com.ellevik.jetpackmvvm.network

/**
 * The server's envelope around a payload, as request unwraps it.
 */
abstract class BaseResponse<out T> {

    abstract fun isSuccess(): Boolean

    abstract fun responseCode(): Int

    abstract fun responseMsg(): String

    abstract fun responseData(): T
}
