/*
 * Shows the user's friend groups in a list that works in one of three modes, set by the
 * "page_type" extra. Choosing a group returns it to the caller. Changing a group moves the friend
 * given by "user_tim_id" through the view model. Managing lets the user create, rename and delete
 * groups. initView wires clicks to view-model calls, each preceded by showLoading, and
 * createObserver hides loading on every result, updating the adapter and calling
 * friendGroupChanged on success. The adapter list, read from and written back to CacheUtil, is the
 * shared state.
 */
package com.ellevik.hichat.ui.contacts.friendgroup

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellevik.hichat.R
import com.ellevik.hichat.databinding.ActivityFriendGroupBinding
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ext.showInput
import com.ellevik.hichat.ext.showMessage
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.jetpackmvvm.util.ActivityMessenger

class FriendGroupActivity : BaseDbActivity<FriendGroupViewModel, ActivityFriendGroupBinding>() {

    private lateinit var mAdapter: FriendGroupAdapter

    private lateinit var mPageType: String

    /**
     * Holds the group clicked or edited last. The adapter marks it as selected in the choose
     * modes, and the rename observer looks up its row by this name, so it must still hold the old
     * name when the rename result arrives.
     */
    private var mCurrentGroupName: String = "我的好友"
    /**
     * Holds the group the friend was in when the page opened, sent with the new choice as the
     * move's source.
     */
    private lateinit var mOldGroupName: String


    private var mTimId: String = ""


    override fun initView(savedInstanceState: Bundle?) {

        // A missing extra opens the page in manage mode.
        mPageType = intent.getStringExtra("page_type") ?: PAGE_TYPE_GROUP_MANAGE

        mCurrentGroupName = intent.getStringExtra(EXTRA_CHAT_GROUP_NAME) ?: "我的好友"
        mOldGroupName = intent.getStringExtra(EXTRA_CHAT_GROUP_NAME) ?: "我的好友"

        mTimId = intent.getStringExtra("user_tim_id") ?: ""


        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.initClose("好友分组") {
            finish()
        }
        // Only manage mode gets the done menu, and any item in it just closes the page, since each
        // edit is applied when its result arrives.
        if (mPageType == PAGE_TYPE_GROUP_MANAGE) {
            toolbar.inflateMenu(R.menu.menu_done)
            toolbar.setOnMenuItemClickListener {
                finish()
                return@setOnMenuItemClickListener true
            }
        }

        // Choose and change modes share the selection layout, and only manage mode shows delete
        // buttons.
        mAdapter = FriendGroupAdapter(mPageType != PAGE_TYPE_GROUP_MANAGE)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mCurrentGroupName = mAdapter.data[position]
            mAdapter.notifyDataSetChanged()
            when (mPageType) {
                PAGE_TYPE_GROUP_CHOOSE -> {
                    ActivityMessenger.finish(this, EXTRA_CHAT_GROUP_NAME to mCurrentGroupName)
                }

                PAGE_TYPE_GROUP_CHANGE -> {
                    showLoading()
                    // The page stays open until setFriend2GroupResult arrives, and on success that
                    // observer finishes with the new name.
                    mViewModel.setFriendGroup(mOldGroupName, mCurrentGroupName, mTimId)
                }
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_delete -> {
                    // Deletion is confirmed first, and the group name is read from the adapter
                    // again when the user confirms.
                    showMessage(
                        "确定要删除\"${mAdapter.getItem(position)}\"分组吗",
                        positiveAction = {
                            showLoading()
                            mViewModel.delFriendGroup(mAdapter.getItem(position))
                        }
                    )
                }

                R.id.tv_friend_group_name -> {
                    // The name is stored before the dialog so the rename observer can find the row
                    // to replace.
                    mCurrentGroupName = mAdapter.getItem(position)
                    showInput(
                        title = "请输入新的分组名称",
                        hint = "请输入分组名",
                        preFill = mCurrentGroupName,
                        allowEmpty = false
                    ) { _, input ->
                        showLoading()
                        mViewModel.renameFriendGroup(mCurrentGroupName, input.toString())
                    }
                }
            }
        }

        findViewById<TextView>(R.id.tv_add_friend_group).setOnClickListener {
            showInput(title = "请输入新的分组名称", hint = "请输入分组名", allowEmpty = false) { _, input ->
                showLoading()
                mViewModel.createFriendGroup(input.toString())
            }
        }
    }

    override fun initData() {
        // This starts a fetch but fills the list from the cache straight away, without waiting for
        // it.
        mViewModel.getFriendGroups()
        val friendGroups = CacheUtil.getFriendGroups()
        mAdapter.setList(friendGroups)
    }

    override fun createObserver() {
        mViewModel.setFriend2GroupResult.observe(this, Observer {
            hideLoading()
            if (it.isSuccess) {
                // The chosen name goes back to the caller as the result, and the cache update and
                // contacts refresh still run after finish is requested.
                ActivityMessenger.finish(this, EXTRA_CHAT_GROUP_NAME to it.data!!)
                friendGroupChanged()
            } else {
                showErrMessage(it.appError)
            }
        })
        mViewModel.createFriendGroupResult.observe(this, Observer {
            hideLoading()
            if (it.isSuccess) {
                mAdapter.addData(it.data!!)
                friendGroupChanged()
            } else {
                showErrMessage(it.appError)
            }
        })
        mViewModel.renameFriendGroupResult.observe(this, Observer {
            hideLoading()
            if (it.isSuccess) {
                // The row at the old name's position is replaced by the returned name, so renaming
                // B to C in [A, B] gives [A, C].
                mAdapter.setData(mAdapter.getItemPosition(mCurrentGroupName), it.data!!)
                friendGroupChanged()
            } else {
                showErrMessage(it.appError)
            }
        })
        mViewModel.delFriendGroupResult.observe(this, Observer {
            hideLoading()
            if (it.isSuccess) {
                // Rows are removed by value, so the row equal to the returned name is the one that
                // goes.
                mAdapter.remove(it.data!!)
                friendGroupChanged()
            } else {
                showErrMessage(it.appError)
            }
        })
    }

    private fun friendGroupChanged() {
        // The whole adapter list is written back to the cache, then the contacts screen is told to
        // reload.
        CacheUtil.setFriendGroups(mAdapter.data)

        LiveEventBus.get("refresh_contacts", Boolean::class.javaObjectType).post(true)
    }


    override fun layoutId(): Int = R.layout.activity_friend_group

    /**
     * choose is true in choose and change modes.
     */
    inner class FriendGroupAdapter(var choose: Boolean) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_friend_group) {

        init {
            // Child clicks are registered only in manage mode, so rename and delete cannot fire
            // while choosing.
            if (!choose) {
                addChildClickViewIds(R.id.iv_delete)
                addChildClickViewIds(R.id.tv_friend_group_name)
            }
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            if (choose) {
                // The check mark shows only beside mCurrentGroupName.
                holder.setGone(R.id.iv_delete, true)
                    .setGone(R.id.iv_select, item != mCurrentGroupName)
            } else {
                holder.setGone(R.id.iv_delete, false)
                    .setGone(R.id.iv_select, true)
            }
            holder.setText(R.id.tv_friend_group_name, item)
        }
    }



    companion object {
        const val PAGE_TYPE_GROUP_CHOOSE = "group_choose"
        const val PAGE_TYPE_GROUP_CHANGE = "group_change"
        const val PAGE_TYPE_GROUP_MANAGE = "group_manage"
        const val EXTRA_CHAT_GROUP_NAME = "chat_group_name"
    }
}
