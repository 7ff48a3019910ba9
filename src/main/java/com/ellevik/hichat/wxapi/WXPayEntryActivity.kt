/*
 * Receives WeChat payment callbacks and reports the outcome to WeiXinPay. The launching or new
 * intent goes through WeiXinPay's wxApi, which calls back onResp. Only payment responses are
 * handled: any error string is logged, then the error code and string are forwarded and the
 * activity closes.
 */
package com.ellevik.hichat.wxapi

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.ellevik.hichat.util.pay.WeiXinPay
import com.ellevik.jetpackmvvm.util.logger.KLog

/**
 * @Describe :微信支付 回调
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // With no API instance, the intent cannot be handled, so the activity closes immediately.
        if (WeiXinPay.getInstance(this).wxApi!= null){
            WeiXinPay.getInstance(this).wxApi!!.handleIntent(intent, this)
        } else {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        WeiXinPay.getInstance(this).wxApi?.handleIntent(intent, this)
    }

    override fun onResp(baseResp: BaseResp) {
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errStr != null){
                KLog.e("weiXinPay", "errStr=${baseResp.errStr}")
            }
            WeiXinPay.getInstance(this).onResp(baseResp.errCode, baseResp.errStr)
            finish()
        }
    }

    /**
     * Incoming requests from WeChat are ignored; only responses are acted on.
     */
    override fun onReq(baseReq: BaseReq) {

    }
}
