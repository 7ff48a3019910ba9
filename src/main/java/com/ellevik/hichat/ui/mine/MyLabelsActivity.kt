/*
 * Shows the current member's labels by placing a UserLabelFragment in the content frame. It then
 * hands that fragment the label list from the "member_data" parcelable extra. Without that extra
 * the screen shows an error toast and closes.
 */
package com.ellevik.hichat.ui.mine

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.member.MemberData
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.replaceFragmentInActivity
import com.ellevik.hichat.ui.base.BaseActivity
import com.ellevik.hichat.ui.information.UserLabelFragment
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.util.showToast

/**
 * 我的标签界面
 */
class MyLabelsActivity : BaseActivity<BaseViewModel>() {
    override fun layoutId(): Int = R.layout.activity_my_labels

    override fun initView(savedInstanceState: Bundle?) {
        // The extra may be absent, so the result is nullable and is checked below.
        val memberData: MemberData? = intent.getParcelableExtra("member_data")
        // The toolbar is set up before the null check, so it is configured even on the path that
        // finishes straight away.
        findViewById<Toolbar>(R.id.toolbar).initClose("我的标签") {
            finish()
        }
        // A missing extra shows a toast and finishes. The return skips creating the fragment.
        if (memberData == null) {
            showToast("数据异常，请稍后重试")
            finish()
            return
        }
        val fragment = UserLabelFragment("", true)
        replaceFragmentInActivity(fragment, R.id.contentFrame)
        // The labels are assigned 500 ms later through a runnable posted on the toolbar view, not
        // right after the fragment is added. memberData is captured as non-null after the check
        // above.
        findViewById<View>(R.id.toolbar).postDelayed({
            fragment.labelList = memberData.memberForLabelModels
        }, 500)
    }


}
