/*
 * Shows a member profile, which may be the signed-in user's own, from a chat id, member data and a
 * blacklist flag passed in the intent. initView fills three pager pages and wires the toolbar,
 * chat, follow, gift and avatar actions to the view model. Results return through LiveData. A
 * successful dataRes fills the header and hands labels, albums and basic info to the pages by
 * their index. attentionRes and giveGiftRes adjust counters in place. App-wide user info and
 * label-change bus events also refresh the screen. The page casts in createObserver assume
 * mFragments was filled in initView.
 */
package com.ellevik.hichat.ui.information

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.previewlibrary.GPreviewBuilder
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.member.MemberData
import com.ellevik.hichat.ext.gender2ImgRes
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.initUserInformation
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.roleToColor
import com.ellevik.hichat.ext.roleToImg
import com.ellevik.hichat.ext.roleToMineImg
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ext.showInput
import com.ellevik.hichat.ext.toImageUrl
import com.ellevik.hichat.data.bean.community.ImagePreviewBean
import com.ellevik.hichat.databinding.ActivityUserInformationBinding
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.ui.chat.ChatActivity
import com.ellevik.hichat.ui.mine.PersonalActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.util.GlideUtil
import com.ellevik.jetpackmvvm.util.ActivityMessenger
import com.ellevik.jetpackmvvm.util.GhostFragment
import com.ellevik.jetpackmvvm.util.putExtras

import kotlinx.android.synthetic.main.activity_user_information.*

class UserInformationActivity :
    BaseDbActivity<UserInformationViewModel, ActivityUserInformationBinding>() {
    // Tab icons are picked by pager position, so there must be one entry for each page in
    // mFragments.
    private val icons = intArrayOf(
        R.drawable.selector_information_label, R.drawable.selector_information_album,
        R.drawable.selector_information_info
    )
    // Set first thing in initView and used by every request; it holds an empty string when the
    // intent has no "user_tim_id" extra.
    private lateinit var mTimId: String
    // Starts as the intent's copy and is replaced by each successful dataRes. While it is null,
    // the settings menu and the own-profile edit button do nothing.
    private var mMemberData: MemberData? = null
    // Only read here to pass on to the settings screen.
    private var mIsBlack: Boolean = false
    // Empty until the first successful load, and passed unchanged to AddFriendActivity.
    private var mAllowType = ""
    // The pager is given this same list, so indexes here are the page positions.
    private var mFragments: MutableList<Fragment> = ArrayList()

    companion object {
        // Any String posted on LiveEventBus under this key makes this screen reload the profile.
        const val BUS_USER_LABEL_CHANGED = "label_changed"
    }

    override fun initView(savedInstanceState: Bundle?) {
        mTimId = intent.getStringExtra("user_tim_id") ?: ""
        mMemberData = intent.getParcelableExtra("member_data")
        mIsBlack = intent.getBooleanExtra("is_black", false)
        // The order here is fixed: index 0 labels, 1 album, 2 info. It must match the icons array
        // and the casts in createObserver. A recreated screen takes the pages the pager restored
        // (tagged "f" and their index), which the pager shows instead of new ones.
        mFragments.add(supportFragmentManager.findFragmentByTag("f0") ?: UserLabelFragment(mTimId))
        mFragments.add(supportFragmentManager.findFragmentByTag("f1") ?: UserInformationAlbumFragment(mTimId))
        mFragments.add(supportFragmentManager.findFragmentByTag("f2") ?: UserInformationFragment())
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The close button only finishes this screen.
        toolbar.initClose("个人资料") {
            finish()
        }
        // the settings menu is not offered for this fixed account id
        if (mTimId != 245.toString()) {
            toolbar.inflateMenu(R.menu.menu_setting)
        }
        // Returns true for every item, so each menu click counts as handled even when no branch
        // matches.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_setting -> {
                    // Before any member data is known the settings item is ignored.
                    mMemberData?.let { memberData ->
                        val settingIntent = Intent(this, UserFriendSettingActivity::class.java).putExtras(
                            "user_tim_id" to mTimId,
                            "member_data" to memberData,
                            "is_black" to mIsBlack
                        )
                        val fm = supportFragmentManager
                        val fragment = GhostFragment()
                        // Bumps the shared request code so each settings launch gets its own code.
                        ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                        // If settings returns is_delete set to true, this profile closes too. With
                        // any result, including null, the ghost fragment is removed again.
                        fragment.init(ActivityMessenger.sRequestCode, settingIntent) { result ->
                            if (result != null && result.getBooleanExtra("is_delete", false)) {
                                finish()
                            }
                            fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
                        }
                        // commitAllowingStateLoss lets the transaction go through even after the
                        // activity state has been saved.
                        fm.beginTransaction().add(fragment, GhostFragment::class.java.simpleName)
                            .commitAllowingStateLoss()
                    }
                }
            }
            true
        }
        mDatabind.vm = mViewModel
        view_pager.initUserInformation(this, mFragments)
        // The final true is autoRefresh, so tabs are rebuilt if the pager's adapter changes; each
        // tab takes icons[position].
        TabLayoutMediator(tab_layout, view_pager, true) { tab, position ->
            tab.setIcon(icons[position])
        }.attach()
        // Opens on the album page (index 1) rather than the first tab.
        tab_layout.getTabAt(1)?.select()
        tv_to_chat.setOnClickListener {
            // For a friend, this opens a one-to-one chat named after the shown nickname and closes
            // the profile. Otherwise it opens the add-friend screen with the allow type from the
            // last load.
            if (mViewModel.isFriend.get()) {
                val chatInfo = ChatInfo().apply {
                    type = V2TIMConversation.V2TIM_C2C
                    id = mTimId
                    chatName = tv_user_name.text.toString()
                }
                val chatIntent = Intent(this, ChatActivity::class.java)
                chatIntent.putExtra("chatInfo", chatInfo)
                startActivity(chatIntent)
                finish()
            } else {
                // Falls back to a fixed literal when the member data or its nickname is null.
                val nickName = mMemberData?.memberForBasicModel?.nickName ?: "好友"
                startActivity(
                    Intent(this, AddFriendActivity::class.java).putExtras(
                        "user_tim_id" to mTimId,
                        "nick_name" to nickName,
                        AddFriendActivity.EXTRA_ALLOW_TYPE to mAllowType
                    )
                )
            }
        }
        cl_attention.setOnClickListener {
            // On one's own profile this button edits personal data. On another profile it toggles
            // follow based on the current followed flag.
            if (mTimId == CacheUtil.getUser()?.timId.toString()) {
                mMemberData?.let { memberData ->
                    startActivity(Intent(this, PersonalActivity::class.java).putExtras("member_data" to memberData))
                }
            } else {
                if (mViewModel.followed.get()) {
                    mViewModel.unAttentionFriend(mTimId)
                } else {
                    mViewModel.attentionFriend(mTimId)
                }
            }
        }
        // Gift ids 1, 2 and 3 each pair with one counter. giveGiftRes uses the same ids to decide
        // which counter grows.
        tv_huashu.setOnClickListener {
            showGiveGiftDialog(1, mViewModel.huaShuCount.get())
        }
        tv_hua.setOnClickListener {
            showGiveGiftDialog(2, mViewModel.huaCount.get())
        }
        tv_bianbian.setOnClickListener {
            showGiveGiftDialog(3, mViewModel.bbCount.get())
        }
        // The avatar's on-screen bounds are passed so the preview can scale from where the image
        // sits.
        iv_avatar.setOnClickListener {
            val rect = Rect()
            iv_avatar.getGlobalVisibleRect(rect)
            GPreviewBuilder.from(this)
                .setData(mutableListOf(ImagePreviewBean(toImageUrl(mViewModel.userAvatar.get()), rect)))
                .setIsScale(true)
                .setCurrentIndex(0)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start()
        }
        // Own-profile layout: follow stats and the chat button are hidden, and the follow button
        // becomes an edit button. dataRes applies the same setup again after loading.
        if (mTimId == CacheUtil.getUser()?.timId.toString()) {
            group_attention.visibility = View.GONE
            tv_attention.text = "编辑个人资料"
            cl_attention.setBackgroundResource(R.drawable.selector_attention_button)
            tv_attention.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            tv_to_chat.visibility = View.GONE
        }
    }

    // Prefills the current count, or leaves the field empty when it is 0; empty or non-numeric
    // text sends nothing.
    private fun showGiveGiftDialog(giftId: Int, oldNum: Int) {
        showInput(
            message = "请输入礼物数量",
            hint = "礼物数量",
            preFill = if (oldNum == 0) "" else "$oldNum",
            inputType = InputType.TYPE_CLASS_NUMBER,
            callback = { _, text ->
                // A count too large for an int sends nothing.
                text.toString().toIntOrNull()?.let { mViewModel.giveGifts(mTimId, giftId, it) }
            }
        )
    }

    // The first load passes the intent's member data along with the id.
    override fun initData() {
        mViewModel.checkFriend(mTimId, mMemberData)
    }

    // Reload path used by the label-change event; it passes only the id.
    fun loadData() {
        mViewModel.checkFriend(mTimId)
    }

    override fun createObserver() {
        // A failure shows the error and leaves the header and pages unchanged.
        mViewModel.dataRes.observe(this, {
            if (it.isSuccess) {
                mMemberData = it.data!!
                mAllowType = it.data.memberForBasicModel.openFriendValidate
                tv_user_name.text = it.data.memberForBasicModel.nickName
                tv_user_name.roleToColor(it.data.memberForBasicModel.memberRoleId)
                iv_vipLevel.roleToImg(mViewModel.vipLevel.get())
                iv_gender.setImageResource(gender2ImgRes(it.data.memberForBasicModel.sex))
                if (mTimId == CacheUtil.getUser()?.timId.toString()) {
                    group_attention.visibility = View.GONE
                    tv_attention.text = "编辑个人资料"
                    cl_attention.setBackgroundResource(R.drawable.selector_attention_button)
                    tv_attention.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    tv_to_chat.visibility = View.GONE
                } else {
                    // isFollowed equal to 1 means followed: unfollow style and text with no add
                    // icon. Any other value shows follow with the add icon.
                    cl_attention.setBackgroundResource(if (it.data.isFollowed == 1) R.drawable.selector_unattention_button else R.drawable.selector_attention_button)
                    tv_attention.setText(if (it.data.isFollowed == 1) R.string.str_un_attention else R.string.str_attention)
                    tv_attention.setCompoundDrawablesWithIntrinsicBounds(if (it.data.isFollowed == 1) null else getDrawable(
                        R.mipmap.attention_add
                    ), null, null, null)
                    tv_to_chat.visibility = View.VISIBLE
                    // Follow stats show only when followNum is above 0, e.g. 0 hides the group and
                    // 3 shows it.
                    group_attention.visibility =
                        if (it.data.memberForBasicModel.followNum > 0) View.VISIBLE else View.GONE
                }
                (mFragments[0] as UserLabelFragment).labelList = it.data.memberForLabelModels
                (mFragments[1] as UserInformationAlbumFragment).albumList = it.data.memberForAlbumModels.toMutableList()
                (mFragments[2] as UserInformationFragment).userBasicBean = it.data.memberForBasicModel
            } else {
                // The error is shown and the previous member data and allow type are kept.
                showErrMessage(it.appError)
            }
        })
        // Each result updates the followed flag, the button and the fan count from the returned
        // state.
        mViewModel.attentionRes.observe(this, {
            parseState(it, { followed ->
                mViewModel.followed.set(followed)
                cl_attention.setBackgroundResource(if (followed) R.drawable.selector_unattention_button else R.drawable.selector_attention_button)
                tv_attention.setText(if (followed) R.string.str_un_attention else R.string.str_attention)
                // Following adds one fan and unfollowing removes one, e.g. 10 becomes 11 or 9. The
                // count is not reloaded from the server.
                mViewModel.fansCount.set(if (followed) mViewModel.fansCount.get() + 1 else mViewModel.fansCount.get() - 1)
            })
        })
        mViewModel.giveGiftRes.observe(this, {
            parseState(it, { giftBean ->
                when (giftBean.giftId) {
                    1 -> {
                        // Raises the count by the number just sent, e.g. 5 + 3 gives 8; the text follows it.
                        mViewModel.huaShuCount.set(mViewModel.huaShuCount.get() + giftBean.giftNum)
                    }
                    2 -> {
                        mViewModel.huaCount.set(mViewModel.huaCount.get() + giftBean.giftNum)
                    }
                    3 -> {
                        mViewModel.bbCount.set(mViewModel.bbCount.get() + giftBean.giftNum)
                    }
                }
            })
        })
        // App-wide user info only touches the header when it is for the shown id, so effectively
        // on one's own profile. The VIP badge then comes from memberRoleId through roleToMineImg
        // rather than from vipLevel.
        appViewModel.userInfo.observe(this, {
            it?.let { userInfo ->
                if (mTimId == userInfo.timId.toString()) {
                    GlideUtil.loadAvatar(this, userInfo.headImgUrl, iv_avatar)
                    tv_user_name.text = userInfo.nickName
                    iv_gender.setImageResource(gender2ImgRes(userInfo.gender))
                    iv_vipLevel.roleToMineImg(userInfo.memberRoleId)
                }
            }
        })
        // Any label change reloads the whole profile from the server.
        LiveEventBus.get(BUS_USER_LABEL_CHANGED, String::class.java).observe(this, {
            // Fetches the profile again, so the label page gets a fresh list through dataRes.
            loadData()
        })
    }

    // Layout that the view binding and the synthetic view references point to.
    override fun layoutId(): Int {
        return R.layout.activity_user_information
    }
}
