package com.ellevik.hichat.network.statecallback

import com.ellevik.jetpackmvvm.network.ApiError
import com.ellevik.jetpackmvvm.network.AppException

/**
 * 列表请求的结果状态
 * listData is a mutable copy of what was passed, empty when null.
 */
class ListDataUiState<T>(
    val isSuccess: Boolean = true,
    error: AppException? = null,
    val isRefresh: Boolean = true,
    val isEmpty: Boolean = true,
    val hasMore: Boolean = false,
    listData: List<T>? = null
) {
    val appError: AppException = error ?: AppException(ApiError.ERROR_UNKNOWN)
    val listData: MutableList<T> = listData?.toMutableList() ?: mutableListOf()
}
