/*
 * Base fragment that adds app-wide state, a loading dialog and status-bar padding on top of
 * BaseVmFragment. Each instance is its own main-thread coroutine scope, and that scope is
 * cancelled in onDestroy. showLoading and hideLoading share one nullable dialog field: showing
 * builds the dialog on first use, and hiding dismisses it and clears the field.
 */
package com.ellevik.hichat.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.ellevik.hichat.R
import com.ellevik.hichat.data.AppViewModel
import com.ellevik.jetpackmvvm.base.BaseApp
import com.ellevik.jetpackmvvm.base.fragment.BaseVmFragment
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.util.getStatusBarHeight
import com.ellevik.jetpackmvvm.ext.util.hideSoftKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseFragment<VM : BaseViewModel> : BaseVmFragment<VM>(),
    CoroutineScope by MainScope() {
    // 使用App级ViewModel
    val appViewModel: AppViewModel by lazy {
        // Resolved on first access, so the fragment must be attached; if the application is not a
        // BaseApp, a NullPointerException is thrown instead of returning a model.
        val application = requireActivity().application
        if(application is BaseApp){
            application.appViewModelProvider.get(AppViewModel::class.java)
        }else{
            throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
        }
    }
    override fun onPause() {
        super.onPause()
        activity.hideSoftKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope delegate, which stops every coroutine launched through this
        // fragment as a scope.
        cancel()
    }

    private var loadingDialog: MaterialDialog? = null

    override fun showLoading(message: String) {
        activity?.let {
            // The message is written only while the dialog is being built, so a second call while
            // the dialog exists keeps the earlier text.
            if (loadingDialog == null) {
                loadingDialog = MaterialDialog(it).cancelable(true).cancelOnTouchOutside(false)
                    .cornerRadius(literalDp = 10F).maxWidth(R.dimen.dp_dialog_width)
                    .customView(R.layout.dialog_custom_progress)
                    .lifecycleOwner(this)
                loadingDialog?.getCustomView()?.let {
                    it.findViewById<TextView>(R.id.tv_tips).text = message
                }
            }
            loadingDialog?.let {
                it.show()
            }
        }
    }

    override fun hideLoading() {
        loadingDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        // Clearing the field makes the next showLoading build a new dialog, which is how a new
        // message takes effect.
        loadingDialog = null
    }

    fun offsetStatusBar(id: Int = R.id.tvCommonLoginNext) {
        context?.let {
            //沉浸式处理UI适配
            val msgView = mRootView.findViewById<View>(id)
            msgView?.run {
                // The status bar height is added to the current top margin, so each call shifts
                // the view again: a 16 px margin with a 72 px bar becomes 88 px, then 160 px.
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin + it.getStatusBarHeight(),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
            }
        }
    }

    /**
     * Empty defaults, so subclasses override only the hooks they need, while layoutId and initView
     * stay mandatory.
     */
    override fun createObserver() {

    }

    override fun initData() {

    }

    override fun lazyLoadData() {
    }

    abstract override fun layoutId(): Int

    abstract override fun initView(savedInstanceState: Bundle?)

}
