/*
 * Shows the settings screen for one friend, identified by a TIM id taken from the intent. initView
 * reads the intent extras and wires each row either to a view model request or to another screen.
 * initData fills in either the member data or the friend info from those fields. The observers in
 * createObserver hide the loading state, apply each result to the views or fields, and post a
 * refresh_contacts event after changes. mIsBlack is shared by the blacklist switch listener and
 * the blacklist result observer.
 */
package com.ellevik.hichat.ui.information

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.BusinessCardBean
import com.ellevik.hichat.data.bean.member.MemberData
import com.ellevik.hichat.databinding.ActivityUserFriendSettingBinding
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ext.showInput
import com.ellevik.hichat.ext.showMessage
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.ui.base.ReportActivity
import com.ellevik.hichat.ui.contacts.ContactsActivity
import com.ellevik.hichat.ui.contacts.ContactsFragment
import com.ellevik.hichat.ui.contacts.friendgroup.FriendGroupActivity
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.util.ActivityMessenger
import kotlinx.android.synthetic.main.activity_user_friend_setting.*

class UserFriendSettingActivity :
    BaseDbActivity<UserFriendSettingViewModel, ActivityUserFriendSettingBinding>() {

    // Set from the intent in initView. It becomes an empty string rather than null when the extra
    // is missing, because of orEmpty.
    private lateinit var mTimId: String
    // Blacklist state as the screen knows it. It starts from the intent and is replaced only by a
    // successful blacklist result.
    private var mIsBlack = false
    // When this is null, initData requests the user information and memberResult fills it in.
    // Until then the share row does nothing.
    private var mMemberData: MemberData? = null

    override fun layoutId(): Int = R.layout.activity_user_friend_setting

    override fun initView(savedInstanceState: Bundle?) {
        mTimId = intent.getStringExtra("user_tim_id").orEmpty()
        mMemberData = intent.getParcelableExtra("member_data")
        mIsBlack = intent.getBooleanExtra("is_black", false)


        //返回
        findViewById<Toolbar>(R.id.toolbar).initClose("资料设置") {
            finish()
        }
        // 加入黑名单
        siv_add_black.setChecked(mIsBlack)
        // The direction is taken from mIsBlack, the state passed in by the intent and kept by each
        // successful change, not from the switch's new checked value.
        siv_add_black.setOnCheckedChangeListener { _, _ ->
            if (mIsBlack) {
                // The user is already blacklisted, so removal is sent at once with no
                // confirmation.
                showLoading()
                mViewModel.removeFriendBlack(mTimId)
            } else {
                // Adding to the blacklist asks first. Cancelling sets the switch back to
                // unchecked, which matches mIsBlack being false in this branch.
                showMessage(positiveAction = {
                    showLoading()
                    mViewModel.setFriendBlack(mTimId)
                }, message = "拉黑将解除关系，同时不会再收到对方的消息，确定加入黑名单吗", negativeAction = {
                    siv_add_black.setChecked(false)
                })
            }
        }

        //设置备注名
        siv_set_remark.clickNoRepeat {
            // The current remark is shown as the pre-filled text. Because allowEmpty is true, an
            // empty remark can also be submitted.
            val subTitle = siv_set_remark.subTitle
            showInput(
                title = "请填写备注名",
                hint = "请输入备注名",
                preFill = subTitle,
                allowEmpty = true
            ) { _, text ->

                // 设置备注名
                showLoading()
                mViewModel.setFriendRemark(mTimId, text.toString())
            }
        }
        //选择聊天分组
        siv_select_chat_group.clickNoRepeat {

            // The group picker gets the current group name and the user id. The subtitle changes
            // only when the picker returns data.
            ActivityMessenger.startActivityForResult<FriendGroupActivity>(
                this,
                "page_type" to FriendGroupActivity.PAGE_TYPE_GROUP_CHANGE,
                FriendGroupActivity.EXTRA_CHAT_GROUP_NAME to siv_select_chat_group.subTitle,
                "user_tim_id" to mTimId
            ) { data ->
                if (data != null) {
                    val groupName = data.getStringExtra(FriendGroupActivity.EXTRA_CHAT_GROUP_NAME)
                    siv_select_chat_group.subTitle = groupName
                }
            }


        }

        //推荐给朋友
        siv_share_user.clickNoRepeat {
            mMemberData?.let {
                // The business card is built from the basic member model, with haoqiuNum converted
                // to a string.
                ActivityMessenger.startActivity<ContactsActivity>(
                    this,
                    "business_card" to BusinessCardBean(

                        timId = mTimId,
                        hqNum = it.memberForBasicModel.haoqiuNum.toString(),
                        userName = it.memberForBasicModel.nickName,
                        faceUrl = it.memberForBasicModel.headImgUrl,
                        memberRoleId = it.memberForBasicModel.memberRoleId,
                        isChatGroup = false
                    ),
                    "page_type" to ContactsFragment.PAGE_TYPE_SHARE_FRIEND
                )
            }
        }

        //投诉
        siv_report.clickNoRepeat {
            // The report is filed against a user, with the TIM id passed as post_id.
            ActivityMessenger.startActivity<ReportActivity>(
                this,
                "post_model_type" to ReportActivity.MODEL_TYPE_USER,
                "post_id" to mTimId
            )
        }

        //解除关系
        btn_del_friend.clickNoRepeat {
            // Deleting the friend requires confirmation. The result is handled by delFriendResult.
            showMessage(positiveAction = {
                showLoading()
                mViewModel.deleteFriend(mTimId)
            }, message = "确定解除好友关系吗")
        }

    }

    override fun initData() {
        showLoading()
        // Only one request is made here. When no member data was passed in, the friend info
        // request is not sent on this path, so the remark and group rows are not filled from it.
        if (mMemberData == null) {
            mViewModel.getUserInformation(mTimId)
        } else {
            mViewModel.getFriendInfo(mTimId)
        }
    }


    override fun createObserver() {

        mViewModel.memberResult.observe(this, Observer { st ->
            hideLoading()
            parseState(st, {
                // Storing the member data lets the share row build a card later.
                mMemberData = it
            }, {
                showErrMessage(it)
            })
        })

        mViewModel.friendInfoResult.observe(this, Observer { st ->
            hideLoading()
            parseState(st, {
                siv_set_remark.subTitle = it.friendRemark
                val friendGroups = it.friendGroups
                // Only the first group is shown. When the list is null or empty, the default group
                // name is shown instead.
                if (!friendGroups.isNullOrEmpty()) {
                    siv_select_chat_group.subTitle = it.friendGroups[0]
                } else {
                    siv_select_chat_group.subTitle = "我的好友"
                }
            }, {
                showErrMessage(it)
            })
        })

        mViewModel.setRemarkResult.observe(this, Observer { st ->
            hideLoading()
            parseState(st, {
                showToast("操作成功")
                // The subtitle shows the value the result carries, not the text the user typed.
                siv_set_remark.subTitle = it
                LiveEventBus.get("refresh_contacts", Boolean::class.java).post(true)
            }, {
                showErrMessage(it)
            })
        })

        mViewModel.addBlackResult.observe(this, Observer { st ->
            hideLoading()
            parseState(st, {
                // The switch listener uses this value to choose its next action. For example,
                // after a successful add, mIsBlack becomes true, so the next toggle calls
                // removeFriendBlack.
                mIsBlack = it
                showToast("操作成功")
                LiveEventBus.get("refresh_contacts", Boolean::class.java).post(true)
            }, {
                showErrMessage(it)
                siv_add_black.setChecked(!st.data!!)
            })
        })

        mViewModel.delFriendResult.observe(this, Observer { st ->
            hideLoading()
            parseState(st, {
                showToast("删除成功")
                LiveEventBus.get("refresh_contacts", Boolean::class.java).post(true)
                // The screen closes with is_delete set to true, so the caller can react to the
                // deletion.
                ActivityMessenger.finish(this, "is_delete" to true)
            }, {
                showErrMessage(it)
            })
        })
    }


}
