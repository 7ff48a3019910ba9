/*
 * Renders the settings page of one chat group and lets the user change it. initData shows the
 * loading indicator and asks the view model for the group info; the observers in createObserver
 * draw each result and hide the indicator. Click handlers call view model methods, and their
 * results come back through the matching observers. The group info result sets mGroupInfo and
 * mIsGroupManager, which the QR code, editing and member list code read later. The member grid
 * mixes real members with up to two action entries, which are told apart by their role value.
 */
package com.ellevik.hichat.ui.chatgroup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.utils.MDUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.member.ChatGroupMemberBean
import com.ellevik.hichat.databinding.ActivityChatGroupManagementBinding
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.isBlank
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ext.showInput
import com.ellevik.hichat.ext.showMessage
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.ui.base.ReportActivity
import com.ellevik.hichat.ui.contacts.ContactsActivity
import com.ellevik.hichat.ui.contacts.ContactsFragment
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.util.AppUtil
import com.ellevik.hichat.util.GlideUtil
import com.ellevik.hichat.util.PictureSelectorGlideEngine
import com.ellevik.hichat.widget.SpaceItemDecoration
import com.ellevik.jetpackmvvm.ext.util.dp2px
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.util.ActivityMessenger
import kotlinx.android.synthetic.main.activity_chat_group_management.*
import java.io.File

class ChatGroupManagementActivity :
    BaseDbActivity<ChatGroupManagementViewModel, ActivityChatGroupManagementBinding>() {

    /**
     * Holds the member grid; setList replaces its contents on refresh, and the cached footer is
     * added to it or removed from it.
     */
    private lateinit var mAdapter: MemberAdapter
    /**
     * Read once in initView from the "chat_group_id" extra; every view model call and every
     * launched screen takes this value.
     */
    private lateinit var mGroupId: String

    /**
     * The "all members" footer, inflated on first use and cached so the member list observer can
     * remove the same instance later.
     */
    private var mAllMemberView: View? = null

    /**
     * Null until groupInfoResult succeeds, so the QR code click does nothing before then.
     */
    private var mGroupInfo: V2TIMGroupInfo? = null

    /**
     * False until group info has loaded; the edit handlers and the member list observer read it at
     * the time they run.
     */
    var mIsGroupManager = false

    /**
     * Only wires views and listeners; data loading starts in initData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mGroupId = intent.getStringExtra("chat_group_id") ?: ""
        findViewById<Toolbar>(R.id.toolbar).initClose("群聊信息") {
            finish()
        }
        mAdapter = MemberAdapter()
        recycler_view.adapter = mAdapter
        recycler_view.addItemDecoration(SpaceItemDecoration(5, dp2px(16)))
        // Sends each click according to the item's role: the two action roles open other screens,
        // and any other role is a real member.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val member = mAdapter.getItem(position)
            when (member.role) {
                TYPE_CHAT_GROUP_INVITE_MEMBER -> {
                    ActivityMessenger.startActivityForResult<ContactsActivity>(
                        this,
                        "page_type" to ContactsFragment.PAGE_TYPE_INVITE_CHAT_GROUP,
                        "chat_group_id" to mGroupId
                    ) {
                        // The callback gets the returned Intent, and the page closes only when the
                        // contacts screen reports invite_result as true.
                        if (it?.getBooleanExtra("invite_result", false) == true) {
                            finish()
                        }
                    }
                }

                TYPE_CHAT_GROUP_DELETE_MEMBER -> {
                    // Passes the current role so the member screen can decide what may be removed.
                    ActivityMessenger.startActivityForResult<ChatGroupMemberActivity>(
                        this,
                        "chat_group_id" to mGroupId,
                        "chat_group_role" to mViewModel.groupRole.get(),
                        "page_type" to ChatGroupMemberActivity.PAGE_TYPE_DELETE_MEMBER
                    ) {
                        // Reloads the members whenever the delete screen returns, whatever it
                        // returns.
                        mViewModel.getChatGroupMemberList(mGroupId)
                    }
                }

                else -> {
                    // Opens the profile of a real member by timId.
                    ActivityMessenger.startActivity<UserInformationActivity>(
                        this,
                        "user_tim_id" to member.timId
                    )
                }
            }
        }
        // Non-managers can't change the avatar. The picker returns one square-cropped image to
        // onActivityResult under CHOOSE_REQUEST.
        siv_chat_group_avatar.setOnClickListener {
            if (!mIsGroupManager) {
                return@setOnClickListener
            }
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureSelectorGlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .withAspectRatio(1, 1)
                .isEnableCrop(true)
                .rotateEnabled(false)
                .isSingleDirectReturn(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
        // Builds a UIKit GroupInfo from the loaded V2TIMGroupInfo so the contacts screen can share
        // the group; name and chat name both take the group name, and the type is fixed to
        // "Public".
        siv_chat_group_qr_code.setOnClickListener {
            mGroupInfo?.let {
                val item = GroupInfo()
                item.setGroupName(it.groupName)
                item.setChatName(it.groupName)
                item.setGroupType("Public")
                item.setFaceUrl(it.faceUrl)
                item.setId(it.groupID)
                ActivityMessenger.startActivity<ContactsActivity>(
                    this,
                    "chat_group_info" to item,
                    "page_type" to ContactsFragment.PAGE_TYPE_SHARE_CHAT_GROUP
                )
            }
        }
        siv_chat_group_name.setOnClickListener { _ ->
            if (!mIsGroupManager) {
                return@setOnClickListener
            }
            // Prefilled with the current subtitle; the result comes back through
            // editGroupNameResult, which writes the new name into the subtitle.
            showInput(
                title = "修改群聊名称",
                hint = "请输入群聊名称",
                preFill = siv_chat_group_name.subTitle
            ) { _, text ->
                showLoading()
                mViewModel.editChatGroupName(mGroupId, text.toString())
            }
        }
        // Any member may set their own card, so there is no manager check; on success the member
        // list reloads.
        siv_self_name_card.setOnClickListener {
            showInput(
                title = "修改我的群昵称",
                hint = "请输入您的群昵称",
                preFill = siv_self_name_card.subTitle
            ) { _, text ->
                showLoading()
                mViewModel.setMyGroupNameCard(mGroupId, text.toString())
            }
        }
        siv_chat_group_notification.setOnClickListener {
            if (!mIsGroupManager) {
                return@setOnClickListener
            }
            // The bottom sheet is tied to this activity's lifecycle, so it is dismissed with the
            // page.
            val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).lifecycleOwner(this)
            dialog.title(text = "编辑群公告")
            dialog.cornerRadius(10f)
            dialog.customView(R.layout.layout_multi_line_input)
            val contentView = dialog.getCustomView().findViewById<EditText>(R.id.et_input_content)
            // Prefills the editor only when a notice is shown, so the placeholder is never copied
            // into it.
            if (!tv_notification.isBlank()) {
                contentView.setText(tv_notification.text.toString())
            }
            // Focus comes first, then the soft keyboard is asked for explicitly so typing can
            // start at once.
            contentView.requestFocus()
            val imm = dialog.windowContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(contentView, InputMethodManager.SHOW_IMPLICIT)
            with(MDUtil) {
                // Keeps the positive button enabled only while the text is not empty.
                contentView.textChanged { content ->
                    dialog.setActionButtonEnabled(WhichButton.POSITIVE, content.isNotEmpty())
                }
            }
            dialog.positiveButton(text = "确定")
            dialog.negativeButton(text = "取消")
            // Reads the editor text at click time, so the latest text is sent.
            dialog.positiveButton {
                showLoading()
                mViewModel.editChatGroupNotification(mGroupId, contentView.text.toString())
            }
            dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(getColor(R.color.colorPrimary))
            dialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(getColor(R.color.colorSecondText))
            dialog.show()
        }
        siv_chat_group_managers.setOnClickListener {
            ActivityMessenger.startActivity<ChatGroupMemberActivity>(
                this,
                "chat_group_id" to mGroupId,
                "page_type" to ChatGroupMemberActivity.PAGE_TYPE_MANAGE_MEMBER
            )
        }
        // Each toggle sends the new state; setAddOptResult then sets the switch to the value it
        // reports.
        siv_chat_group_add_opt.setOnCheckedChangeListener { _, checked ->
            showLoading()
            mViewModel.setChatGroupAddOpt(mGroupId, checked)
        }
        siv_chat_group_application.clickNoRepeat {
            ActivityMessenger.startActivity<ChatGroupApplicationActivity>(this)
        }
        // Checked means the group's messages are not received, matching how the group info result
        // sets the switch.
        siv_chat_group_receive_opt.setOnCheckedChangeListener { _, checked ->
            showLoading()
            mViewModel.setChatGroupReceiveOpt(mGroupId, checked)
        }
        // The pin state is set before the listener is attached, so setting the initial value can't
        // send a pin request.
        siv_top_chat_group.setChecked(ConversationManagerKit.getInstance().isTopConversation(mGroupId))
        siv_top_chat_group.setOnCheckedChangeListener { _, checked ->
            ConversationManagerKit.getInstance().setConversationTop(mGroupId, checked)
        }
        siv_report.clickNoRepeat {
            ActivityMessenger.startActivity<ReportActivity>(
                this,
                "post_model_type" to ReportActivity.MODEL_TYPE_CHAT_GROUP,
                "post_id" to mGroupId
            )
        }
        // The confirm text reuses the button label, which the group info result sets according to
        // whether the user is the owner.
        btn_quit.setOnClickListener {
            showMessage(
                "确定要${btn_quit.text}吗？",
                positiveAction = {
                    showLoading()
                    if (mViewModel.groupRole.get() == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                        mViewModel.dismissChatGroup(mGroupId)
                    } else {
                        mViewModel.quitChatGroup(mGroupId)
                    }
                },
            )
        }
    }

    /**
     * The indicator shown here stays up on a successful group info load and is hidden by the
     * member list observer.
     */
    override fun initData() {
        showLoading()
        mViewModel.loadGroupInfo(mGroupId)
    }

    override fun createObserver() {
        // The success branch does not hide the loading indicator; only the failure branch does.
        mViewModel.groupInfoResult.observe(this, { state ->
            if (state.isSuccess) {
                // Success is taken to carry data, so the !! here is the only null check.
                val info = state.data!!
                mGroupInfo = info
                GlideUtil.loadAvatar(this, info.faceUrl, iv_chat_group_avatar)
                siv_chat_group_name.subTitle = info.groupName
                // A blank notice shows the placeholder row, and any other notice shows the text
                // view.
                if (info.notification.isNullOrBlank()) {
                    tv_notification_sub.visibility = View.VISIBLE
                    tv_notification.visibility = View.GONE
                } else {
                    tv_notification_sub.visibility = View.GONE
                    tv_notification.visibility = View.VISIBLE
                }
                tv_notification.text = info.notification
                // Checked means joining needs approval (V2TIM_GROUP_ADD_AUTH).
                siv_chat_group_add_opt.setChecked(info.groupAddOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH)
                siv_chat_group_receive_opt.setChecked(info.recvOpt == V2TIMGroupInfo.V2TIM_GROUP_NOT_RECEIVE_MESSAGE)
                // Only the owner sees the managers row.
                siv_chat_group_managers.visibility =
                    if (mViewModel.groupRole.get() == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                btn_quit.text =
                    if (mViewModel.groupRole.get() == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                        "解散群聊"
                    } else {
                        "退出群聊"
                    }
                // Owners and admins count as managers. This flag gates editing the avatar, name
                // and notice, and showing the add-option and application rows. The managers row
                // above is shown to the owner only.
                mIsGroupManager =
                    mViewModel.groupRole.get() == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN ||
                            mViewModel.groupRole.get() == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER
                siv_chat_group_add_opt.visibility = if (mIsGroupManager) View.VISIBLE else View.GONE
                siv_chat_group_application.visibility = if (mIsGroupManager) View.VISIBLE else View.GONE
            } else {
                hideLoading()
                showErrMessage(state.appError)
            }
        })
        // Every result hides the indicator, including the one left up by the group info load.
        mViewModel.memberListResult.observe(this, {
            hideLoading()
            if (it.isSuccess) {
                // Reads mIsGroupManager as it stands now, so the action entries are added only if
                // group info has already loaded.
                if (mIsGroupManager) {
                    // The roles TYPE_CHAT_GROUP_INVITE_MEMBER and TYPE_CHAT_GROUP_DELETE_MEMBER
                    // mark the action entries. The click listener and MemberAdapter.convert
                    // recognise these action entries by role and show icons instead of avatars.
                    it.listData.add(ChatGroupMemberBean(nickName = "邀请", role = TYPE_CHAT_GROUP_INVITE_MEMBER))
                    it.listData.add(ChatGroupMemberBean(nickName = "删除", role = TYPE_CHAT_GROUP_DELETE_MEMBER))
                }
                // The size counts the action entries too. With a manager, 28 members plus 2
                // actions make 30 and add the footer, while 30 members plus 2 make 32 and remove
                // it.
                if (it.listData.size == 30) {
                    mAdapter.addFooterView(getFooterView())
                } else {
                    // Removes the cached footer only if it was inflated; a list that never reached
                    // 30 has nothing to remove.
                    if (mAllMemberView != null) {
                        mAdapter.removeFooterView(mAllMemberView!!)
                    }
                }
                // An empty result shows the empty layout. Otherwise only a refresh replaces the
                // list, and other pages are not shown here.
                if (it.isEmpty) {
                    mAdapter.setEmptyView(R.layout.layout_empty)
                } else {
                    if (it.isRefresh) {
                        mAdapter.setList(it.listData)
                    }
                }
            } else {
                showErrMessage(it.appError)
            }
        })
        mViewModel.selfGroupInfoRes.observe(this, { bean ->
            siv_self_name_card.subTitle = bean.groupNameCard
        })
        mViewModel.uploadRes.observe(this, {
            hideLoading()
            // parseState sends success to the lambda; the new URL is loaded into the header avatar
            // only, and mGroupInfo keeps the old one.
            parseState(it, { url ->
                GlideUtil.loadAvatar(this, url, iv_chat_group_avatar)
            })
        })
        mViewModel.editGroupNameResult.observe(this, {
            hideLoading()
            parseState(it, { name ->
                siv_chat_group_name.subTitle = name
            })
        })
        mViewModel.editGroupNotificationResult.observe(this, {
            hideLoading()
            parseState(it, { notification ->
                tv_notification.visibility = View.VISIBLE
                tv_notification_sub.visibility = View.GONE
                tv_notification.text = notification
            })
        })
        mViewModel.setAddOptResult.observe(this, {
            hideLoading()
            parseState(it, { checked ->
                siv_chat_group_add_opt.setChecked(checked)
            })
        })
        // On failure the error is shown and the switch is set back to off, whatever state it had
        // before.
        mViewModel.setReceiveOptResult.observe(this, {
            hideLoading()
            parseState(it, { checked ->
                siv_chat_group_receive_opt.setChecked(checked)
            }, { error ->
                showErrMessage(error)
                siv_chat_group_receive_opt.setChecked(false)
            })
        })
        // The member list reloads because the grid labels can show the group name card.
        mViewModel.editGroupNameCardResult.observe(this, {
            hideLoading()
            parseState(it, { nameCard ->
                siv_self_name_card.subTitle = nameCard
                mViewModel.getChatGroupMemberList(mGroupId)
            })
        })
        mViewModel.quitGroupResult.observe(this, {
            hideLoading()
            // Quit success leaves this page for the message list.
            parseState(it, {
                AppUtil.gotoMsgFragment(this)
            })
        })
        // Other screens can post true on this bus key to make this page reload its members; false
        // is ignored.
        LiveEventBus.get("refresh_chat_group_members", Boolean::class.java).observe(this, {
            if (it) {
                mViewModel.getChatGroupMemberList(mGroupId)
            }
        })
    }

    /**
     * Returns the same view on each call after the first. It is inflated with recycler_view for
     * layout params but not attached.
     */
    private fun getFooterView(): View {
        if (mAllMemberView == null) {
            mAllMemberView = layoutInflater.inflate(R.layout.layout_footer_all_member, recycler_view, false)
        } else {
            // 复用时先从原父布局移除，避免重复添加时报错
            val group = mAllMemberView?.parent as? ViewGroup
            group?.removeView(mAllMemberView)
        }
        // The click listener is set again on each call and opens the full member list for this
        // group.
        mAllMemberView?.setOnClickListener {
            ActivityMessenger.startActivity<ChatGroupAllMemberActivity>(
                this,
                "chat_group_id" to mGroupId
            )
        }
        return mAllMemberView!!
    }

    /**
     * Non-OK results, such as a cancelled pick, are dropped before the request code is checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // CHOOSE_REQUEST is the request code passed to forResult when picking the avatar. Crop
            // is enabled and selection is single, so only the cropped path of the first item is
            // uploaded.
            PictureConfig.CHOOSE_REQUEST -> {
                val selectImgList = PictureSelector.obtainMultipleResult(data)
                // An empty or null selection starts no upload and leaves the indicator hidden.
                if (!selectImgList.isNullOrEmpty()) {
                    showLoading()
                    // Uploads a one-item list; the result comes back through uploadRes.
                    mViewModel.uploadAvatar(mGroupId, listOf(File(selectImgList[0].cutPath)))
                }
            }
        }
    }

    override fun layoutId() = R.layout.activity_chat_group_management

    /**
     * Role values that mark the invite and delete entries; both the click listener and convert
     * compare against them.
     */
    companion object {
        const val TYPE_CHAT_GROUP_INVITE_MEMBER = 1
        const val TYPE_CHAT_GROUP_DELETE_MEMBER = 2
    }

    /**
     * LoadMoreModule adds paging support to the adapter.
     */
    class MemberAdapter : BaseQuickAdapter<ChatGroupMemberBean, BaseViewHolder>(R.layout.item_chat_group_member),
        LoadMoreModule {
        /**
         * Action entries get a fixed icon in the avatar slot, and real members get their face URL
         * loaded by Glide.
         */
        override fun convert(holder: BaseViewHolder, item: ChatGroupMemberBean) {
            when (item.role) {
                TYPE_CHAT_GROUP_INVITE_MEMBER -> {
                    holder.setImageResource(R.id.iv_avatar, R.mipmap.icon_cg_invite)
                }
                TYPE_CHAT_GROUP_DELETE_MEMBER -> {
                    holder.setImageResource(R.id.iv_avatar, R.mipmap.icon_cg_delete)
                }
                else -> {
                    GlideUtil.loadAvatar(holder.itemView.context, item.faceUrl, holder.getView<ImageView>(R.id.iv_avatar))
                }
            }
            // The label prefers friendRemark, then groupNameCard, then nickName, skipping empty
            // strings. For example, an empty remark and card "X" show "X". Action entries have
            // only nickName set, so it is their label.
            holder.setText(
                R.id.tv_nick_name,
                item.friendRemark.takeIf { it.isNotEmpty() } ?: item.groupNameCard.takeIf { it.isNotEmpty() }
                ?: item.nickName
            )
        }
    }
}
