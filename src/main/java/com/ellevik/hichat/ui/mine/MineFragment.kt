/*
 * Shows the signed-in user's profile page: a header of avatar, name, gender, role and signature,
 * plus counters and menu rows that open other screens. The header is filled first from the cached
 * user in initView, then refilled whenever appViewModel.userInfo emits. initData asks the view
 * model for the full member record, and its result lands in mMemberBean. Several clicks and both
 * share methods act only once that record exists. QQ sharing depends on mTencent and
 * mQQShareListener, which initView must set up first.
 */
package com.ellevik.hichat.ui.mine

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.vanniktech.emoji.EmojiTextView
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.member.MemberData
import com.ellevik.hichat.data.bean.member.MemberGiftBean
import com.ellevik.hichat.databinding.FragmentConversationBinding
import com.ellevik.hichat.ext.gender2ImgRes
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.roleToMineImg
import com.ellevik.hichat.ui.base.BaseDbFragment
import com.ellevik.hichat.ui.chat.ChatActivity
import com.ellevik.hichat.ui.community.CommunityActivity
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.ui.mine.help.HelpFeedBackActivity
import com.ellevik.hichat.util.Bus
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.util.GlideUtil
import com.ellevik.hichat.util.pay.QQHelper
import com.ellevik.hichat.util.pay.WeiXinHelper
import com.ellevik.hichat.widget.SettingItemView
import com.ellevik.jetpackmvvm.base.appContext
import com.ellevik.jetpackmvvm.ext.util.showErrToast
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.util.ActivityMessenger

/**
 * @description 我的
 */
class MineFragment : BaseDbFragment<MineViewModel, FragmentConversationBinding>() {
    /**
     * Created in initView; shareToQQ uses it, so calling that method before initView would fail on
     * an uninitialised lateinit.
     */
    private lateinit var mTencent: Tencent
    /**
     * Shared by both QQ paths, so friend and QZone shares show the same success, error and cancel
     * toasts.
     */
    private lateinit var mQQShareListener: IUiListener

    /**
     * Stays null until the first successful myInformationResult. Until then the user-info, label,
     * settings and invite-share actions do nothing, because they are wrapped in mMemberBean?.let.
     */
    var mMemberBean: MemberData? = null

    override fun initView(savedInstanceState: Bundle?) {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", appContext)
        mQQShareListener = object : IUiListener {
            override fun onComplete(response: Any) {
                mActivity.showToast("QQ分享成功")
            }

            override fun onError(uiError: UiError) {
                mActivity.showToast("QQ分享失败>${uiError.errorCode} ${uiError.errorMessage}")
            }

            override fun onCancel() {
                mActivity.showToast("取消QQ分享")
            }
        }
        offsetStatusBar(R.id.cl_mine_parent)
        // If no user is cached the header keeps its layout defaults; initData also sends no
        // request in that case.
        CacheUtil.getUser()?.apply {
            GlideUtil.loadAvatar(mActivity, headImgUrl, requireView().findViewById(R.id.iv_avatar))
            requireView().findViewById<EmojiTextView>(R.id.tv_user_name).text=nickName
            requireView().findViewById<ImageView>(R.id.iv_gender).setImageResource(gender2ImgRes(gender))
            requireView().findViewById<ImageView>(R.id.iv_vipLevel).roleToMineImg(memberRoleId)
            requireView().findViewById<TextView>(R.id.tv_userSignature).text=if(userSignature.isEmpty()) getString(R.string.str_none_signature) else userSignature
        }
        initViewClicks()
    }

    private fun initViewClicks() {

        requireView().findViewById<ConstraintLayout>(R.id.cl_user_info).clickNoRepeat {
            mMemberBean?.let {
                ActivityMessenger.startActivity<UserInformationActivity>(this, "user_tim_id" to it.memberForBasicModel.memberId.toString(),"member_data" to it)
            }
        }
        requireView().findViewById<SettingItemView>(R.id.siv_personal_album).clickNoRepeat {
            // With no cached user the album opens with "0" as the id, not the real one.
            ActivityMessenger.startActivity<UserMomentActivity>(this, "user_tim_id" to (CacheUtil.getUser()?.timId ?: 0).toString())
        }
        requireView().findViewById<SettingItemView>(R.id.siv_my_hall).clickNoRepeat {
            ActivityMessenger.startActivity<CommunityActivity>(this, "page_type" to "my_community")
        }
        requireView().findViewById<SettingItemView>(R.id.siv_messages).clickNoRepeat {
            ActivityMessenger.startActivity<RepliesActivity>(this)
        }
        requireView().findViewById<SettingItemView>(R.id.siv_label).clickNoRepeat {
            mMemberBean?.let {
                ActivityMessenger.startActivity<MyLabelsActivity>(this, "member_data" to it)
            }
        }
        requireView().findViewById<SettingItemView>(R.id.siv_recharge).clickNoRepeat {
            ActivityMessenger.startActivity<RechargeActivity>(this)
        }


        requireView().findViewById<ImageView>(R.id.iv_setting).clickNoRepeat {
            mMemberBean?.let {
                ActivityMessenger.startActivity<SettingActivity>(this, "member_data" to it)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_me_followed).clickNoRepeat {
            mActivity.showToast("我关注的人")
        }

        requireView().findViewById<SettingItemView>(R.id.siv_inviteUser).clickNoRepeat {
            // Binding the dialog to this fragment as lifecycle owner lets the library dismiss it
            // when the fragment is destroyed.
            val dialog =MaterialDialog(mActivity, BottomSheet(LayoutMode.WRAP_CONTENT)).lifecycleOwner(this)
                .cornerRadius(10f)
            dialog.title(text = "好逑")
            //创建分享dialogview
            dialog.customView(R.layout.dialog_share_app)
            val wechatTv = dialog.getCustomView().findViewById<TextView>(R.id.tv_wechat)
            val wxInTimeLineTv = dialog.getCustomView().findViewById<TextView>(R.id.tv_wxInTimeLine)
            val qqFriendTv = dialog.getCustomView().findViewById<TextView>(R.id.tv_qqFriend)
            val qZoneTv = dialog.getCustomView().findViewById<TextView>(R.id.tv_qzone)
            //点击分享的操作
            wechatTv .clickNoRepeat {
                dialog.dismiss()
                shareToWeiXin(false)
            }
            wxInTimeLineTv.clickNoRepeat {
                dialog.dismiss()
                shareToWeiXin(true)
            }
            qqFriendTv.clickNoRepeat {
                dialog.dismiss()
                shareToQQ(false)
            }
            qZoneTv.clickNoRepeat {
                dialog.dismiss()
                shareToQQ(true)
            }
            dialog.negativeButton(text = "关闭") {
                dialog.dismiss()
            }
            dialog.show()
        }
        requireView().findViewById<SettingItemView>(R.id.siv_help).clickNoRepeat {
            ActivityMessenger.startActivity<HelpFeedBackActivity>(this)
        }
        requireView().findViewById<SettingItemView>(R.id.siv_kefu).clickNoRepeat {
            // Opens a one-to-one chat with a fixed id and display name. No lookup is made, so
            // changing the contact means editing these literals.
            val chatInfo = ChatInfo()
            // 单聊
            chatInfo.type = V2TIMConversation.V2TIM_C2C
            chatInfo.id = "245"
            chatInfo.chatName = "好逑APP官方客服"

            val intent = Intent(activity, ChatActivity::class.java)
            intent.putExtra("chatInfo", chatInfo)
            // The safe call skips the launch if the fragment is no longer attached to an activity.
            activity?.startActivity(intent)
        }
    }

    override fun initData() {
        CacheUtil.getUser()?.let {
            // The cached user's timId is sent as a string; the result arrives through
            // myInformationResult in createObserver.
            mViewModel.getMyInformation(it.timId.toString())
        }

    }

    override fun createObserver() {
        /**
         * 请求结果
         */
        mViewModel.myInformationResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                // Stored first, so the clicks gated on mMemberBean work as soon as the counters
                // are shown.
                mMemberBean=it
               requireView().findViewById<TextView>(R.id.tv_like_me ).text=getGiftsCount(it.memberForGiftModels).toString()
                // The followed counter reads followNum1 and the fans counter reads followNum; they
                // are easy to swap by mistake.
                requireView().findViewById<TextView>(R.id.tv_me_followed).text=it.memberForBasicModel.followNum1.toString()
                requireView().findViewById<TextView>(R.id.tv_my_fans).text=it.memberForBasicModel.followNum.toString()
            },{
                mActivity.showErrToast(it)
            })
        }

        appViewModel.userInfo.observe(viewLifecycleOwner) {
            it?.apply {
                // Every userInfo emission calls initData again, so each profile change also
                // refetches the member record and refreshes the counters.
                initData()
                GlideUtil.loadAvatar(mActivity, headImgUrl, requireView().findViewById(R.id.iv_avatar))
                requireView().findViewById<EmojiTextView>(R.id.tv_user_name).text=nickName
                requireView().findViewById<ImageView>(R.id.iv_gender).setImageResource(gender2ImgRes(gender))
                requireView().findViewById<ImageView>(R.id.iv_vipLevel).roleToMineImg(memberRoleId)
                requireView().findViewById<TextView>(R.id.tv_userSignature).text=if(userSignature.isEmpty()) getString(R.string.str_none_signature) else userSignature
            }
        }
        //LiveEventBus开启监听小红点
        Bus.observe<Boolean>("mine_message_dot", viewLifecycleOwner) {
            // The event carries a Boolean: true shows the badge dot on the messages row and false
            // hides it.
            requireView().findViewById<SettingItemView>(R.id.siv_messages).showBadgeDot(it)
        }
    }
    /**
     * Drops every gift whose giftId is 3, then adds up giftNum for the rest. For example, gifts
     * (id 1, 2), (id 3, 5) and (id 2, 4) give 2 + 4 = 6, and an empty list gives 0.
     */
    fun getGiftsCount(gifts: List<MemberGiftBean>): Int = gifts.filterNot { it.giftId==3 }.sumBy { it.giftNum }

    /**
     * isTimeLine picks the target: true posts to the timeline, false sends to a chat. Nothing
     * happens before the member record has loaded.
     */
    fun shareToWeiXin(isTimeLine:Boolean){
        mMemberBean?.let {
            val  code =it.memberForBasicModel.haoqiuNum
            // The timeline share uses the long description as its title, while the chat share gets
            // a short name. The description itself is the same in both cases.
            val title =  if(isTimeLine) "专门为迎合高端用户交友需求所打造的网络交友社区，以“遇见浪漫”为主题。" else "好逑交友"
            val des =     "专门为迎合高端用户交友需求所打造的网络交友社区，以“遇见浪漫”为主题。"
            // The member's haoqiuNum goes into the share link as a query parameter, so each user
            // shares a personal link.
            val shareUrl = "http://wx.example/#/index?haoqiuNum=$code"
            WeiXinHelper.getInstance(mActivity).startWXShare("YOUR_WX_APP_ID", shareUrl,title,des,isTimeLine, object : WeiXinHelper.OnWxHelperListener{
                override fun onWxSuccess(wxCode: String?) {
                    mActivity.showToast("微信分享成功")
                }

                override fun onWxError(errCode: Int, errMsg: String) {
                    mActivity.showToast("微信分享失败>$errCode $errMsg")
                }

                override fun onWxCancel() {
                    mActivity.showToast("您取消了微信分享")
                }
            })
        }
    }

    /**
     * isQZone picks QZone when true and a QQ friend chat when false. Both paths report back
     * through mQQShareListener, and neither runs before the member record exists.
     */
    fun shareToQQ(isQZone:Boolean){
        mMemberBean?.let {
            val shareUrl = "http://wx.example/#/index?haoqiuNum=${it.memberForBasicModel.haoqiuNum}"

            val shareTitle =  "好逑交友"
            val sharDesc =     "专门为迎合高端用户交友需求所打造的网络交友社区，以“遇见浪漫”为主题。"
            val shareImgUrl = "https://s3.ax1x.com/2020/12/28/r7Zf0K.png"

            if(isQZone){
                // QZone takes a list of image URLs, here holding a single image. The friend share
                // below passes empty strings for its third and fifth arguments instead.
                val params=QQHelper.createDefaultQZoneShare(shareTitle, shareUrl, arrayListOf(shareImgUrl),sharDesc)
                mTencent.shareToQzone(mActivity, params, mQQShareListener)
            }else{
                val params=QQHelper.createDefaultQQShare(shareTitle, shareUrl, "",sharDesc,"")
                mTencent.shareToQQ(mActivity, params, mQQShareListener)
            }
        }
    }

    /**
     * Supplies the layout that all the findViewById lookups in this class run against.
     */
    override fun layoutId(): Int = R.layout.fragment_mine
}
