/*
 * Checks that WeChat responses reach the app's toasts and alerts when Host.weChatAnswers hands
 * them to the entry activity named by its string. The pay test opens recharge from the mine tab
 * and picks WeChat pay, then answers with a cancelled PayResp. The login test confirms a WeChat
 * login and answers it first with a failure, then with a cancel.
 */
package com.ellevik.hichat.mine

import com.afollestad.materialdialogs.WhichButton
import android.view.View
import android.widget.TextView
import com.ellevik.hichat.Host
import com.ellevik.hichat.Host.dialog
import com.ellevik.hichat.Host.find
import com.ellevik.hichat.Host.tap
import com.ellevik.hichat.Host.tapButton
import com.ellevik.hichat.Host.toast
import com.ellevik.hichat.Host.waitFor
import com.ellevik.hichat.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** WeChat's answers reaching the app through its wxapi entries. */
@RunWith(RobolectricTestRunner::class)
class WeChatTest {
    @Test
    fun payResultComesBackThroughThePayEntry() {
        val main = Host.signUp("Jo")
        main.tap(R.id.menu_mine)
        main.tap(R.id.siv_recharge)
        val recharge = Host.opened()
        // The plans must be loaded before WeChat pay is chosen, and the wait ends once the pay
        // button shows the ¥198.00 price.
        waitFor("the plans") { recharge.find<TextView>(R.id.btn_do_pay).text == "立即支付 ¥198.00" }
        recharge.tap(R.id.ll_wxPay)
        recharge.tap(R.id.btn_do_pay)
        waitFor("the WeChat request") { toast() == "支付失败>1 未安装微信或者微信版本过低" }

        val entry = Host.weChatAnswers("WXPayEntryActivity", PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals("取消了支付", toast())
        assertTrue(entry.isFinishing)
    }

    @Test
    fun loginErrorAndCancelComeBackThroughTheEntry() {
        val login = Host.freshStart()
        login.tap(R.id.iv_weChat_login)
        dialog()!!.tapButton(WhichButton.POSITIVE)
        val entry = Host.weChatAnswers("WXEntryActivity", SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_COMM; errStr = "授权失败" })
        assertTrue(entry.isFinishing)
        // The failure alert carries errStr as its second item, and it has to be dismissed before
        // the second login attempt.
        assertEquals("授权失败", Host.alert()!![1])
        dialog()!!.tapButton(WhichButton.POSITIVE)

        login.tap(R.id.iv_weChat_login)
        dialog()!!.tapButton(WhichButton.POSITIVE)
        Host.weChatAnswers("WXEntryActivity", SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        // A cancelled login shows no alert and leaves the login screen's button on display.
        assertEquals(null, Host.alert())
        assertTrue(login.find<View>(R.id.btn_to_login).isShown)
    }
}
