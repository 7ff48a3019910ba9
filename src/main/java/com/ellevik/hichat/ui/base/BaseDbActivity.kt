/*
 * Base for data-binding activities on BaseVmDbActivity, with DB as the binding type. Like the
 * plain base, it is a MainScope coroutine scope cancelled in onDestroy, lazily fetches the shared
 * AppViewModel and keeps one reusable loading dialog. Its login check has no screen exemptions:
 * any subclass with a cached login but no IM user calls error2Splash before the base onCreate.
 */
package com.ellevik.hichat.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.databinding.ViewDataBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.tencent.imsdk.TIMManager
import com.ellevik.hichat.R
import com.ellevik.hichat.data.AppViewModel
import com.ellevik.hichat.ext.error2Splash
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.jetpackmvvm.base.BaseApp
import com.ellevik.jetpackmvvm.base.activity.BaseVmDbActivity
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.util.getStatusBarHeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 所有DBactivity的基类
 */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseVmDbActivity<VM, DB>(), CoroutineScope by MainScope() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (CacheUtil.isLogin()) {
            val loginUserId = TIMManager.getInstance().loginUser
            // Applies to every subclass, and null and empty user IDs are treated alike.
            if (loginUserId.isNullOrEmpty()) {
                //跳转至闪屏页
                error2Splash()
            }
        }
        // Runs whether or not error2Splash was called.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    /**
     * 全局可用的AppViewModel viewModelProvider
     */
    val appViewModel: AppViewModel by lazy {
        // Throws NullPointerException on first access when the application is not a BaseApp.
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
        if (null == loadingDialog) {
            // A back press may dismiss the dialog but taps outside it do not, and lifecycleOwner
            // ties it to this activity so the library dismisses it on destroy.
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
        // The field is cleared even when the dialog was not showing, so the next showLoading
        // builds a new dialog with its own message.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
    }

    /**
     * Re-declared abstract so every subclass must supply its layout and its view setup.
     */
    abstract override fun layoutId(): Int

    abstract override fun initView(savedInstanceState: Bundle?)

    /**
     * 状态栏高度偏移
     * @param id
     */
    fun offsetStatusBar(@IdRes id: Int = R.id.app_layout_header) {
        // Does nothing when the id is absent, and a header whose parent's layout params lack
        // margins fails the cast.
        findViewById<View>(id)?.let {
            //状态栏高度
            val statusHeight = getStatusBarHeight()
            //偏移
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            // Stacks on each call: for example, a top margin of 8px plus a 24px bar gives 32.
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin + statusHeight,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
        }
    }
}
