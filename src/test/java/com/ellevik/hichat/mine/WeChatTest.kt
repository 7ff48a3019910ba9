package com.ellevik.hichat.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ellevik.hichat.Host
import com.ellevik.hichat.Host.dialog
import com.ellevik.hichat.Host.find
import com.ellevik.hichat.Host.tap
import com.ellevik.hichat.Host.toast
import com.ellevik.hichat.Host.waitFor
import com.ellevik.hichat.R
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** WeChat's answers reaching the app through its wxapi entries (J61, J68). */
@RunWith(RobolectricTestRunner::class)
class WeChatTest {
    /** WeChat hands [resp] to the app's entry activity [entry], as its SDK's messaging does; returns that screen. */
    private fun weChatAnswers(entry: String, resp: BaseResp) = Host.run {
        val app = RuntimeEnvironment.getApplication()
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = "${app.packageName}.wxapi.$entry"
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        })
        opened()
    }

    @Test
    fun payResultComesBackThroughThePayEntry() {
        val main = Host.signUp("Jo")
        main.tap(R.id.menu_mine)
        main.tap(R.id.siv_recharge)
        val recharge = Host.opened()
        waitFor("the plans") { recharge.find<TextView>(R.id.btn_do_pay).text == "立即支付 ¥198.00" }
        recharge.tap(R.id.ll_wxPay)
        recharge.tap(R.id.btn_do_pay)
        waitFor("the WeChat request") { toast() == "支付失败>1 未安装微信或者微信版本过低" }

        val entry = weChatAnswers("WXPayEntryActivity", PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals("取消了支付", toast())
        assertTrue(entry.isFinishing)
    }

    @Test
    fun loginCodeComesBackThroughTheEntry() {
        val login = Host.freshStart()
        login.tap(R.id.iv_weChat_login)
        val texts = Host.texts(dialog()!!.view)
        assertTrue(texts.toString(), texts.contains("未安装微信或者微信版本过低"))

        val entry = weChatAnswers("WXEntryActivity", SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-${Host.newPhone()}" })
        assertTrue(entry.isFinishing)
        // An unbound WeChat account goes on to bind a phone number.
        waitFor("the phone binding page") { login.findViewById<View>(R.id.et_account)?.isShown == true }
    }
}
