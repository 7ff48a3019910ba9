package com.ellevik.jetpackmvvm.state

import com.ellevik.jetpackmvvm.network.AppException

/**
 * The outcome of a request, as posted by request into a LiveData.
 */
sealed class ResultState<out T> {

    class Success<out T>(val data: T) : ResultState<T>()

    class Error(val error: AppException) : ResultState<Nothing>()
}
