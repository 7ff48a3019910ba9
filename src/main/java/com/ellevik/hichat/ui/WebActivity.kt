/*
 * Generic screen that puts a WebFragment into contentFrame and passes it the URL from the web_url
 * extra together with page_type set to true.
 */
package com.ellevik.hichat.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import com.ellevik.hichat.R
import com.ellevik.hichat.ext.replaceFragmentInActivity
import com.ellevik.hichat.ui.base.BaseActivity
import com.ellevik.hichat.ui.base.WebFragment
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 通用webActivity
 */
class WebActivity : BaseActivity<BaseViewModel>() {
    override fun layoutId(): Int = R.layout.activity_web

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra falls back to the bundled user clause page.
        val url = intent.getStringExtra("web_url") ?: "file:///android_asset/user_clause.html"
        replaceFragmentInActivity(
            WebFragment().apply {
                arguments = bundleOf(
                    "web_url" to url,
                    "page_type" to true
                )
            },
            R.id.contentFrame
        )
    }

}
