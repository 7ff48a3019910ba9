/*
 * Covers the support screens reached from the mine tab (report, help and feedback) and what starts
 * outside it. That covers the terms panel's web links, the crash screen, WeChat and QQ sharing,
 * and the push token with the foreground state. termsPanel() rebuilds the launcher's first screen
 * on a device with no saved preferences, so the terms panel shows again. Answers from WeChat and
 * from the Meizu push service are fed in directly. The push manager's private state is read by
 * field name through Host.field.
 */
package com.ellevik.hichat.mine

import android.content.Intent
import android.os.Build
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.afollestad.materialdialogs.customview.getCustomView
import com.ellevik.hichat.ChatApp
import com.ellevik.hichat.Host
import com.ellevik.hichat.Host.field
import com.ellevik.hichat.Host.dialog
import com.ellevik.hichat.Host.find
import com.ellevik.hichat.Host.tap
import com.ellevik.hichat.Host.toast
import com.ellevik.hichat.Host.type
import com.ellevik.hichat.Host.waitFor
import com.ellevik.hichat.R
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.thridpush.MEIZUPushReceiver
import com.ellevik.hichat.thridpush.ThirdPushTokenMgr
import com.ellevik.hichat.ui.SplashActivity
import com.ellevik.hichat.ui.base.CrashActivity
import com.ellevik.jetpackmvvm.ext.lifecycle.KtxActivityManger
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Report, help, feedback, web pages, the crash screen, sharing and push. */
@RunWith(RobolectricTestRunner::class)
class SupportTest {
    /**
     * getNextStartedActivity removes the intent from Robolectric's queue and gives null when
     * nothing was started.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The launcher's first screen on a cleared device, before the terms are agreed to. */
    private fun termsPanel(): android.app.Activity {
        // All activities are finished before the preferences are cleared, so no open screen keeps
        // working with the old state.
        Host.start()
        KtxActivityManger.finishAllActivity()
        val app = RuntimeEnvironment.getApplication()
        // Every file in the shared_prefs folder is cleared with a synchronous commit, with the
        // .xml suffix removed to get the preference name; a missing folder lists as null and is
        // skipped.
        app.filesDir.parentFile!!.resolve("shared_prefs").list()?.forEach {
            app.getSharedPreferences(it.removeSuffix(".xml"), 0).edit().clear().commit()
        }
        // The launcher starts only after the clearing, so it reads empty preferences.
        return Host.launch()
    }

    @Test
    fun reportSendsReasonAndDescription() {
        val main = Host.signUp("Kim")
        runBlocking { apiService.publishMoment(buildRequestBody(JSONObject().put("contentText", "look at this"))) }
        main.tap(R.id.menu_mine)
        main.tap(R.id.siv_personal_album)
        val moments = Host.opened()
        val list = moments.find<RecyclerView>(R.id.recycler_view)
        waitFor("my moment") { Host.texts(list).contains("look at this") }
        tap(list.getChildAt(0).findViewById(R.id.iv_menu_more))
        tap(dialog()!!.getCustomView().findViewById(R.id.tv_report))
        val report = Host.opened()

        // Reporting without a description is refused with a toast.
        report.tap(R.id.btn_report)
        assertEquals("请填写描述", toast())
        // The second reason row is picked before the description is typed.
        tap(report.find<RecyclerView>(R.id.recycler_view).getChildAt(1))
        report.type(R.id.et_report_content, "spam")
        // One second of virtual time passes between the two taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        report.tap(R.id.btn_report)
        // The thanks toast comes with the report screen finishing.
        waitFor("the thanks") { toast() == "感谢您的监督与支持，我们会尽快核实并处理。" }
        assertTrue(report.isFinishing)
    }

    @Test
    fun helpShowsSectionsAndPaths() {
        val main = Host.signUp("Lou")
        main.tap(R.id.menu_mine)
        main.tap(R.id.siv_help)
        val help = Host.opened()
        help.tap(R.id.siv_help_edit_profile)
        // The help dialog spells the edit-profile path out as one text.
        assertTrue(Host.texts(dialog()!!.view).contains("【我的】 --- 点击【个人头像区域】 --- 【个人资料】 --- 点击【编辑个人资料】"))
        dialog()!!.dismiss()
        // Tapping a section shows its block while the other sections' blocks stay hidden.
        help.tap(R.id.siv_help_add_friend)
        assertTrue(help.find<View>(R.id.ll_help_add_friend).isShown)
        assertFalse(help.find<View>(R.id.ll_help_msg_notify).isShown)
    }

    @Test
    fun feedbackIsSentOnlyWithText() {
        val main = Host.signUp("Max")
        main.tap(R.id.menu_mine)
        main.tap(R.id.siv_help)
        Host.opened().tap(R.id.siv_help_feedback)
        val feedback = Host.opened()
        val send = feedback.find<View>(R.id.btn_feedback)
        // Spaces alone leave the send button disabled.
        feedback.type(R.id.et_content, "   ")
        assertFalse(send.isEnabled)
        feedback.type(R.id.et_content, "more gifts please")
        feedback.tap(R.id.btn_feedback)
        assertEquals("感谢您的反馈与宝贵意见，我们会尽快核实并处理。", toast())
    }

    @Test
    fun webPagesAreTitledPerPage() {
        val splash = termsPanel()
        val clause = splash.find<TextView>(R.id.tv_permission_clause)
        // The clause's clickable spans are taken in the order getSpans returns them and paired
        // with the titles that the opened web pages must show.
        val links = (clause.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        listOf("用户协议", "隐私协议").forEachIndexed { i, title ->
            links[i].onClick(clause)
            val web = Host.opened()
            assertEquals(title, web.find<TextView>(R.id.tv_toolbar_title).text.toString())
        }
    }

    @Test
    fun crashScreenRestartsAtSplash() {
        termsPanel()
        // The crash library is configured with CrashActivity as its error screen.
        assertEquals(CrashActivity::class.java, CustomActivityOnCrash.getConfig().errorActivityClass)
        val crash = Host.open(Intent(RuntimeEnvironment.getApplication(), CrashActivity::class.java))
        assertEquals("发成异常", crash.find<TextView>(R.id.tv_toolbar_title).text.toString())
        // Restarting from the crash screen queues the splash activity.
        crash.tap(R.id.btn_restart)
        assertEquals(SplashActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun inviteSharesThroughWeChatAndQq() {
        val main = Host.signUp("Ned")
        main.tap(R.id.menu_mine)
        // WeChat's answer to each share comes back through the app's entry: done, then cancelled.
        val answers = listOf(BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL).map {
            // Each pass shares once: without WeChat the first toast reports a failure, then a
            // response with the pass's errCode reaches WXEntryActivity, and after one second of
            // virtual time the newest toast is kept.
            main.tap(R.id.siv_inviteUser)
            tap(dialog()!!.getCustomView().findViewById(R.id.tv_wechat))
            assertEquals("微信分享失败>1 未安装微信或者微信版本过低", toast())
            Host.weChatAnswers("WXEntryActivity", SendMessageToWX.Resp().apply { errCode = it })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            toast()
        }
        // ERR_OK yields the success toast and ERR_USER_CANCEL the cancelled one, in that order.
        assertEquals(listOf("微信分享成功", "您取消了微信分享"), answers)
        main.tap(R.id.siv_inviteUser)
        tap(dialog()!!.getCustomView().findViewById(R.id.tv_qqFriend))
        // QQ sharing fails at once, because no QQ is installed.
        assertEquals("QQ分享失败>-1 未安装QQ", toast())
    }

    @Test
    fun pushTokenAndBackgroundReachTheIm() {
        // The brand is set before the launch, so the app starts on a device reported as Meizu.
        ShadowBuild.setBrand("Meizu")
        val splash = termsPanel()
        // Meizu's push service reports the device's token.
        MEIZUPushReceiver().onRegisterStatus(splash, RegisterStatus("meizu-token"))
        // Idling the main looper lets the reported token reach the token manager and the IM push
        // config.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("meizu-token", ThirdPushTokenMgr.getInstance().thirdPushToken)
        val push = V2TIMManager.getOfflinePushManager()
        val config = push.field("mConfig")!!
        // The IM push config holds the business id and the token that was reported.
        assertEquals(listOf(7090L, "meizu-token"), listOf(config.field("businessID"), config.field("token")))

        // Stopping the only activity marks the push manager as in the background and turns on
        // new-message notification, and starting it again reverses both.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(splash)
        assertEquals(true, push.field("mBackground"))
        assertTrue(ChatApp.instance.newMsgNotify)
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(splash)
        assertEquals(false, push.field("mBackground"))
        assertFalse(ChatApp.instance.newMsgNotify)

        // The screen turns: the app stays in the foreground.
        Host.recreate(splash)
        assertEquals(false, push.field("mBackground"))
        assertFalse(ChatApp.instance.newMsgNotify)
    }
}
