package com.ellevik.jetpackmvvm.network

/**
 * A failed request: the server's code and message, or a client-side [ApiError].
 */
class AppException(val errCode: Int, val errorMsg: String) : Exception(errorMsg) {

    constructor(error: ApiError) : this(error.key, error.err)
}
