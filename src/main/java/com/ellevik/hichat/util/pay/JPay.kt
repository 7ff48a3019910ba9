/*
 * Entry point for payments; each getIntance call wraps the given activity in a new JPay. Alipay
 * runs the SDK's blocking payV2 on a new thread and reports back on the UI thread, while WeChat
 * Pay goes to the WeiXinPay singleton, which reports through the same OnPayListener.
 */
package com.ellevik.hichat.util.pay

import android.app.Activity
import com.alipay.sdk.app.PayTask

/**
 * 支付宝、微信支付入口
 */
class JPay private constructor(private val mActivity: Activity) {

    companion object {
        fun getIntance(activity: Activity) = JPay(activity)
    }

    /**
     * 支付宝支付：在子线程调起，结果回到主线程。9000 成功，6001 取消，其余失败
     */
    fun toAliPay(orderInfo: String, listener: OnPayListener) {
        Thread {
            val result = PayTask(mActivity).payV2(orderInfo, true)
            // A missing or non-numeric status gives error code -1, and a missing memo gives an
            // empty message.
            val status = result["resultStatus"]
            mActivity.runOnUiThread {
                when (status) {
                    "9000" -> listener.onPaySuccess()
                    "6001" -> listener.onPayCancel()
                    else -> listener.onPayError(status?.toIntOrNull() ?: -1, result["memo"] ?: "")
                }
            }
        }.start()
    }

    fun toWxPay(
        appId: String,
        partnerId: String,
        prepayId: String,
        nonceStr: String,
        timeStamp: String,
        sign: String,
        listener: OnPayListener
    ) {
        WeiXinPay.getInstance(mActivity)
            .startWXPay(appId, partnerId, prepayId, nonceStr, timeStamp, sign, listener)
    }

    interface OnPayListener {
        fun onPaySuccess()

        fun onPayError(error_code: Int, message: String)

        fun onPayCancel()
    }
}
