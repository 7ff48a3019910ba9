/*
 * Runs the settings screen for the signed-in member: it reads the member data passed in the
 * launching intent, shows the current friend-validation mode, message-receipt switch, cache size
 * and version, and wires each row to its action. Push toggling registers or unregisters push and
 * stores the choice locally. Friend validation, logout and account deletion are sent through the
 * view model, and createObserver reacts to their result LiveData. Successful logout or deletion
 * both end in error2ReLogin.
 */
package com.ellevik.hichat.ui.mine

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.tencent.android.tpush.XGPushManager
import com.tencent.bugly.beta.Beta
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.member.MemberBasicBean
import com.ellevik.hichat.data.bean.member.MemberData
import com.ellevik.hichat.databinding.ActivitySettingBinding
import com.ellevik.hichat.ext.error2ReLogin
import com.ellevik.hichat.ext.friendValidate2Str
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ext.showMessage
import com.ellevik.hichat.ext.str2FriendValidate
import com.ellevik.hichat.thridpush.ThirdPushTokenMgr
import com.ellevik.hichat.ui.WebActivity
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.util.OptionsPickUtil
import com.ellevik.hichat.util.cleancache.AppCacheMgr
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.util.putExtras
import kotlinx.android.synthetic.main.activity_setting.*
import org.jaaksi.pickerview.dataset.PickViewString
import org.jaaksi.pickerview.picker.OptionPicker

class SettingActivity : BaseDbActivity<SettingViewModel, ActivitySettingBinding>() {

    /**
     * Assigned only after the member_data null check in initView, so reading it earlier throws.
     */
    private lateinit var mBasicBean: MemberBasicBean //用户基础资料


    /**
     * Time in milliseconds of the last accepted push toggle; 0 means none yet.
     */
    private var receiveOperaTime: Long = 0


    override fun layoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView(savedInstanceState: Bundle?) {
        val bundleMemberData: MemberData? = intent.getParcelableExtra("member_data")

        findViewById<Toolbar>(R.id.toolbar).initClose("设置") {
            finish()
        }

        // Without member data the screen closes, and the return skips the setup below that reads
        // mBasicBean.
        if (bundleMemberData == null) {
            finish()
            return
        }
        mBasicBean = bundleMemberData.memberForBasicModel


        siv_friend_validate.subTitle =
            mBasicBean.openFriendValidate.friendValidate2Str() //加好友方式

        siv_receive_msg.setChecked(CacheUtil.receiveMsg())

        siv_version.subTitle = "V" + "2.0.1"

        // A change within 2000 ms of the last accepted one is undone, e.g. accepted at 10000 and
        // toggled at 11500 gives 1500 < 2000, so the switch is flipped back. A rejected change
        // does not reset receiveOperaTime, so the window is measured from the last accepted
        // toggle.
        siv_receive_msg.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (receiveOperaTime != 0L && System.currentTimeMillis() - receiveOperaTime < 2000) {
                siv_receive_msg.setChecked(!isChecked)
                showToast("请勿频繁操作")
            } else {
                if (isChecked) {
                    // Enabling registers push and hands the push token to TIM, and disabling
                    // unregisters and clears that token.
                    XGPushManager.registerPush(this)
                    ThirdPushTokenMgr.getInstance().setPushTokenToTIM()
                } else {
                    XGPushManager.unregisterPush(this) // 取消信鸽推送的信息
                    ThirdPushTokenMgr.getInstance().clearPushToken()
                }

                CacheUtil.setReceiveMsg(isChecked)
                receiveOperaTime = System.currentTimeMillis()
            }
        }

        siv_friend_validate.clickNoRepeat {
            // The picker works on display strings, so each choice is turned back into a validation
            // type with str2FriendValidate before it goes to the view model, and its outcome
            // arrives through editResult.
            OptionsPickUtil.getPickerView(this, 1, "", 16, 14,
                OptionPicker.OnOptionSelectListener { _, _, selectedOptions ->
                    siv_friend_validate.subTitle = selectedOptions[0].value
                    // The subtitle changes at once, before the request result is known.
                    mViewModel.setFriendValidate(selectedOptions[0].value.str2FriendValidate())
                }).apply {
                //数据源
                setData(
                    mutableListOf(
                        PickViewString(0, "AllowType_Type_NeedConfirm".friendValidate2Str()),
                        PickViewString(1, "AllowType_Type_AllowAny".friendValidate2Str()),
                        PickViewString(2, "AllowType_Type_DenyAny".friendValidate2Str())
                    )
                )
                //显示初始值
                setSelectedWithValues(siv_friend_validate.subTitle)
                // The preselection matches on the subtitle text, so it only finds an entry when
                // the subtitle equals one of the three labels above.
                show()
            }
        }

        siv_black_list.clickNoRepeat {
            startActivity(Intent(this, FriendBlackListActivity::class.java).putExtras())
        }

        btn_logout.clickNoRepeat {
            // The loading indicator is hidden in the logoutResult observer, whatever the outcome.
            showLoading()
            mViewModel.logout()
        }

        btn_cancellation_account.clickNoRepeat {
            // Nothing happens when no user is cached; otherwise the confirmation dialog sends the
            // cached phone number to deleteAccount.
            CacheUtil.getUser()?.run {
                showMessage("确认注销此帐号吗，申请后账号内数据将在三个月后审核通过并被删除! 是否注销？",
                    positiveAction = { mViewModel.deleteAccount(phoneNum) })
            }

        }

        siv_version.clickNoRepeat {
            Beta.checkUpgrade()
        }

        siv_clear_cache.subTitle = AppCacheMgr.getAppClearSize(this)

        siv_clear_cache.clickNoRepeat {
            AppCacheMgr.cleanApplicationCache(this)
            showToast("清理成功")
            // Size is read again after cleaning so the row shows what is left.
            siv_clear_cache.subTitle = AppCacheMgr.getAppClearSize(this)
        }

        siv_user_protocol.clickNoRepeat {
            startActivity(
                Intent(this, WebActivity::class.java)
                    .putExtras("web_url" to "file:///android_asset/user_clause.html")
            )
        }

        siv_privacy_protocol.clickNoRepeat {
            startActivity(
                Intent(this, WebActivity::class.java)
                    .putExtras("web_url" to "file:///android_asset/privacy_policy.html")
            )
        }

    }

    override fun createObserver() {
        mViewModel.editResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                // Posting the cached user to the shared appViewModel lets other screens observing
                // userInfo refresh.
                appViewModel.userInfo.postValue(CacheUtil.getUser())
                showToast("操作成功")
            }, {
                showErrMessage(it)
            })
        })

        // hideLoading runs before parseState so the indicator closes on success and on error.
        mViewModel.logoutResult.observe(this, Observer { resultState ->
            hideLoading()
            parseState(resultState, {
                error2ReLogin()
            }, {
                showErrMessage(it)
            })
        })

        mViewModel.deleteAccountResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                // The toast is shown before error2ReLogin, which follows every successful
                // deletion.
                showToast("申请成功, 账号内数据将在三个月后审核通过并被删除!")
                error2ReLogin()
            }, {
                showErrMessage(it)
            })
        })


    }

}
