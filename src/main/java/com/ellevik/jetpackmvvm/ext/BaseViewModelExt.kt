package com.ellevik.jetpackmvvm.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ellevik.jetpackmvvm.base.activity.BaseVmActivity
import com.ellevik.jetpackmvvm.base.fragment.BaseVmFragment
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.network.ApiError
import com.ellevik.jetpackmvvm.network.AppException
import com.ellevik.jetpackmvvm.network.BaseResponse
import com.ellevik.jetpackmvvm.state.ResultState
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.io.InterruptedIOException
import javax.net.ssl.SSLException
import kotlinx.coroutines.launch as launchCoroutine

private const val LOADING_MESSAGE = "请求网络中..."

/**
 * Sends a request and hands its payload to [success], or its failure, as an AppException, to
 * [error]. Both callbacks run on the main thread.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = true
) {
    viewModelScope.launchCoroutine {
        call(block, isShowDialog, LOADING_MESSAGE).fold(success) { error(it.toAppException()) }
    }
}

/**
 * Sends a request and sets its outcome into [resultState].
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = true,
    loadingMessage: String = LOADING_MESSAGE
) {
    viewModelScope.launchCoroutine {
        resultState.value = call(block, isShowDialog, loadingMessage)
            .fold({ ResultState.Success(it) }, { ResultState.Error(it.toAppException()) })
    }
}

/**
 * Runs [block] off the main thread, then [success] with its result on the main thread.
 */
fun <T> BaseViewModel.launch(block: () -> T, success: (T) -> Unit) = launch(block, success, {})

/**
 * Runs [block] off the main thread, then [success] with its result, or [error] with what it threw,
 * on the main thread.
 */
fun <T> BaseViewModel.launch(block: () -> T, success: (T) -> Unit, error: (Throwable) -> Unit) {
    viewModelScope.launchCoroutine {
        runCatching { withContext(Dispatchers.IO) { block() } }.fold(success, error)
    }
}

/**
 * Runs the suspending [block] in the ViewModel's scope, then [success] with its result.
 */
fun <T> BaseViewModel.launchSus(block: suspend () -> T, success: (T) -> Unit) {
    viewModelScope.launchCoroutine { success(block()) }
}

/**
 * Hides the loading dialog, then hands a success to [onSuccess] and a failure to [onError].
 */
fun <T> BaseVmActivity<*>.parseState(resultState: ResultState<T>, onSuccess: (T) -> Unit, onError: (AppException) -> Unit) {
    hideLoading()
    when (resultState) {
        is ResultState.Success -> onSuccess(resultState.data)
        is ResultState.Error -> onError(resultState.error)
    }
}

/**
 * Hides the loading dialog, then hands a success to [onSuccess] and a failure to [onError].
 */
fun <T> BaseVmFragment<*>.parseState(resultState: ResultState<T>, onSuccess: (T) -> Unit, onError: (AppException) -> Unit) {
    hideLoading()
    when (resultState) {
        is ResultState.Success -> onSuccess(resultState.data)
        is ResultState.Error -> onError(resultState.error)
    }
}

/**
 * Runs [block] off the main thread, with the page's loading dialog showing meanwhile if asked,
 * and unwraps the envelope: a failed one becomes an [AppException] with the server's code and
 * message.
 */
private suspend fun <T> BaseViewModel.call(
    block: suspend () -> BaseResponse<T>,
    isShowDialog: Boolean,
    loadingMessage: String
): Result<T> {
    if (isShowDialog) loadingChange.value = loadingMessage
    val result = runCatching {
        val response = withContext(Dispatchers.IO) { block() }
        if (!response.isSuccess()) throw AppException(response.responseCode(), response.responseMsg())
        response.responseData()
    }
    if (isShowDialog) loadingChange.value = null
    return result
}

private fun Throwable.toAppException(): AppException = when (this) {
    is AppException -> this
    // MalformedJsonException is an IOException, so it is matched before the network errors.
    is JsonParseException, is JSONException, is MalformedJsonException -> AppException(ApiError.PARSE_API_ERROR)
    is SSLException -> AppException(ApiError.SSL_ERROR)
    is InterruptedIOException -> AppException(ApiError.TIMEOUT_ERROR)
    is IOException, is HttpException -> AppException(ApiError.NETWORK_ERROR)
    else -> AppException(ApiError.ERROR_UNKNOWN)
}
