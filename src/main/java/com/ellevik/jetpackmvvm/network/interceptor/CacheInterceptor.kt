package com.ellevik.jetpackmvvm.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the cache rule of every response: a client with a cache may keep it for a minute.
 */
class CacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=60")
            .build()
}
