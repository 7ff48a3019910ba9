/*
 * Overrides BaseNetworkApi's builder hooks to add the upload-timeout, cache and logging
 * interceptors, set default timeouts and register a Gson converter. One lazily created instance is
 * shared.
 */
package com.ellevik.hichat.network

import com.google.gson.GsonBuilder
import com.ellevik.jetpackmvvm.ext.util.logi
import com.ellevik.jetpackmvvm.network.BaseNetworkApi
import com.ellevik.jetpackmvvm.network.interceptor.CacheInterceptor
import com.ellevik.jetpackmvvm.network.interceptor.logging.LogInterceptor

import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkApi : BaseNetworkApi() {

    companion object {
        /**
         * SYNCHRONIZED means concurrent first accesses still create only one instance.
         */
        val INSTANCE: NetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkApi()
        }
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        logi("setHttpClientBuilder","hgj")
        builder.apply {
            // Interceptors run in the order they are added, so HoloHeadInterceptor sees each
            // request first and its timeout change covers the rest of the chain.
            addInterceptor(HoloHeadInterceptor())
            addInterceptor(CacheInterceptor())
            addInterceptor(LogInterceptor())
            connectTimeout(10, TimeUnit.SECONDS)
            // Reads and writes get 6 seconds unless HoloHeadInterceptor raises them to 60 for
            // image uploads.
            readTimeout(6, TimeUnit.SECONDS)
            writeTimeout(6, TimeUnit.SECONDS)
        }
        return builder
    }


    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        //设置全局Gson
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        return builder
    }

}
