/*
 * Robolectric tests of launching the app: the terms panel on first start, where a cached user is
 * sent, and a screen opened after the process has ended.
 */
package com.ellevik.hichat.start

import android.view.View
import com.ellevik.hichat.Host
import com.ellevik.hichat.Host.find
import com.ellevik.hichat.Host.tap
import com.ellevik.hichat.R
import com.ellevik.hichat.ui.MainActivity
import com.ellevik.hichat.ui.SplashActivity
import com.ellevik.hichat.ui.login.LoginActivity
import com.ellevik.hichat.ui.mine.SettingActivity
import com.ellevik.hichat.util.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstLaunchShowsTheTermsUntilAgreed() {
        Host.start()
        val splash = Host.launch()
        assertEquals(View.VISIBLE, splash.find<View>(R.id.fl_clause).visibility)
        // Declining finishes the splash, and the next launch must still show the terms panel.
        splash.tap(R.id.tv_unAgree)
        assertTrue(splash.isFinishing)
        val again = Host.launch()
        assertEquals(View.VISIBLE, again.find<View>(R.id.fl_clause).visibility)
        again.tap(R.id.tv_agree)
        // Agreeing hides the panel, clears the first-open flag and leads to login, and later
        // launches no longer show the panel.
        assertEquals(View.GONE, again.find<View>(R.id.fl_clause).visibility)
        assertFalse(CacheUtil.isFirstOpen())
        assertTrue(Host.opened() is LoginActivity)
        assertTrue(Host.launch().find<View>(R.id.fl_clause).visibility != View.VISIBLE)
        assertTrue(Host.opened() is LoginActivity)
    }

    @Test
    fun cachedUserLogsInToImOrIsSentToLogin() {
        Host.signUp("小红")
        // A restart with a cached user begins at the splash and then reaches MainActivity.
        assertTrue(Host.restart() is SplashActivity)
        assertTrue(Host.opened() is MainActivity)

        // A user signature the IM side rejects must make the restart drop the cached user, toast
        // the 70001 code and return to login.
        CacheUtil.setUser(CacheUtil.getUser()!!.copy(userSig = "forged"))
        Host.restart()
        Host.waitFor("the IM answer") { CacheUtil.getUser() == null }
        assertEquals("用户签名过期，请重新登录,Code:70001", Host.toast())
        assertTrue(Host.opened() is LoginActivity)
    }

    @Test
    fun screenWithoutImLoginGoesBackToSplash() {
        Host.signUp("小刚")
        // After endProcess, opening SettingActivity directly must land on the splash instead.
        Host.endProcess()
        Host.open(android.content.Intent(RuntimeEnvironment.getApplication(), SettingActivity::class.java))
        assertTrue(Host.opened() is SplashActivity)
    }
}
