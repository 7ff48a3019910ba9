/*
 * Hosts the login navigation graph under a transparent status bar and blocks the back action while
 * fillUserInfoFragment is the current destination.
 */
package com.ellevik.hichat.ui.login

import android.os.Bundle
import androidx.navigation.findNavController
import com.ellevik.hichat.R
import com.ellevik.hichat.ui.base.BaseActivity
import com.ellevik.hichat.util.StatusBarUtil
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel

/**登录页面*/
class LoginActivity : BaseActivity<BaseViewModel>() {
    private var canBack = true

    override fun layoutId(): Int = R.layout.activity_login

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null, true)
        // Recomputed on every destination change, so back works again once navigation leaves
        // fillUserInfoFragment.
        findNavController(R.id.navHostLogin).addOnDestinationChangedListener { _, destination, _ ->
            canBack = when (destination.id) {
                R.id.fillUserInfoFragment -> false
                else -> true
            }
        }
    }

    override fun onBackPressed() {
        // When blocked, the press is simply dropped.
        if (canBack) super.onBackPressed()
    }
}
