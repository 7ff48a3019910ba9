/*
 * Shows a member's basic profile and lets the viewer change that member's friend group and remark
 * name. Data arrives when the host assigns userBasicBean, whose setter asks the view model for
 * friend info, copies the friend flag into it and fills the text views. Remark edits go through
 * the view model, and createObserver handles the outcome by updating the label and posting a
 * contacts refresh event.
 */
package com.ellevik.hichat.ui.information

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.member.MemberBasicBean
import com.ellevik.hichat.databinding.FragmentUserInformationBinding
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ext.showInput
import com.ellevik.hichat.ui.base.BaseDbFragment
import com.ellevik.hichat.ui.contacts.friendgroup.FriendGroupActivity
import com.ellevik.hichat.util.AppUtil
import com.ellevik.jetpackmvvm.util.startActivityForResult

class UserInformationFragment : BaseDbFragment<UserInformationViewModel, FragmentUserInformationBinding>() {

    /**
     * Assign only once the view exists, since the setter reaches requireView through fillUserInfo
     * and also uses mViewModel.
     */
    var userBasicBean : MemberBasicBean = MemberBasicBean()
        set(value) {
            field = value
            mViewModel.getFriendInfo(value.memberId.toString())
            mViewModel.isFriend.set(userBasicBean.isFriend)
            fillUserInfo()
        }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        requireView().findViewById<LinearLayout>(R.id.ll_friend_group).setOnClickListener {
            // Sends the group name currently shown on screen. The label changes only when a
            // non-null result comes back.
            startActivityForResult<FriendGroupActivity>("page_type" to FriendGroupActivity.PAGE_TYPE_GROUP_CHANGE , "user_tim_id" to userBasicBean.memberId.toString(),
                FriendGroupActivity.EXTRA_CHAT_GROUP_NAME to requireView().findViewById<TextView>(R.id.tv_friend_group_name).text.toString()) {
                if (it != null) {
                    requireView().findViewById<TextView>(R.id.tv_friend_group_name).text = it.getStringExtra(FriendGroupActivity.EXTRA_CHAT_GROUP_NAME)
                }
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_remark).setOnClickListener {
            val oldName=requireView().findViewById<TextView>(R.id.tv_remark).text.toString()

            // Blank input is allowed, so a remark can be cleared. The loading shown here is hidden
            // in the setRemarkRes observer, whether the call succeeds or fails.
            showInput(
                null,
                "请填写备注名",
                "请输入备注名",
                preFill=oldName,
                allowEmpty=true,
                callback={ _, text ->
                    showLoading()
                    mViewModel.setFriendRemark(userBasicBean.memberId.toString(), text.toString())
                }
            )
        }
    }

    private fun fillUserInfo(){
        requireView().findViewById<TextView>(R.id.tv_hqNum).text = userBasicBean.haoqiuNum.toString()
        requireView().findViewById<TextView>(R.id.tv_gender).text = AppUtil.convertApiGender(mActivity,userBasicBean.sex)
        requireView().findViewById<TextView>(R.id.tv_city).text =userBasicBean.cityText + userBasicBean.areaText
        // A null or blank signature falls back to the str_none_signature text.
        requireView().findViewById<TextView>(R.id.tv_signature).text = if(userBasicBean.personSignText.isNullOrBlank()) getString(R.string.str_none_signature) else userBasicBean.personSignText!!
        requireView().findViewById<TextView>(R.id.tv_age).text = userBasicBean.age.toString()
    }

    /**
     * 创建liveData观察者
     */
    override fun createObserver() {
        mViewModel.setRemarkRes.observe(viewLifecycleOwner, Observer { res ->
            hideLoading()
            if(res.isSuccess){
                // On success the label takes the returned remark, and true is posted on
                // refresh_contacts so listeners can reload contacts. On failure the app error is
                // shown instead.
                requireView().findViewById<TextView>(R.id.tv_remark).text = res.data!!
                LiveEventBus.get("refresh_contacts", Boolean::class.javaObjectType).post(true)
            }else{
                showErrMessage(res.appError)
            }
        })
    }

    override fun layoutId(): Int = R.layout.fragment_user_information
}
