/*
 * Screen shown after a crash. Its restart button relaunches the app from SplashActivity in a fresh
 * task, then finishes every activity tracked by KtxActivityManger.
 */
package com.ellevik.hichat.ui.base

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.ellevik.hichat.R
import com.ellevik.hichat.ext.init
import com.ellevik.hichat.ui.SplashActivity
import com.ellevik.jetpackmvvm.base.appContext
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.lifecycle.KtxActivityManger
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat

class CrashActivity : BaseActivity<BaseViewModel>() {
    override fun layoutId(): Int = R.layout.activity_crash

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(R.id.toolbar).init("发成异常")
        findViewById<Button>(R.id.btn_restart).clickNoRepeat {
            val intent = Intent(appContext, SplashActivity::class.java)
            // Starting an activity from the application context needs NEW_TASK, and CLEAR_TASK
            // drops what remains of the old task so the splash screen starts alone.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            appContext.startActivity(intent)
            KtxActivityManger.finishAllActivity()
        }
    }
}
