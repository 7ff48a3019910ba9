/*
 * Drives the login activity through its flows under Robolectric: the landing buttons, the privacy
 * page with its countdown, captcha and SMS codes, phone login, registration up to the profile
 * page, profile completion, and WeChat login with phone binding. Each test starts from
 * Host.freshStart() and acts on the returned activity with Host's tap, type and find helpers. It
 * then checks toolbar titles, toasts, alert texts and what CacheUtil holds. Results that come from
 * the server are awaited with Host.waitFor. Timers are run by moving the main looper's virtual
 * clock with idleFor, and sent codes are read back through Host.loggedCode by kind and key.
 */
package com.ellevik.hichat.login

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.WhichButton
import com.ellevik.hichat.Host
import com.ellevik.hichat.Host.enterPhone
import com.ellevik.hichat.Host.find
import com.ellevik.hichat.Host.tap
import com.ellevik.hichat.Host.tapButton
import com.ellevik.hichat.Host.type
import com.ellevik.hichat.R
import com.ellevik.hichat.ui.MainActivity
import com.ellevik.hichat.util.CacheUtil
import com.tencent.imsdk.TIMManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Reads the toolbar title as a String, which is how the tests tell the screens of the login
     * activity apart.
     */
    private fun android.app.Activity.title() = find<TextView>(R.id.tv_toolbar_title).text.toString()

    /**
     * Runs every main-looper task that falls due within the given seconds of Robolectric's virtual
     * clock, so countdowns end without real waiting; idleFor(0) runs only what is already due.
     */
    private fun android.app.Activity.idleFor(seconds: Long) {
        shadowOf(mainLooper).idleFor(Duration.ofSeconds(seconds))
    }

    @Test
    fun landingLeadsToLoginAndThroughThePrivacyPageToRegister() {
        val login = Host.freshStart()
        login.tap(R.id.btn_to_login)
        assertEquals("手机号登录", login.title())
        // Back returns to the landing view, and idling with zero seconds lets the posted work of
        // that change run before the next tap.
        login.onBackPressed()
        login.idleFor(0)
        login.tap(R.id.btn_to_register)
        assertEquals("隐私协议", login.title())
        // The agree button starts disabled, and its label carries a five-second count.
        assertFalse(login.find<Button>(R.id.btn_agree).isEnabled)
        assertEquals("(5）已阅读并同意", login.find<Button>(R.id.btn_agree).text)
        // Declining returns to the landing view, where the register button shows again.
        login.tap(R.id.btn_unAgree)
        assertTrue(login.find<View>(R.id.btn_to_register).isShown)
        login.tap(R.id.btn_to_register)
        // Six seconds outlast the five-second count, so the label loses its number and the button
        // can be tapped.
        login.idleFor(6)
        assertEquals("已阅读并同意", login.find<Button>(R.id.btn_agree).text)
        login.tap(R.id.btn_agree)
        assertEquals("手机号注册", login.title())
        // Unlike the login page, the register page checked here shows the invite code field.
        assertTrue(login.find<View>(R.id.et_inviteCode).isShown)
    }

    @Test
    fun captchaAndSmsCode() {
        val login = Host.freshStart()
        login.tap(R.id.btn_to_login)
        // The captcha image loads asynchronously, so the session id is read only after the
        // drawable is set and belongs to the first image.
        Host.waitFor("the captcha") { login.find<ImageView>(R.id.iv_img_code).drawable != null }
        val session = CacheUtil.getSessionId()
        // Tapping the image asks for another captcha, which shows up as a changed session id.
        login.tap(R.id.iv_img_code)
        Host.waitFor("a new captcha") { CacheUtil.getSessionId() != session }

        val phone = Host.newPhone()
        login.type(R.id.et_account, phone)
        // A wrong captcha gets a refusal toast, and no SMS code is logged for the phone.
        login.type(R.id.et_img_code, "XXXX")
        val getCode = login.find<TextView>(R.id.tv_get_code)
        Host.tap(getCode)
        Host.waitFor("the server's answer") { Host.toast() != null }
        assertEquals("图形验证码错误", Host.toast())
        assertEquals(null, Host.loggedCode("sms", phone))

        // The right captcha is the one logged for the current session id, so it must be read after
        // the refresh above.
        login.type(R.id.et_img_code, Host.loggedCode("captcha", CacheUtil.getSessionId())!!)
        Host.tap(getCode)
        // The code button counts down from 30 s while disabled; 31 seconds of virtual time end the
        // count, relabel the button and enable it again.
        Host.waitFor("the countdown") { getCode.text.toString() == "30s后重试" }
        assertTrue(Host.loggedCode("sms", phone)!!.length == 6)
        assertFalse(getCode.isEnabled)
        login.idleFor(31)
        assertEquals("重新获取", getCode.text)
        assertTrue(getCode.isEnabled)
    }

    @Test
    fun phoneLoginChecksTheCodeThenOpensMainOrTheProfile() {
        val phone = Host.newPhone()
        Host.signUp("阿杰", phone)
        val login = Host.freshStart()
        login.tap(R.id.btn_to_login)
        login.enterPhone(phone)
        // A code the server did not send is refused with an alert, and the refusal also fetches a
        // new captcha, seen as a changed session id.
        login.type(R.id.et_ver_code, "000000")
        val session = CacheUtil.getSessionId()
        login.tap(R.id.btn_confirm)
        Host.waitFor("the error dialog") { Host.alert() != null }
        assertEquals("验证码错误", Host.alert()!![1])
        Host.waitFor("a new captcha") { CacheUtil.getSessionId() != session }
        // The alert must be closed before Host.signIn drives the same flow again.
        Host.dialog()!!.tapButton(WhichButton.POSITIVE)

        // Host.signIn returns the screen reached after a successful login, and the token, IM user
        // and nickname checked below come from that login.
        val main = Host.signIn(phone)
        assertTrue(main is MainActivity)
        assertTrue(CacheUtil.getToken().isNotEmpty())
        // The IM SDK's logged-in user must equal the cached user's timId as text.
        assertEquals(CacheUtil.getUser()!!.timId.toString(), TIMManager.getInstance().loginUser)
        assertEquals("阿杰", CacheUtil.getUser()!!.nickName)

        // A registered phone whose profile was never completed logs in to the profile page.
        val half = Host.newPhone()
        // register stops at the profile page, so this phone has an account with no completed
        // profile.
        register(half)
        val again = Host.freshStart()
        again.tap(R.id.btn_to_login)
        again.enterPhone(half)
        again.tap(R.id.btn_confirm)
        Host.waitFor("the profile page") { again.findViewById<View>(R.id.et_nick_name)?.isShown == true }
    }

    /** Registers [phone] up to the profile page, through the clause dialog; returns the login screen. */
    private fun register(phone: String, inviteCode: String = ""): android.app.Activity {
        // Registration starts from a fresh launch, so the helper does not depend on the state left
        // by a test.
        val login = Host.freshStart()
        login.tap(R.id.btn_to_register)
        // As in the first test, six seconds outlast the agree countdown.
        login.idleFor(6)
        login.tap(R.id.btn_agree)
        login.enterPhone(phone)
        login.type(R.id.et_inviteCode, inviteCode)
        // With the protocol box unchecked, confirming shows the clause dialog, whose agree button
        // carries the registration on.
        assertFalse(login.find<CheckBox>(R.id.cbAgreeProtocol).isChecked)
        login.tap(R.id.btn_confirm)
        val clause = ShadowDialog.getLatestDialog()
        assertTrue(clause.isShowing)
        // Agreeing in the dialog leads to the profile page that the wait below looks for.
        Host.tap(clause.findViewById(R.id.tv_agree))
        Host.waitFor("the profile page") { login.findViewById<View>(R.id.et_nick_name)?.isShown == true }
        return login
    }

    @Test
    fun registerThenCompleteTheProfile() {
        // The invite code is typed into the register page before the clause dialog.
        val login = register(Host.newPhone(), inviteCode = "100245")
        assertEquals("完善个人资料", login.title())
        // The nickname is cleared, and confirm is tried three times with one more field filled
        // between tries, so each try reports the next missing field.
        login.type(R.id.et_nick_name, "")
        val checks = mutableListOf<String>()
        // Each try taps confirm, records the alert's second text and closes the alert with its
        // positive button.
        val confirm = {
            login.tap(R.id.btn_confirm)
            checks += Host.alert()!![1]
            Host.dialog()!!.tapButton(WhichButton.POSITIVE)
        }
        confirm()
        Host.pickAvatar(login, R.id.iv_avatar)
        // The avatar counts as set only once the upload has put a tag on the view, so confirming
        // earlier would still report it missing.
        Host.waitFor("the avatar upload") { login.find<View>(R.id.iv_avatar).tag != null }
        confirm()
        login.tap(R.id.cl_girl)
        confirm()
        // The checks come in this order: avatar first, then gender, then nickname, and an empty
        // nickname is reported only once the other two are set.
        assertEquals(listOf("请先上传头像再进行操作", "请先选择性别再进行操作", "请填写您的昵称"), checks)

        login.type(R.id.et_nick_name, "小美")
        // The age picker takes one value.
        login.tap(R.id.siv_age)
        Host.pick("25岁")
        login.tap(R.id.rl_city)
        // The city picker takes province, city and district in turn, and the field shows the city
        // and district joined.
        Host.pick("广东省", "深圳市", "南山区")
        assertEquals("深圳市南山区", login.find<TextView>(R.id.tv_city).text)
        login.tap(R.id.btn_confirm)
        // Success queues the main activity, and the cached user then holds the chosen values, with
        // the city stored as a code and the district by name.
        Host.waitFor("the main screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertTrue(Host.opened() is MainActivity)
        val user = CacheUtil.getUser()!!
        assertEquals(listOf("小美", "Gender_Type_Female", "25", "440300", "南山区"),
            listOf(user.nickName, user.gender, user.age.toString(), user.cityCode, user.areaName))
    }

    @Test
    fun weChatLoginBindsAPhoneThenLogsIn() {
        val login = Host.freshStart()
        // Without WeChat installed, the first tap gets an alert, which the positive button closes.
        login.tap(R.id.iv_weChat_login)
        assertEquals("未安装微信或者微信版本过低", Host.alert()!![1])
        Host.dialog()!!.tapButton(WhichButton.POSITIVE)

        val wxCode = "wx" + Host.newPhone()
        // A SendAuth response with errCode 0 is handed to WXEntryActivity; its code is made unique
        // from a new phone number, so the server sees a WeChat user it does not know.
        Host.weChatAnswers("WXEntryActivity", SendAuth.Resp().apply { errCode = 0; code = wxCode })
        // An unknown WeChat user is sent to the bind-phone page, whose confirm button is
        // relabelled.
        Host.waitFor("the phone binding page") { login.findViewById<TextView>(R.id.tv_toolbar_title)?.text?.toString() == "绑定手机号" }
        assertEquals("绑定并登录", login.find<Button>(R.id.btn_confirm).text)
        login.enterPhone(Host.newPhone())
        // The protocol box is checked directly here, so confirming goes on without the clause
        // dialog.
        login.find<CheckBox>(R.id.cbAgreeProtocol).isChecked = true
        login.tap(R.id.btn_confirm)
        Host.waitFor("the profile page") { login.findViewById<View>(R.id.et_nick_name)?.isShown == true }
        // The member created by the binding is remembered for the second WeChat login.
        val member = CacheUtil.getUser()!!.timId

        // A second WeChat login with the same code must log in as the bound member and leave an IM
        // user set.
        val again = Host.freshStart()
        again.tap(R.id.iv_weChat_login)
        Host.dialog()!!.tapButton(WhichButton.POSITIVE)
        Host.weChatAnswers("WXEntryActivity", SendAuth.Resp().apply { errCode = 0; code = wxCode })
        Host.waitFor("the bound member's login") { CacheUtil.getUser()?.timId == member }
        assertNotEquals(null, TIMManager.getInstance().loginUser)
    }
}
