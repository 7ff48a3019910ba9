/*
 * Logs each call as two debug lines through KLog: one as the request leaves and one with the
 * response.
 */
package com.ellevik.jetpackmvvm.network.interceptor.logging

import com.ellevik.jetpackmvvm.util.logger.KLog
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request and its response (code and body) through KLog.
 */
class LogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        KLog.d(TAG, "--> ${request.method()} ${request.url()}")
        val response = chain.proceed(request)
        // peekBody copies at most 64 KiB, so the caller still reads the full, unconsumed body.
        KLog.d(TAG, "<-- ${response.code()} ${request.url()} ${response.peekBody(MAX_LOGGED_BODY).string()}")
        return response
    }

    private companion object {
        const val TAG = "LogInterceptor"
        const val MAX_LOGGED_BODY = 64 * 1024L
    }
}
