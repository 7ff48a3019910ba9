/*
 * Hosts the help-and-feedback screens inside the navHelp navigation host declared in
 * activity_help_feed_back, with a plain BaseViewModel because the activity holds no state of its
 * own.
 */
package com.ellevik.hichat.ui.mine.help

import android.os.Bundle
import androidx.navigation.findNavController
import com.ellevik.hichat.R
import com.ellevik.hichat.ui.base.BaseActivity
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel

class HelpFeedBackActivity :
    BaseActivity<BaseViewModel>() {

    override fun layoutId(): Int {
        return R.layout.activity_help_feed_back
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Listener is registered but does nothing on destination changes
        findNavController(R.id.navHelp).addOnDestinationChangedListener { controller, destination, arguments ->
        }
    }
}
