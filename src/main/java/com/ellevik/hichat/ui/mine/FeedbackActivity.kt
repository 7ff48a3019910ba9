/*
 * Shows a feedback form whose submit button is enabled only while the text field holds non-blank
 * text. Pressing the button shows a thank-you toast between showLoading and hideLoading; the
 * entered text is not read anywhere in this file.
 */
package com.ellevik.hichat.ui.mine

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.ellevik.hichat.R
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ui.base.BaseActivity
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.ext.view.afterTextChange
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat

/**
 * 意见反馈界面
 */
class FeedbackActivity : BaseActivity<BaseViewModel>() {

    override fun layoutId(): Int = R.layout.activity_feedback

    override fun initView(savedInstanceState: Bundle?) {
        // The toolbar's close action only finishes the activity.
        findViewById<Toolbar>(R.id.toolbar)
            .initClose("反馈与建议") {
                finish()
            }
        findViewById<EditText>(R.id.et_content).afterTextChange {
            // isNotBlank keeps the button disabled for whitespace-only input. For example "   "
            // leaves it disabled, while " a " enables it.
            findViewById<Button>(R.id.btn_feedback).isEnabled = it.isNotBlank()
        }
        findViewById<Button>(R.id.btn_feedback).clickNoRepeat {
            showLoading()
            showToast("感谢您的反馈与宝贵意见，我们会尽快核实并处理。")
            hideLoading()
        }
    }

}
