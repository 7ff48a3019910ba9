/*
 * Gives the two multi-image upload requests 60-second connect, read and write timeouts by matching
 * substrings of the URL. Every other request, including the avatar upload, stays on the client's
 * defaults.
 */
package com.ellevik.hichat.network

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HoloHeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        var isUpload =
            request.url().toString().contains("upload/V1/uploadFriendCircleImg")
        if (!isUpload) {
            isUpload =
                request.url().toString().contains("upload/V1/uploadSaloonImg")
        }

        //图片上传接口延长超时时间
        if (isUpload) {
            // These chain overrides apply only to this call; the client built in NetworkApi keeps
            // its 10, 6 and 6 second settings.
            return chain.withConnectTimeout(60, TimeUnit.SECONDS)
                .withReadTimeout(60, TimeUnit.SECONDS)
                .withWriteTimeout(60, TimeUnit.SECONDS)
                .proceed(request)
        }

        return chain.proceed(request)
    }
}
