/*
 * Base for this app's activities built on BaseVmActivity. Before the base onCreate runs, it calls
 * error2Splash when the local cache reports a login but the IM SDK has no logged-in user, except
 * in SplashActivity and LoginActivity. Each activity is also a coroutine scope from MainScope, and
 * that scope is cancelled in onDestroy. It offers a lazily fetched shared AppViewModel and one
 * reused loading dialog, which showLoading fills and hideLoading clears. It also has a helper that
 * pushes a header view below the status bar.
 */
package com.ellevik.hichat.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.tencent.imsdk.TIMManager
import com.ellevik.hichat.R
import com.ellevik.hichat.data.AppViewModel
import com.ellevik.hichat.ext.error2Splash
import com.ellevik.hichat.ui.SplashActivity
import com.ellevik.hichat.ui.login.LoginActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.jetpackmvvm.base.BaseApp
import com.ellevik.jetpackmvvm.base.activity.BaseVmActivity
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.util.getStatusBarHeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 所有activity的基类
 */
abstract class BaseActivity<VM : BaseViewModel> : BaseVmActivity<VM>(), CoroutineScope by MainScope()  {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (CacheUtil.isLogin()) {
            val loginUserId = TIMManager.getInstance().loginUser
            // Null and empty user IDs both count as no IM session, and the two excluded screens
            // run without this check.
            if (loginUserId.isNullOrEmpty() &&
                this !is SplashActivity &&
                this !is LoginActivity) {
                //跳转至闪屏页
                error2Splash()
            }
        }
        // Reached even after error2Splash, so creation still goes on.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope job after the base teardown, which stops coroutines launched from
        // this activity.
        cancel()
    }

    /**
     * 全局可用的AppViewModel viewModelProvider
     */
    val appViewModel: AppViewModel by lazy {
        // Resolved on first access only, so an application that is not a BaseApp throws at that
        // point, not when the activity is built.
        if (application is BaseApp) {
            (application as BaseApp).appViewModelProvider.get(AppViewModel::class.java)
        } else
            throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
    }

    //Loading
    private var loadingDialog: MaterialDialog? = null

    /**
     * 显示加载框
     */
    override fun showLoading(message: String) {
        // The text is set only when the dialog is built. Calling showLoading("A") then
        // showLoading("B") still shows A, while a hideLoading between them gives B.
        if (null == loadingDialog) {
            loadingDialog = MaterialDialog(this)
                .cancelable(true)
                .cancelOnTouchOutside(false)
                .cornerRadius(10f)
                .maxWidth(R.dimen.dp_dialog_width)
                .customView(R.layout.dialog_custom_progress)
                .lifecycleOwner(this)
            loadingDialog?.getCustomView()?.let {
                it.findViewById<TextView>(R.id.tv_tips).text = message
            }
        }
        loadingDialog?.show()
    }

    /**
     * 隐藏进度条
     */
    override fun hideLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
    }

    override fun createObserver() {
        //默认不创建观察者，子类按需重写
    }

    /**
     * 状态栏高度偏移
     * @param id
     */
    fun offsetStatusBar(@IdRes id: Int = R.id.app_layout_header) {
        findViewById<View>(id)?.let {
            //状态栏高度
            val statusHeight = getStatusBarHeight()
            //偏移
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            // Adds to the current top margin, so each call stacks: with top 0 and a 24px bar, one
            // call gives 24 and two give 48.
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin + statusHeight,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
        }
    }
}
