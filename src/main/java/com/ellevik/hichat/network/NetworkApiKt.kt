/*
 * Exposes one ApiService, built lazily on first access from NetworkApi.INSTANCE with SERVER_URL.
 */
@file:JvmName("NetworkApiKt")

package com.ellevik.hichat.network

import kotlin.LazyThreadSafetyMode

val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, ApiService.SERVER_URL)
}
