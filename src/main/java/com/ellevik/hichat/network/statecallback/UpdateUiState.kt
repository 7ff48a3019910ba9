package com.ellevik.hichat.network.statecallback

import com.ellevik.jetpackmvvm.network.ApiError
import com.ellevik.jetpackmvvm.network.AppException

/**
 * 非列表请求的结果状态
 * Without an error, appError is a generic unknown error, so it is never null.
 */
class UpdateUiState<T>(
    val isSuccess: Boolean = true,
    error: AppException? = null,
    val data: T? = null
) {
    val appError: AppException = error ?: AppException(ApiError.ERROR_UNKNOWN)
}
