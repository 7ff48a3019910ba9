/*
 * Starts WeChat Pay through the open SDK and routes the result to the listener of the latest
 * request. startWXPay stores the listener and registers the app id, then either reports an error
 * at once (app missing or too old, or request not sent) or hands off to WeChat. onResp, given the
 * response code, forwards it and then clears the listener so a repeated response is ignored. One
 * instance is shared across the process.
 */
package com.ellevik.hichat.util.pay

import android.content.Context
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付：发起支付，并把 WXPayEntryActivity 收到的结果交给监听
 */
class WeiXinPay private constructor(private val mContext: Context) {

    companion object {
        private const val WEIXIN_VERSION_LOW = 1
        private const val WX_RES_ERROR = 3

        private var sWeiXinPay: WeiXinPay? = null

        /**
         * The context from the first call is kept for every later caller.
         */
        @Synchronized
        fun getInstance(context: Context): WeiXinPay {
            // Because the application context is stored, the static instance does not hold on to
            // the calling activity.
            return sWeiXinPay ?: WeiXinPay(context.applicationContext).also { sWeiXinPay = it }
        }
    }

    var wxApi: IWXAPI? = null
        private set

    private var mPayListener: JPay.OnPayListener? = null

    fun startWXPay(
        appId: String,
        partnerId: String,
        prepayId: String,
        nonceStr: String,
        timeStamp: String,
        sign: String,
        listener: JPay.OnPayListener
    ) {
        // Set before any check, so a new request replaces the listener of an earlier one still
        // awaiting its result.
        mPayListener = listener
        val api = WXAPIFactory.createWXAPI(mContext, null)
        api.registerApp(appId)
        wxApi = api

        // Both the installed app and its supported API level must reach the payment minimum;
        // otherwise code 1 is reported and nothing is sent.
        if (!api.isWXAppInstalled || api.wxAppSupportAPI < Build.PAY_SUPPORTED_SDK_INT) {
            listener.onPayError(WEIXIN_VERSION_LOW, "未安装微信或者微信版本过低")
            return
        }

        val req = PayReq()
        req.appId = appId
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.packageValue = "Sign=WXPay"
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.sign = sign
        // False means the request was not handed to WeChat and code 3 is reported; on true the
        // outcome arrives later through onResp.
        if (!api.sendReq(req)) {
            listener.onPayError(WX_RES_ERROR, "微信支付请求发送失败")
        }
    }

    /**
     * 支付结果：0 成功，-2 用户取消，其余为失败
     */
    fun onResp(errCode: Int, errStr: String?) {
        // With no pending listener (none set, or already used) the response is dropped.
        val listener = mPayListener ?: return
        when (errCode) {
            BaseResp.ErrCode.ERR_OK -> listener.onPaySuccess()
            BaseResp.ErrCode.ERR_USER_CANCEL -> listener.onPayCancel()
            else -> listener.onPayError(WX_RES_ERROR, errStr ?: "支付失败")
        }
        //防止多次回调
        mPayListener = null
    }
}
