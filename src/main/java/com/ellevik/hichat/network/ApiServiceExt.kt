package com.ellevik.hichat.network

/**
 * The same instance as apiService, in function form (NetworkApiKt already has a getApiService getter).
 */
fun getApiService(): ApiService = apiService
