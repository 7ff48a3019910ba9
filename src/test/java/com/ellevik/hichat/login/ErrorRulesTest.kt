/*
 * Robolectric tests of how error answers reach the user. One test spoils the saved token and opens
 * Recharge. It expects a logout alert whose confirm starts LoginActivity and clears the cached
 * user. The other test calls showErrMessage with each code on a new WebActivity. It records which
 * activity, if any, was started and whether the screen finished.
 */
package com.ellevik.hichat.login

import android.content.Intent
import com.afollestad.materialdialogs.WhichButton
import com.ellevik.hichat.Host
import com.ellevik.hichat.Host.tap
import com.ellevik.hichat.Host.tapButton
import com.ellevik.hichat.R
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ui.SplashActivity
import com.ellevik.hichat.ui.WebActivity
import com.ellevik.hichat.ui.login.LoginActivity
import com.ellevik.hichat.ui.mine.RechargeActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.jetpackmvvm.network.AppException
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ErrorRulesTest {

    /**
     * nextStartedActivity takes the entry off the shadow queue, so each check sees only what the
     * last step started.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Test
    fun serverErrorReachesTheScreenAndAStaleTokenLogsOut() {
        val main = Host.signUp("小周")
        // The token is replaced after sign-up, so the server refuses the next call, made from the
        // Recharge screen.
        CacheUtil.setToken("stale")
        main.tap(R.id.menu_mine)
        main.tap(R.id.siv_recharge)
        Host.opened()
        Host.waitFor("the server's refusal") { Host.alert() != null }
        assertEquals(listOf("温馨提示", "登录已失效，请重新登录"), Host.alert())
        Host.dialog()!!.tapButton(WhichButton.POSITIVE)
        assertEquals(LoginActivity::class.java.name, started())
        assertNull(CacheUtil.getUser())
    }

    @Test
    fun errorCodesDecideWhereTheUserGoes() {
        Host.signUp("小吴")
        val app = RuntimeEnvironment.getApplication()
        fun answer(code: Int): Pair<String?, Boolean> {
            val screen = Host.open(Intent(app, WebActivity::class.java)) as AppCompatActivity
            screen.showErrMessage(AppException(code, "原因"))
            // When a code shows no dialog, dialog is null and the tap is skipped.
            Host.dialog()?.tapButton(WhichButton.POSITIVE)
            return started() to screen.isFinishing
        }
        // Traced outcomes: 6014 starts SplashActivity and finishes the screen, 4000 starts nothing
        // and keeps the screen, and 3001 starts RechargeActivity and finishes the screen.
        assertEquals(SplashActivity::class.java.name to true, answer(6014))
        assertEquals(null to false, answer(4000))
        assertEquals(RechargeActivity::class.java.name to true, answer(3001))
    }
}
