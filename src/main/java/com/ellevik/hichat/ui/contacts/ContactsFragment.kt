/*
 * Shows the friend list grouped under collapsible pinned headers, and reuses that one list for
 * several flows chosen by the "page_type" argument. The flows are browsing contacts, picking a
 * friend as a business card, picking members to create or invite into a chat group, and picking a
 * recipient to share a group or a card with. initView reads the arguments, sets up the toolbar and
 * menu for the mode, and wires the adapter. createObserver reacts to view-model results and
 * event-bus events. initData or lazyLoadData starts the first friend-list load, depending on
 * CacheUtil.isAutoLogin(). Selection is held twice and kept in step by the click handler:
 * mSelectedFriends holds the friend objects sent to the view model, and the adapter's
 * mSelectedInfoList holds child indexes per group.
 */
package com.ellevik.hichat.ui.contacts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.Toolbar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.BusinessCardBean
import com.ellevik.hichat.databinding.FragmentConversationBinding
import com.ellevik.hichat.ext.initImMenu
import com.ellevik.hichat.ext.init
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.loadServiceInit
import com.ellevik.hichat.ext.showEmpty
import com.ellevik.hichat.ext.showError
import com.ellevik.hichat.ext.showLoading
import com.ellevik.hichat.ext.showMessage
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ui.base.BaseDbFragment
import com.ellevik.hichat.ui.MainActivity
import com.ellevik.hichat.ui.chat.ChatActivity
import com.ellevik.hichat.ui.chatgroup.MyChatGroupActivity
import com.ellevik.hichat.ui.chatgroup.NewChatGroupActivity
import com.ellevik.hichat.ui.contacts.friendgroup.FriendGroupActivity
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.ui.mine.RechargeActivity
import com.ellevik.hichat.util.AppUtil
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.widget.pinnedheader.OnPinnedHeaderClickListener
import com.ellevik.hichat.widget.pinnedheader.PinnedHeaderItemDecoration
import com.ellevik.hichat.widget.pinnedheader.expand.OnItemChildClickListener
import com.ellevik.hichat.widget.pinnedheader.expand.RecyclerExpandBaseAdapter
import com.ellevik.jetpackmvvm.ext.util.dp2px
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.util.ActivityMessenger
import com.ellevik.jetpackmvvm.util.finish
import kotlinx.android.synthetic.main.fragment_contacts.*

class ContactsFragment : BaseDbFragment<ContactsViewModel, FragmentConversationBinding>() {

    // These values are matched against mPageType; any other value, including the default 0, takes
    // the main contacts page branch in initView and in the item click handler.
    companion object {
        /** 选择名片 */
        const val PAGE_TYPE_SELECT_CARD = 1

        /** 创建新群聊 */
        const val PAGE_TYPE_CREATE_CHAT_GROUP = 2

        /** 邀请群成员 */
        const val PAGE_TYPE_INVITE_CHAT_GROUP = 3

        /** 分享群 */
        const val PAGE_TYPE_SHARE_CHAT_GROUP = 4

        /** 分享好友 */
        const val PAGE_TYPE_SHARE_FRIEND = 5
    }

    // Read from "chat_group_id" in initView, with an empty string when the argument is absent;
    // only the invite flow passes it to the view model.
    private lateinit var mGroupId: String
    private lateinit var mAdapter: ContactsAdapter
    // Assigned in initView; its own retry callback refers to it, which works because the callback
    // runs only after the assignment has finished.
    private lateinit var mLoadSir: LoadService<Any>
    // Created in initView in every mode but shown only from the main page toolbar; onPause
    // dismisses it so it does not stay open over another screen.
    private var mMenuPopWindow: PopupWindow? = null

    /**
     * 页面类型
     * 0-通讯录主页面
     * 1-选择好友名片
     * 2-选择好友创建群聊
     * 3-邀请好友加入群聊
     * 4-分享群聊的好友选择
     * 5-分享名片的好友选择
     */
    private var mPageType = 0

    /** 群聊信息 */
    private var mChatGroupInfo: GroupInfo? = null

    /** 被分享的名片 */
    private var mShareCardBean: BusinessCardBean? = null

    /** 已选择的好友数组 */
    private var mSelectedFriends = mutableListOf<V2TIMFriendInfo>()

    override fun layoutId(): Int = R.layout.fragment_contacts

    override fun createObserver() {
        mViewModel.run {
            // Every list result first stops the pull-to-refresh spinner, whether it succeeded or
            // failed.
            dataResult.observe(viewLifecycleOwner, { response ->
                swipe_refresh.isRefreshing = false

                response.run {
                    if (isSuccess) {
                        // An empty success shows the empty state and leaves the adapter as it was;
                        // a non-empty result that is not a refresh changes nothing here, so only
                        // refresh results replace the list.
                        if (isEmpty) {
                            mLoadSir.showEmpty()
                        } else if (isRefresh) {
                            mLoadSir.showSuccess()
                            // The new list holds new friend objects, so a selection made on the
                            // old one starts over.
                            mSelectedFriends.clear()
                            mAdapter.mSelectedInfoList.clear()
                            (toolbar as Toolbar).menu.findItem(R.id.menu_done)?.title = "完成"
                            mAdapter.mDataList = response.listData
                        }
                    } else {
                        mLoadSir.showError(this@ContactsFragment, appError)
                    }
                }
            })

            // Answers the getFriendInfo call made in select-card mode. A non-null bean is copied
            // into a BusinessCardBean and returned to the caller under "business_card"; null
            // finishes with RESULT_CANCELED.
            hqNumResult.observe(viewLifecycleOwner, { bean ->
                if (bean != null) {
                    val businessCardBean = BusinessCardBean(
                        bean.memberId.toString(),
                        bean.haoqiuNum.toString(),
                        bean.nickName,
                        bean.headImgUrl,
                        bean.memberRoleId
                    )
                    activity?.finish("business_card" to businessCardBean)
                } else {
                    activity?.setResult(Activity.RESULT_CANCELED)
                    activity?.finish()
                }
            })

            // Any "refresh_contacts" event reloads the list; the Boolean payload is ignored.
            LiveEventBus.get("refresh_contacts", Boolean::class.javaObjectType).observe(
                viewLifecycleOwner,
                { _ ->
                    mViewModel.getFriendList()
                })

            // The posted flag turns the badge dot on the new-friend entry on or off; this observer
            // uses the fragment itself as lifecycle owner rather than viewLifecycleOwner.
            LiveEventBus.get("show_friend_application_point", Boolean::class.javaObjectType)
                .observe(this@ContactsFragment, { show ->
                    siv_new_friend.showBadgeDot(show)
                })

            // After a successful group creation, the user is sent on through
            // AppUtil.gotoMsgFragment; failures only show the error, so the selection stays and
            // the user can tap done again.
            createChatGroupResult.observe(
                viewLifecycleOwner,
                { response ->
                    if (response.isSuccess) {
                        activity?.showToast("创建成功")
                        AppUtil.gotoMsgFragment(mActivity)
                    } else {
                        showErrMessage(response.appError)
                    }
                })

            inviteMemberResult.observe(
                viewLifecycleOwner,
                { response ->
                    if (response.isSuccess) {
                        mActivity.showToast("邀请成功")
                        // Hands "invite_result" = true back to whoever opened this screen, then
                        // closes the host activity.
                        ActivityMessenger.finish(this@ContactsFragment, "invite_result" to true)
                        activity?.finish()
                    } else {
                        showErrMessage(response.appError)
                    }
                }
            )
        }
    }

    override fun onPause() {
        super.onPause()
        mMenuPopWindow?.dismiss()
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Missing arguments leave the fragment in main-page mode 0 with no group or card data.
        mPageType = arguments?.getInt("page_type") ?: 0
        mChatGroupInfo =
            arguments?.getSerializable("chat_group_info") as GroupInfo?
        mGroupId = arguments?.getString("chat_group_id") ?: ""
        mShareCardBean = arguments?.getParcelable("business_card")

        mMenuPopWindow = initImMenu(showFriendGroup = true,
            searchClick = {
                ActivityMessenger.startActivity<NewFriendActivity>(this@ContactsFragment)
            }, createClick = {
                CacheUtil.getUser()?.let { userBean ->
                    if (userBean.memberRoleId == 3) {
                        // The one-group limit is checked only when the host is MainActivity; with
                        // any other host the count is not checked.
                        if (mActivity is MainActivity) {
                            val activity = mActivity as MainActivity
                            if (activity.myGroupCount > 0) {
                                showMessage("抱歉，您最多可以创建一个群聊。")
                                // Leaves the let block, so the creation screen is not opened.
                                return@let
                            }
                        }
                        ActivityMessenger.startActivity<NewChatGroupActivity>(this@ContactsFragment)
                    } else {
                        showMessage("超级会员才可以创建群聊，请升级会员", positiveAction = {
                            ActivityMessenger.startActivity<RechargeActivity>(this@ContactsFragment)
                        })
                    }
                }
            }, manageClick = {
                ActivityMessenger.startActivity<FriendGroupActivity>(
                    mActivity,
                    "page_type" to FriendGroupActivity.PAGE_TYPE_GROUP_MANAGE
                )
            }
        )

        // Retry from the error or empty state shows the loading state and reloads; the dataResult
        // observer then replaces that state.
        mLoadSir = swipe_refresh.loadServiceInit {
            // 点击重试时触发的操作
            mLoadSir.showLoading()
            mViewModel.getFriendList()
        }

        // Pull-to-refresh reloads the list; the spinner is stopped in the dataResult observer.
        swipe_refresh.init {
            mViewModel.getFriendList()
        }


        when (mPageType) {
            // These three modes act on a single tap, so they have no done menu; their close button
            // finishes through ActivityMessenger, while the create and invite modes call
            // activity.finish().
            PAGE_TYPE_SELECT_CARD, PAGE_TYPE_SHARE_CHAT_GROUP, PAGE_TYPE_SHARE_FRIEND -> {
                (toolbar as Toolbar).let { tb ->
                    tb.initClose("选择好友") {
                        ActivityMessenger.finish(this@ContactsFragment)
                    }
                }
            }
            PAGE_TYPE_CREATE_CHAT_GROUP -> {
                (toolbar as Toolbar).let { tb ->
                    tb.initClose("选择好友") {
                        activity?.finish()
                    }

                    tb.inflateMenu(R.menu.menu_done)
                    tb.setOnMenuItemClickListener {
                        when (it.itemId) {
                            R.id.menu_done -> {
                                // Creation needs the group info passed as "chat_group_info";
                                // without it the screen shows a toast and closes instead of
                                // sending the request.
                                if (mChatGroupInfo == null) {
                                    activity?.let { ctx ->
                                        ctx.showToast("参数不全，请重试")
                                    }
                                    activity?.finish()
                                } else if (mSelectedFriends.isEmpty()) {
                                    activity?.let { ctx ->
                                        ctx.showToast("请选择群成员")
                                    }
                                } else {
                                    // The !! holds because the null case was handled in the first
                                    // branch.
                                    mViewModel.createChatGroup(
                                        mChatGroupInfo!!,
                                        mSelectedFriends
                                    )
                                }
                            }
                        }
                        // Returning true marks every menu click as handled, including ids other
                        // than menu_done.
                        true
                    }
                }
            }
            // Unlike creation, inviting does not check any group argument; it sends mGroupId as
            // read, which may be an empty string.
            PAGE_TYPE_INVITE_CHAT_GROUP -> {
                (toolbar as Toolbar).let { tb ->
                    tb.initClose("选择好友") {
                        activity?.finish()
                    }
                    tb.inflateMenu(R.menu.menu_done)
                    tb.setOnMenuItemClickListener {
                        when (it.itemId) {
                            R.id.menu_done -> {
                                if (mSelectedFriends.isEmpty()) {
                                    activity?.let { ctx ->
                                        ctx.showToast("请选择群成员")
                                    }
                                } else {
                                    mViewModel.inviteUserToGroup(
                                        mGroupId,
                                        mSelectedFriends
                                    )
                                }

                            }
                        }
                        true
                    }
                }
            }
            else -> {
                // Only the main page shows the new-friend and chat-group entries and the add icon
                // that opens the popup menu.
                group_menu.visibility = View.VISIBLE
                (toolbar as Toolbar).let { tb ->
                    tb.title = "通讯录"
                    tb.inflateMenu(R.menu.menu_add_icon)
                    tb.setOnMenuItemClickListener {
                        if (it.itemId == R.id.menu_more) {
                            // Places the popup at the top end of the window, offset by 14dp from
                            // the end edge and 70dp from the top, each converted to pixels.
                            mMenuPopWindow?.showAtLocation(
                                tb,
                                Gravity.TOP or Gravity.END, mActivity.dp2px(14), mActivity.dp2px(70)
                            )
                        }
                        true
                    }
                }
            }
        }


        mAdapter = ContactsAdapter()
        recycler_view.run {
            adapter = mAdapter
            // Group rows are drawn as headers that stay pinned at the top while their children
            // scroll.
            addItemDecoration(PinnedHeaderItemDecoration())
            setOnPinnedHeaderClickListener(object : OnPinnedHeaderClickListener {
                override fun onPinnedHeaderClick(adapterPosition: Int) {
                    // Tapping the pinned header expands or collapses the group at that adapter
                    // position.
                    mAdapter.switchExpand(adapterPosition)
                }
            })
        }
        // 子项点击事件
        mAdapter.setOnItemClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: RecyclerExpandBaseAdapter<*, *, *>,
                view: View,
                groupPosition: Int,
                childPosition: Int
            ) {
                // Positions index the adapter's current mDataList, so a refresh that replaces the
                // list also changes what these positions point to.
                val friendInfo = mAdapter.mDataList[groupPosition].childList[childPosition]
                when (mPageType) {
                    PAGE_TYPE_SELECT_CARD -> {
                        mViewModel.getFriendInfo(friendInfo.userID)
                    }
                    PAGE_TYPE_CREATE_CHAT_GROUP, PAGE_TYPE_INVITE_CHAT_GROUP -> {
                        // Toggles one child's selection. Example: with nothing selected in group
                        // 2, tapping child 0 stores [0] and adds the friend; tapping it again
                        // removes 0 and the friend, leaving an empty list that the next tap treats
                        // like the first.
                        var childIndexList = mAdapter.mSelectedInfoList[groupPosition]
                        if (childIndexList.isNullOrEmpty()) {
                            childIndexList = mutableListOf(childPosition)
                            mSelectedFriends.add(friendInfo)
                        } else {
                            if (childIndexList.contains(childPosition)) {
                                childIndexList.remove(childPosition)
                                mSelectedFriends.remove(friendInfo)
                            } else {
                                childIndexList.add(childPosition)
                                mSelectedFriends.add(friendInfo)
                            }
                        }

                        mAdapter.mSelectedInfoList[groupPosition] = childIndexList
                        // A full rebind redraws the check state of every row after the change.
                        mAdapter.notifyDataSetChanged()

                        // Example: with three friends selected, the title becomes "完成(3)".
                        val menuItemTitle = if (mSelectedFriends.isEmpty()) "完成" else {
                            "完成(${mSelectedFriends.size})"
                        }
                        (toolbar as Toolbar).menu.findItem(R.id.menu_done).title = menuItemTitle
                    }
                    // Asks for confirmation, then opens a one-to-one ChatActivity with the tapped
                    // friend and passes a card built from the group info. Nothing happens when no
                    // group info was passed.
                    PAGE_TYPE_SHARE_CHAT_GROUP -> {
                        mChatGroupInfo?.let { chatGroupInfo ->
                            showMessage("确定向'${friendInfo.userProfile.nickName}'推荐'${chatGroupInfo.groupName}'群聊吗", positiveAction = {
                                val businessCardBean = BusinessCardBean(
                                        "",
                                        chatGroupInfo.id,
                                        chatGroupInfo.groupName,
                                        chatGroupInfo.faceUrl,
                                        0,
                                        true
                                )
                                val chatInfo = ChatInfo()
                                chatInfo.type = V2TIMConversation.V2TIM_C2C
                                chatInfo.id = friendInfo.userID
                                // 没有备注时使用昵称
                                chatInfo.chatName = if (friendInfo.friendRemark.isEmpty()) friendInfo.userProfile.nickName else friendInfo.friendRemark

                                val intent = Intent(activity, ChatActivity::class.java)
                                intent.putExtra("chatInfo", chatInfo)
                                intent.putExtra(
                                        "business_card",
                                        businessCardBean)
                                activity?.startActivity(intent)
                            })
                        }
                    }
                    // Opens the one-to-one chat at once, without confirmation, and passes the
                    // received card on unchanged. Nothing happens when no "business_card" argument
                    // was given.
                    PAGE_TYPE_SHARE_FRIEND -> {
                        mShareCardBean?.let {
                            val chatInfo = ChatInfo()
                            chatInfo.type = V2TIMConversation.V2TIM_C2C
                            chatInfo.id = friendInfo.userID
                            // 没有备注时使用昵称
                            chatInfo.chatName = if (friendInfo.friendRemark.isEmpty()) friendInfo.userProfile.nickName else friendInfo.friendRemark

                            val intent = Intent(activity, ChatActivity::class.java)
                            intent.putExtra("chatInfo", chatInfo)
                            intent.putExtra(
                                    "business_card",
                                    it)
                            activity?.startActivity(intent)
                        }
                    }
                    else -> {
                        // On the main page, a tap opens the friend's profile, keyed by their IM
                        // user id.
                        ActivityMessenger.startActivity<UserInformationActivity>(mActivity, "user_tim_id" to friendInfo.userID)
                    }
                }
            }
        })

        siv_new_friend.setOnClickListener { ActivityMessenger.startActivity<NewFriendActivity>(this@ContactsFragment) }

        siv_chat_group.setOnClickListener { ActivityMessenger.startActivity<MyChatGroupActivity>(this@ContactsFragment) }
    }

    override fun initData() {
        // initData loads only when CacheUtil.isAutoLogin() is true, and lazyLoadData only when it
        // is false, so for a given value of that check only one of the two requests the list.
        if(CacheUtil.isAutoLogin()) {
            mViewModel.getFriendList()
        }
    }

    /**
     * 视图显示时加载数据
     */
    override fun lazyLoadData() {
        if (!CacheUtil.isAutoLogin()) {
            mViewModel.getFriendList()
        }
    }
}
