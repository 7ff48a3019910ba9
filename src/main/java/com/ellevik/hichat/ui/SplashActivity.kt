/*
 * Startup screen that gets clause consent on first launch, requests runtime permissions, then
 * routes the user onward. The clause panel appears only while CacheUtil reports a first open, and
 * permissions are requested only after consent, or directly on later launches. The permission
 * callback reads the cached user and login flag from CacheUtil to choose one of three routes:
 * MainActivity with a conversation flag, LoginActivity, or an IM SDK login whose outcome decides
 * between MainActivity and LoginActivity. Every route finishes this activity so back navigation
 * never returns here.
 */
package com.ellevik.hichat.ui

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.afollestad.assent.Permission
import com.afollestad.assent.askForPermissions
import com.afollestad.assent.rationale.createSnackBarRationale
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.ellevik.hichat.ChatApp
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.UserInfo
import com.ellevik.hichat.ext.timError2Str
import com.ellevik.hichat.ui.base.BaseActivity
import com.ellevik.hichat.ui.login.LoginActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.jetpackmvvm.base.appContext
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.lifecycle.KtxActivityManger
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.util.putExtras

/**
 * 启动页
 * 申请权限
 * 判断是否自动登录
 */
class SplashActivity : BaseActivity<BaseViewModel>() {


    override fun layoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The clause text is built on every launch, even when the panel stays hidden.
        clauseStr()
        if (CacheUtil.isFirstOpen()) {
            findViewById<FrameLayout>(R.id.fl_clause).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_unAgree).clickNoRepeat {
                // Declining closes every tracked activity without setting the first-open flag, so
                // the panel shows again on the next launch.
                KtxActivityManger.finishAllActivity()
            }
            findViewById<TextView>(R.id.tv_agree).clickNoRepeat {
                // Recording consent first means later launches skip straight to askPermission.
                CacheUtil.setFirstOpen()
                findViewById<FrameLayout>(R.id.fl_clause).visibility = View.GONE
                askPermission()
            }
        } else {
            askPermission()
        }
    }

    private fun askPermission() {

        // The rationale appears as a snackbar on root_view, with one message per permission; the
        // read and write permissions share one text, as do the coarse and fine location
        // permissions.
        val snackBarRationale = createSnackBarRationale(
            findViewById<ConstraintLayout>(R.id.root_view)
        ) {
            onPermission(
                Permission.READ_EXTERNAL_STORAGE,
                "需要存储权限, 用于进行文件缓存，个人动态等功能"
            )
            onPermission(
                Permission.WRITE_EXTERNAL_STORAGE,
                "需要存储权限, 用于进行文件缓存，个人动态等功能"
            )
            onPermission(
                Permission.ACCESS_COARSE_LOCATION,
                "需要位置权限，用于向好友分享位置，按位置检索动态"
            )
            onPermission(
                Permission.ACCESS_FINE_LOCATION,
                "需要位置权限，用于向好友分享位置，按位置检索动态"
            )
            onPermission(
                Permission.RECORD_AUDIO,
                "需要麦克风权限，仅用于聊天功能发送语音信息"
            )
            onPermission(
                Permission.CAMERA,
                "需要相机权限，应用于图片动态，好友聊天等功能"
            )
        }
        // The callback never inspects the grant result, so routing goes ahead whether or not any
        // permission was granted.
        askForPermissions(
            Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE,
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_FINE_LOCATION,
            Permission.RECORD_AUDIO,
            Permission.CAMERA,
            rationaleHandler = snackBarRationale
        ) {
            // The cached user is read once and reused by both branches below.
            val userInfo = CacheUtil.getUser()
            // 应用状态为 1 且已登录并带有 extras 时直接进入会话
            if (ChatApp.instance.appState == 1 && CacheUtil.isLogin() && userInfo != null && intent.extras != null) {
                startActivity(Intent(this, MainActivity::class.java).putExtras("to_conversation" to true))
                finish()
                return@askForPermissions
            }
            // Either a false login flag or a missing cached user is enough to send the user to the
            // login screen.
            if (!CacheUtil.isLogin() || userInfo == null) {
                startActivity(Intent(this, LoginActivity::class.java).putExtras())
                finish()
            } else {
                // With a cached user and the login flag set, the IM session must be opened before
                // the main screen is shown.
                doTimLogin(userInfo)
            }

        }

    }

    /**
     * Signs in to the IM SDK with the user's timId as a string and the cached userSig; the result
     * arrives only through the callback, which alone decides the next screen.
     */
    private fun doTimLogin(userInfo: UserInfo) {
        V2TIMManager.getInstance()
            .login(userInfo.timId.toString(), userInfo.userSig, object : V2TIMCallback {
                override fun onSuccess() {
                    // The cached user is read again rather than taking the parameter; postValue
                    // can be called from any thread.
                    appViewModel.userInfo.postValue(CacheUtil.getUser())
                    CacheUtil.setAutoLogin(true)
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java).putExtras())
                    finish()
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    // Clearing the cached user makes the next launch take the login branch, since
                    // userInfo will be null.
                    CacheUtil.setUser(null)
                    appContext.showToast(timError2Str(errCode, errMsg))
                    startActivity(Intent(this@SplashActivity, LoginActivity::class.java).putExtras())
                    finish()
                }
            })

    }

    private fun clauseStr() {
        findViewById<TextView>(R.id.tv_permission_clause).append("使用前需同意好逑")
        // The span range 0 to 6 covers all six characters of the bracketed title, so the whole
        // title is clickable.
        val clauseSpannable = SpannableString("《用户协议》")
        //设置点击
        clauseSpannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(this@SplashActivity, WebActivity::class.java)
                        .putExtras("web_url" to "file:///android_asset/user_clause.html")
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // After the default link styling is applied, only the color is overridden with
                // colorLink.
                ds.color = getColor(R.color.colorLink)
            }
        }, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_permission_clause).append(clauseSpannable)
        findViewById<TextView>(R.id.tv_permission_clause).append("和")
        val privacySpannable = SpannableString("《隐私协议》")
        privacySpannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(this@SplashActivity, WebActivity::class.java)
                        .putExtras("web_url" to "file:///android_asset/privacy_policy.html")
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.colorLink)
            }
        }, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_permission_clause).append(privacySpannable)
        findViewById<TextView>(R.id.tv_permission_clause).append("，信息仅用于向您提供更优质服务，我们将保护您的信息安全。\n" +
            "\t\t如您同意，请点击下方按钮接受我们的服务。")
        // A transparent highlight keeps a tapped link from leaving a colored background behind.
        findViewById<TextView>(R.id.tv_permission_clause).setHighlightColor(resources.getColor(R.color.colorTransParent))
        // Without LinkMovementMethod the ClickableSpan objects would receive no taps.
        findViewById<TextView>(R.id.tv_permission_clause).movementMethod =
            LinkMovementMethod.getInstance()
    }


}
