/*
 * Shows a group chat's member list and, depending on a page type read from the Intent, lets the
 * user open a member's profile, pick one member to mention, multi-select members to delete, or
 * toggle a member's admin role. initView reads the group id, page type and caller's role, sets the
 * toolbar title and menu, and wires the click handling. initData asks the view model for the list,
 * and createObserver sends each result back into the list, the loading state or the result
 * returned to the caller. The adapter's mSelectedMemberList is the selection state shared by the
 * click handler and the done menu.
 */
package com.ellevik.hichat.ui.chatgroup

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.kingja.loadsir.core.LoadService
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.ellevik.hichat.R
import com.ellevik.hichat.databinding.ActivityChatGroupMemberBinding
import com.ellevik.hichat.ext.init
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.loadServiceInit
import com.ellevik.hichat.ext.parseListState
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.showLoading
import com.ellevik.hichat.ext.showMessage
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.util.ActivityMessenger
import kotlinx.android.synthetic.main.activity_chat_group_member.*

/**
 * 功能：群聊成员列表页
 *
 */
class ChatGroupMemberActivity: BaseDbActivity<ChatGroupMemberViewModel, ActivityChatGroupMemberBinding>() {

    // Page types compared against the "page_type" extra; they choose the title, menu, click
    // behaviour and what the view model loads.
    companion object {
        const val PAGE_TYPE_AT_MEMBER = 1
        const val PAGE_TYPE_ALL_MEMBER = 2
        const val PAGE_TYPE_DELETE_MEMBER = 3
        const val PAGE_TYPE_MANAGE_MEMBER = 4
    }

    lateinit var mGroupId: String
    var mPageType: Int = PAGE_TYPE_AT_MEMBER                //当前页面类型

    //群成员角色：200 普通成员，300 管理员，400 群主
    private var mGroupRole: Int = V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER
    lateinit var mAdapter: ChatGroupMemberAdapter
    private lateinit var mLoadSir: LoadService<Any>

    override fun layoutId(): Int {
        return R.layout.activity_chat_group_member
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing "chat_group_id" extra becomes an empty string, which is then passed as-is to
        // every view model call.
        mGroupId = intent.getStringExtra("chat_group_id")?:""
        mPageType = intent.getIntExtra("page_type", PAGE_TYPE_AT_MEMBER)
        mGroupRole = intent.getIntExtra("chat_group_role", V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER)
        // Any page type other than the four constants falls back to the mention title, matching
        // the default used when the extra is absent.
        val title = when(mPageType){
            PAGE_TYPE_AT_MEMBER -> {
                if(mGroupRole == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN ||
                    mGroupRole == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER){
                    // The mention-everyone row is shown only when the passed role is admin or
                    // owner; the isAdminResult observer can later show or hide it again.
                    cl_at_all.visibility = View.VISIBLE
                }
                "选择提醒的人"
            }
            PAGE_TYPE_ALL_MEMBER -> {
                "群聊成员"
            }
            PAGE_TYPE_DELETE_MEMBER -> {
                "选择删除的成员"
            }
            PAGE_TYPE_MANAGE_MEMBER -> {
                "设置群聊管理员"
            }
            else -> {
                "选择提醒的人"
            }
        }
        (toolbar as Toolbar).run {
            initClose(title) {
                finish()
            }
            // Only the delete page inflates the done menu, so the findItem lookup in the delete
            // click branch always has an item to retitle.
            if(mPageType == PAGE_TYPE_DELETE_MEMBER){
                inflateMenu(R.menu.menu_done)
                setOnMenuItemClickListener {
                    if(it.itemId == R.id.menu_done){
                        showLoading()
                        // Sends whatever is currently selected; with nothing selected the list
                        // passed is empty.
                        mViewModel.deleteMember(mGroupId, mAdapter.mSelectedMemberList)
                    }
                    return@setOnMenuItemClickListener true
                }
            }
        }
        // The retry lambda reads mLoadSir, which is already assigned by the time a retry can run.
        mLoadSir = swipe_refresh.loadServiceInit {
            // 点击重试时触发的操作
            mLoadSir.showLoading()
            initData()
        }
        swipe_refresh.init {
            initData()
        }
        //适配器初始化，并实现部分操作
        mAdapter = ChatGroupMemberAdapter()
        recycler_view.adapter = mAdapter
        // The same click does different things per page type; the member is read from the
        // adapter's data by position.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            when(mPageType){
                PAGE_TYPE_ALL_MEMBER -> {
                    ActivityMessenger.startActivity<UserInformationActivity>(this,
                        "user_tim_id" to item.timId)
                }
                PAGE_TYPE_AT_MEMBER -> {
                    //没有群名片时使用昵称
                    ActivityMessenger.finish(this,
                        "user_id_select" to item.timId,
                        "user_namecard_select" to if(item.groupNameCard.isEmpty()) item.nickName else item.groupNameCard
                    )
                }
                PAGE_TYPE_DELETE_MEMBER -> {
                    // Tapping toggles selection, e.g. selecting two members titles the menu
                    // "完成(2)", and deselecting both restores "完成".
                    if(mAdapter.mSelectedMemberList.contains(item)){
                        mAdapter.mSelectedMemberList.remove(item)
                    }else{
                        mAdapter.mSelectedMemberList.add(item)
                    }
                    // A full refresh so every row redraws its selected state.
                    mAdapter.notifyDataSetChanged()
                    val title = if(mAdapter.mSelectedMemberList.isEmpty()){
                        "完成"
                    }else{
                        "完成(${mAdapter.mSelectedMemberList.size})"
                    }
                    (toolbar as Toolbar).menu.findItem(R.id.menu_done).title = title
                }
                PAGE_TYPE_MANAGE_MEMBER -> {
                    //300：群管理员
                    val message = if (item.role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                        "是否取消'${item.nickName}'的管理员权限"
                    } else {
                        "是否设置'${item.nickName}'为群管理员"
                    }
                    val dialogTitle = if (item.role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                        "取消管理员权限"
                    } else {
                        "设置管理员"
                    }
                    // On confirm, the third argument is true to grant admin when the member is not
                    // admin, and false to revoke it when the role is admin.
                    showMessage(message, dialogTitle, positiveAction = {
                        showLoading()
                        mViewModel.setGroupMemberRole(mGroupId, item.timId, item.role != V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN)
                    })
                }
            }
        }
        cl_at_all.clickNoRepeat {
            // Returns a fixed id and the localized all-members label under the same keys as a
            // single pick, so the caller handles both the same way.
            ActivityMessenger.finish(this,
                "user_id_select" to "__kImSDK_MesssageAtALL__",
                "user_namecard_select" to getString(R.string.str_all_member)
            )
        }
    }

    override fun initData() {
        // The third argument is true only when the caller's role is admin or owner.
        mViewModel.getGroupMemberList(mGroupId, mPageType, mGroupRole == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN ||
                mGroupRole == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER)              //刷新群成员
    }

    override fun createObserver() {
        mViewModel.memberListResult.observe(this){
            // parseListState routes the list result into the adapter, the load service and the
            // refresh layout.
            parseListState(it, mAdapter, mLoadSir, swipe_refresh)
        }
        mViewModel.deleteMemberResult.observe(this){
            // Loading is hidden before parsing, so it clears on both success and failure.
            hideLoading()
            parseState(it, { result ->
                ActivityMessenger.finish(this,
                    "delete_result" to result
                )
            })
        }
        mViewModel.setMemberRoleResult.observe(this){
            hideLoading()
            // Reloads the list after a role change so the updated roles are shown.
            parseState(it, {
                initData()
            })
        }
        //根据当前登录账号是管理员或群主才能@所有人
        mViewModel.isAdminResult.observe(this){
            // The view model's answer overrides the visibility set in initView, either way.
            cl_at_all.visibility = if(it) { View.VISIBLE } else { View.GONE }
        }
    }

}
