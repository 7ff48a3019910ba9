/*
 * Shows a bundled or passed-in page in a WebView under a toolbar whose title depends on the URL,
 * with an optional agree/disagree bar. initView reads the fragment arguments, sets up the toolbar
 * close action and the two buttons, then calls initWebView. initWebView loads the page and either
 * runs a five-second countdown that keeps the agree button disabled or hides the bar. Agreeing
 * opens the login screen in register mode, while disagreeing navigates up. The WebView is paused,
 * resumed and destroyed along with the fragment's lifecycle, and the countdown job is cancelled
 * with the view.
 */
package com.ellevik.hichat.ui.base

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.ellevik.hichat.R
import com.ellevik.hichat.ext.initClose
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.navigateAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebFragment : BaseFragment<BaseViewModel>() {
    companion object {
        /**
         * Argument key for the page URL; if it is absent, initView falls back to the user clause
         * asset.
         */
        const val EXTRA_URL = "web_url"
        const val PRIVACY_POLICY = "file:///android_asset/privacy_policy.html"
        const val USER_CLAUSE = "file:///android_asset/user_clause.html"
    }

    lateinit var mPageUrl: String//Web网页地址
    private var countDownJob: Job? = null

    override fun layoutId(): Int = R.layout.fragment_web

    override fun initView(savedInstanceState: Bundle?) {
        // A true "page_type" means the page is shown at launch, so there is no status bar offset
        // and closing finishes the activity instead of navigating up.
        val isLaunchPage: Boolean = arguments?.getBoolean("page_type", false) ?: false
        mPageUrl = arguments?.getString(EXTRA_URL) ?: USER_CLAUSE
        if (!isLaunchPage) {
            offsetStatusBar()
        }//Fragment顶部为0，Activity顶部是状态栏的高度
        val showOpera = arguments?.getBoolean("show_agree", false) ?: false//是否展示用户协议与操作界面
        // The title is chosen by exact URL match; any other URL, such as a remote page, gets the
        // announcement title.
        val title = if (mPageUrl == PRIVACY_POLICY) {//协议标题
            "隐私协议"
        } else if (mPageUrl == USER_CLAUSE) {
            "用户协议"
        } else {
            "公告"
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).initClose(title) {
            if (isLaunchPage) {
                mActivity.finish()
            } else {
                findNavController().navigateUp()
            }
        }
        initWebView(showOpera)//设置WebView browser
        requireView().findViewById<Button>(R.id.btn_unAgree).setOnClickListener {
            findNavController().navigateUp()
        }
        requireView().findViewById<Button>(R.id.btn_agree).setOnClickListener {
            findNavController().navigateAction(R.id.action_webFragment_to_loginFragment, bundleOf("page_type" to "type_register"))
        }
    }

    /**
     * 设置WebView属性，是否开启阅读协议倒计时
     */
    private fun initWebView(showAgree: Boolean) {
        val settings = requireView().findViewById<WebView>(R.id.webView).settings
        settings.javaScriptEnabled = true//设置WebView属性，能够执行Javascript脚本
        settings.loadWithOverviewMode = true//是否使用预览模式加载界面
        settings.setAppCacheEnabled(true)//是否使用缓存
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN//自适应屏幕
        settings.setSupportZoom(true)//是否支持缩放
        requireView().findViewById<WebView>(R.id.webView).loadUrl(mPageUrl)//加载需要显示的网页
        if (showAgree) {//阅读协议文件
            // The job is kept so onDestroyView can cancel it, stopping later button updates once
            // the view is gone.
            countDownJob = launch {
                // Labels run from (5) down to (1) at one-second steps, so the button becomes
                // enabled after about five seconds.
                for (i in 5 downTo 1) {
                    requireView().findViewById<Button>(R.id.btn_agree).isEnabled = false
                    requireView().findViewById<Button>(R.id.btn_agree).text = "($i）已阅读并同意"
                    delay(1000)
                }
                requireView().findViewById<Button>(R.id.btn_agree).isEnabled = true
                requireView().findViewById<Button>(R.id.btn_agree).text = "已阅读并同意"
            }
        } else {//隐藏协议操作栏
            requireView().findViewById<LinearLayout>(R.id.ll_operaPolicy).visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<WebView>(R.id.webView).destroy()
        countDownJob?.cancel()
    }

    /**
     * These forward the fragment's pause and resume to the WebView, so its page activity stops
     * while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        requireView().findViewById<WebView>(R.id.webView).onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<WebView>(R.id.webView).onResume()
    }
}
