/*
 * Shows the groups the current user has joined as a list and opens a group chat when a row is
 * tapped. initView sets up the toolbar, the load-state wrapper, pull-to-refresh and the adapter,
 * and initData asks the view model for the list. createObserver passes each result from
 * groupListResult to parseListState, together with the adapter, the load state and the refresh
 * layout. mAdapter and mLoadSir are lateinit, so both must be assigned before the first result
 * reaches the observer.
 */
package com.ellevik.hichat.ui.chatgroup

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.kingja.loadsir.core.LoadService
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.ellevik.hichat.R
import com.ellevik.hichat.databinding.ActivityMyChatGroupBinding
import com.ellevik.hichat.databinding.ItemGroupMemberBinding
import com.ellevik.hichat.ext.init
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.loadServiceInit
import com.ellevik.hichat.ext.parseListState
import com.ellevik.hichat.ext.showLoading
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.ui.chat.ChatActivity

class MyChatGroupActivity :
    BaseDbActivity<MyChatGroupViewModel, ActivityMyChatGroupBinding>() {

    private lateinit var mAdapter: MyChatGroupAdapter
    private lateinit var mLoadSir: LoadService<Any>

    override fun layoutId(): Int = R.layout.activity_my_chat_group

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(R.id.toolbar).initClose("我的群聊") { finish() }
        // The lambda is the retry action of the load-state view: it shows loading again and
        // fetches the list again. It refers to mLoadSir, which this same statement assigns, so it
        // only works because the lambda runs later, on retry.
        mLoadSir = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).loadServiceInit {
            mLoadSir.showLoading()
            mViewModel.getMyChatGroup()
        }
        // Pull-to-refresh fetches the whole joined-group list again. There is no paging, so each
        // fetch replaces the list.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).init { mViewModel.getMyChatGroup() }
        mAdapter = MyChatGroupAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = mAdapter
        }
        // The tapped position picks the group whose groupID and groupName become the ChatInfo.
        // ChatActivity receives that ChatInfo as the "chatInfo" extra.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            ChatInfo().apply info@{
                type = V2TIMConversation.V2TIM_GROUP
                id = mAdapter.getItem(position).groupID
                chatName = mAdapter.getItem(position).groupName
                startActivity(Intent(this@MyChatGroupActivity, ChatActivity::class.java).apply {
                    // this@info is the ChatInfo. A bare `this` inside the Intent's apply block
                    // would be the Intent.
                    putExtra("chatInfo", this@info)
                })
            }
        }
    }

    override fun initData() {
        mViewModel.getMyChatGroup()
    }

    override fun createObserver() {
        mViewModel.groupListResult.observe(this, Observer { resultState ->
            parseListState(resultState, mAdapter, mLoadSir, findViewById(R.id.swipe_refresh))
        })
    }

    inner class MyChatGroupAdapter :
        BaseQuickAdapter<V2TIMGroupInfo, BaseDataBindingHolder<ItemGroupMemberBinding>>(R.layout.item_group_member),
        LoadMoreModule {
        /**
         * The member item layout is reused for groups, with the group name bound as userName.
         * dataBinding is nullable, so if it is null the row is left unbound.
         */
        override fun convert(holder: BaseDataBindingHolder<ItemGroupMemberBinding>, item: V2TIMGroupInfo) {

            holder.dataBinding?.faceUrl = item.faceUrl
            holder.dataBinding?.userName = item.groupName
        }
    }
}
