/*
 * Receives WeChat SDK callbacks for login authorization and message sharing and forwards each
 * result to WeiXinHelper. The launching or new intent goes through the helper's wxApi, which calls
 * back onResp. onResp passes on the error code, the error string and, for authorization only, the
 * auth code, then closes the activity.
 */
package com.ellevik.hichat.wxapi

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.ellevik.hichat.util.pay.WeiXinHelper

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // With no API instance, nothing can parse the intent, so the activity closes at once.
        if (WeiXinHelper.getInstance(this).wxApi != null) {
            WeiXinHelper.getInstance(this).wxApi!!.handleIntent(intent, this)
        } else {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the latest delivery.
        setIntent(intent)
        WeiXinHelper.getInstance(this).wxApi?.handleIntent(intent, this)
    }

    override fun onResp(baseResp: BaseResp) {
        if (baseResp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            val code = (baseResp as SendAuth.Resp).code
            WeiXinHelper.getInstance(this).onResp(baseResp.errCode, baseResp.errStr, code)
            finish()
        } else if (baseResp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            WeiXinHelper.getInstance(this).onResp(baseResp.errCode, baseResp.errStr, null)
            finish()
        }
    }

    override fun onReq(baseReq: BaseReq) {
    }
}
