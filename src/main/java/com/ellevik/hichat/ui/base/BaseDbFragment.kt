/*
 * Base for data-binding fragments on BaseVmDbFragment. It is a MainScope coroutine scope cancelled
 * in the fragment's onDestroy, and it fetches the shared AppViewModel through the host activity's
 * application on first use. A single loading dialog is built on the activity but follows the
 * fragment's lifecycle; showLoading creates it and hideLoading drops it. onPause hides the soft
 * keyboard, and the createObserver, lazyLoadData and initData hooks get empty defaults so
 * subclasses override only what they need.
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
import com.ellevik.hichat.R
import com.ellevik.hichat.data.AppViewModel
import com.ellevik.jetpackmvvm.base.BaseApp
import com.ellevik.jetpackmvvm.base.fragment.BaseVmDbFragment
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.util.getStatusBarHeight
import com.ellevik.jetpackmvvm.ext.util.hideSoftKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 所有DBfragment的基类
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>(), CoroutineScope by MainScope()  {

    /**
     * 全局可用的AppViewModel viewModelProvider
     */
    val appViewModel: AppViewModel by lazy {
        // requireActivity throws if the fragment is not attached, so first access must happen
        // while it is attached.
        if (requireActivity().application is BaseApp) {
            (requireActivity().application as BaseApp).appViewModelProvider.get(AppViewModel::class.java)
        } else
            throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
    }

    //===============================进度条==============================
    private var loadingDialog: MaterialDialog? = null

    /**
     * 显示加载框
     */
    override fun showLoading(message: String) {
        // Returns without a dialog when detached, since building one needs the activity as its
        // context.
        if (getActivity() == null) {
            return
        }
        if (null == loadingDialog) {
            // The context comes from the activity, but lifecycleOwner(this) ties the dialog to the
            // fragment's lifecycle instead of the activity's.
            loadingDialog = MaterialDialog(requireActivity())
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
        // Clearing the field every time means the next showLoading rebuilds the dialog and picks
        // up its new message.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
    }

    /**
     * 统一处理了隐藏软键盘的问题
     */
    override fun onPause() {
        super.onPause()
        // getActivity() may be null here, and the call compiles because hideSoftKeyboard takes a
        // nullable receiver.
        getActivity().hideSoftKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to the fragment's onDestroy rather than its view's, so launched coroutines keep
        // running until the fragment itself is destroyed.
        cancel()
    }

    override fun createObserver() {
        //默认不创建观察者，子类按需重写
    }

    abstract override fun layoutId(): Int

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun lazyLoadData() {
        //默认不加载，子类按需重写
    }

    override fun initData() {

    }

    /**
     * 状态栏高度偏移
     * @param id
     */
    fun offsetStatusBar(@IdRes id: Int = R.id.app_layout_header) {
        // Does nothing when the fragment has no context, and the header is searched only inside
        // mRootView.
        context?.let { ctx ->
            val headView: View? = mRootView.findViewById<View>(id)
            // A missing view or one without layout params is skipped, but params without margins
            // still fail the cast below.
            if (headView?.layoutParams != null) {
                //状态栏高度
                val statusHeight = ctx.getStatusBarHeight()
                //偏移
                val layoutParams = headView.layoutParams as ViewGroup.MarginLayoutParams
                // Adds the bar height to the existing top margin, so repeated calls stack it
                // again.
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin + statusHeight,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
            }
        }
    }
}
