/*
 * Lists every member of one chat group, whose id arrives in the "chat_group_id" extra. initView
 * sets up the toolbar, the load-state wrapper, pull-to-refresh and the adapter. initData asks
 * ChatGroupMemberViewModel for the all-member page. The observer in createObserver passes each
 * result through parseListState, which updates the adapter, the load state and the refresh
 * indicator. Tapping a member opens UserInformationActivity for that member's timId.
 */
package com.ellevik.hichat.ui.chatgroup

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.kingja.loadsir.core.LoadService
import com.ellevik.hichat.R
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.init
import com.ellevik.hichat.ext.loadServiceInit
import com.ellevik.hichat.ext.parseListState
import com.ellevik.hichat.ext.showLoading
import com.ellevik.hichat.ui.base.BaseActivity
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.widget.SpaceItemDecoration
import com.ellevik.jetpackmvvm.ext.util.dp2px
import com.ellevik.jetpackmvvm.util.putExtras
import kotlinx.android.synthetic.main.activity_chat_group_all_member.*

/**
 * 此页面用于显示群内全部成员
 */
class ChatGroupAllMemberActivity : BaseActivity<ChatGroupMemberViewModel>() {

    private lateinit var mGroupId: String

    private lateinit var mAdapter: ChatGroupManagementActivity.MemberAdapter

    private lateinit var mLoadSir: LoadService<Any>

    override fun layoutId() = R.layout.activity_chat_group_all_member

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty id instead of null, so mGroupId is always initialized
        // before initData reads it.
        mGroupId = intent.getStringExtra("chat_group_id") ?: ""
        (toolbar as Toolbar).initClose("群聊成员") { finish() }
        // The retry callback reads mLoadSir, which this same statement assigns. This works because
        // the callback runs only on a later retry, after the assignment.
        mLoadSir = swipe_refresh.loadServiceInit {
            mLoadSir.showLoading()
            initData()
        }
        // Pull-to-refresh reloads the list directly and does not go through the load-state page,
        // so the loading page is shown only on retry.
        swipe_refresh.init { initData() }
        mAdapter = ChatGroupManagementActivity.MemberAdapter()
        recycler_view.adapter = mAdapter
        recycler_view.addItemDecoration(SpaceItemDecoration(5, dp2px(16)))
        mAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(this, UserInformationActivity::class.java)
                    .putExtras("user_tim_id" to mAdapter.getItem(position).timId)
            )
        }
    }

    override fun initData() {
        mViewModel.getGroupMemberList(mGroupId, ChatGroupMemberActivity.PAGE_TYPE_ALL_MEMBER, false)
    }

    override fun createObserver() {
        mViewModel.memberListResult.observe(this, Observer { state ->
            parseListState(state, mAdapter, mLoadSir, swipe_refresh)
        })
    }
}
