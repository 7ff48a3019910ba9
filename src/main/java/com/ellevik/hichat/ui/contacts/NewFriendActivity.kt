/*
 * Lists the friend applications received through the Tencent IM SDK, lets the user accept them,
 * and searches for a user by number from the search box. initView wires the search box, the load
 * states, pull-to-refresh and the adapter, and marks the applications read; initData fetches the
 * list. Accepting shows a loading dialog and asks the view model. On success the screen reloads
 * the list and opens a one-to-one chat with the accepted user. A search hit or a tap on a row
 * opens that user's profile.
 */
package com.ellevik.hichat.ui.contacts

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kingja.loadsir.core.LoadService
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.ellevik.hichat.R
import com.ellevik.hichat.databinding.ActivityNewFriendBinding
import com.ellevik.hichat.ext.init
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.loadServiceInit
import com.ellevik.hichat.ext.parseListState
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.showLoading
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.ui.chat.ChatActivity
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.util.GlideUtil
import com.ellevik.jetpackmvvm.util.ActivityMessenger

/**
 * 新的朋友：按好逑号搜索用户，处理收到的好友申请
 */
class NewFriendActivity : BaseDbActivity<NewFriendViewModel, ActivityNewFriendBinding>() {

    private lateinit var mAdapter: NewFriendAdapter

    private lateinit var mLoadSir: LoadService<Any>

    override fun layoutId(): Int = R.layout.activity_new_friend

    override fun initView(savedInstanceState: Bundle?) {
        (mDatabind.toolbar as Toolbar).initClose("新的朋友") { finish() }
        // Only the search action with non-blank text starts a search, with the text trimmed first;
        // returning true consumes every editor action, other actions included.
        mDatabind.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && v.text.isNotBlank()) {
                mViewModel.searchUser(v.text.toString().trim())
            }
            true
        }
        // A retry from the error view shows loading and fetches the list again.
        mLoadSir = mDatabind.recyclerView.loadServiceInit {
            mLoadSir.showLoading()
            initData()
        }
        mDatabind.swipeRefreshLayout.init {
            initData()
        }
        mAdapter = NewFriendAdapter()
        mDatabind.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            ActivityMessenger.startActivity<UserInformationActivity>(
                this,
                "user_tim_id" to mAdapter.getItem(position).userID
            )
        }
        // 只注册了同意按钮
        mAdapter.setOnItemChildClickListener { _, _, position ->
            showLoading()
            // The whole application object is passed, so the success result can carry it back to
            // the observer.
            mViewModel.acceptFriendApplication(mAdapter.getItem(position))
        }
        // Applications are marked read once, when the screen is built, and not again after each
        // reload.
        mViewModel.setFriendApplicationRead()
    }

    override fun initData() {
        mViewModel.getFriendApplicationList()
    }

    override fun createObserver() {
        mViewModel.applicationListResult.observe(this, Observer { st ->
            parseListState(st, mAdapter, mLoadSir, mDatabind.swipeRefreshLayout)
        })
        mViewModel.acceptResult.observe(this, Observer { st ->
            parseState(st, {
                // The list is fetched again before the chat opens. page_type tells ChatActivity it
                // was opened by accepting an application.
                initData()
                val chatInfo = ChatInfo()
                // A one-to-one chat keyed by the applicant's user id and titled with their
                // nickname.
                chatInfo.type = V2TIMConversation.V2TIM_C2C
                chatInfo.id = it.userID
                chatInfo.chatName = it.nickname
                val intent = Intent(this, ChatActivity::class.java)
                intent.putExtra("chatInfo", chatInfo)
                intent.putExtra("page_type", ChatActivity.TYPE_ACCEPT_FRIEND_APPLICATION)
                startActivity(intent)
            })
        })
        mViewModel.searchResult.observe(this, Observer { st ->
            parseState(st, {
                // A search hit goes straight to the profile page, using the member id from the
                // response.
                ActivityMessenger.startActivity<UserInformationActivity>(
                    this,
                    "user_tim_id" to it.memberForBasicModel.memberId.toString()
                )
            })
        })
    }

    /**
     * Each row shows the avatar, the nickname and the applicant's message; the refuse button is
     * hidden, so accept is the only child action.
     */
    inner class NewFriendAdapter :
        BaseQuickAdapter<V2TIMFriendApplication, BaseViewHolder>(R.layout.item_chat_group_application),
        LoadMoreModule {

        init {
            // Only the accept button sends child clicks, which is why the listener in initView
            // does not check the view id.
            addChildClickViewIds(R.id.tv_accept)
        }

        override fun convert(holder: BaseViewHolder, item: V2TIMFriendApplication) {
            GlideUtil.loadAvatar(context, item.faceUrl, holder.getView(R.id.iv_avatar))
            holder.setText(R.id.tv_name, item.nickname)
            holder.setText(R.id.tv_desc, item.addWording)
            // 好友申请只能同意
            holder.setGone(R.id.tv_refuse, true)
        }
    }
}
