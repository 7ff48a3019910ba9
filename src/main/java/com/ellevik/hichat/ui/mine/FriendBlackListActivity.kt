/*
 * Lists the users on the IM friendship blacklist, fetched from V2TIMManager on resume, on
 * swipe-refresh and on retry from the load-state view. Success and error results are both wrapped
 * in a ListDataUiState and passed to parseListState, together with the adapter, load service and
 * refresh layout. Each row shows the friend remark, or the nickname when the remark is empty.
 * Tapping a row opens UserInformationActivity with that user's ID and is_black set to true.
 */
package com.ellevik.hichat.ui.mine

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.kingja.loadsir.core.LoadService
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.ellevik.hichat.R
import com.ellevik.hichat.databinding.ItemGroupMemberBinding
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.init
import com.ellevik.hichat.ext.loadServiceInit
import com.ellevik.hichat.ext.showLoading
import com.ellevik.hichat.ext.parseListState
import com.ellevik.hichat.ext.timError2Str
import com.ellevik.hichat.network.statecallback.ListDataUiState
import com.ellevik.hichat.ui.base.BaseActivity
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.network.AppException
import com.ellevik.jetpackmvvm.util.ActivityMessenger

/**
 * 黑名单列表
 */
class FriendBlackListActivity : BaseActivity<BaseViewModel>() {

    /**
     * Both lateinit fields are read inside the getBlackList callbacks, so initView must assign
     * them before any initData call completes.
     */
    private lateinit var mAdapter: BlackAdapter

    private lateinit var mLoadSir: LoadService<Any>

    override fun layoutId(): Int = R.layout.activity_friend_black_list

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(R.id.toolbar)
            .initClose("黑名单列表") {
                finish()
            }
        // The retry lambda refers to mLoadSir while mLoadSir is still being assigned. This works
        // only because the lambda runs later, after the assignment has finished.
        mLoadSir = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).loadServiceInit {
            mLoadSir.showLoading()
            initData()
        }
        // Pull-to-refresh re-runs the same fetch. Its result goes through the same parseListState
        // path as the first load.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).init {
            initData()
        }
        mAdapter = BlackAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        // The item at the clicked position supplies the userID. is_black=true tells the detail
        // screen that this user is blacklisted.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            ActivityMessenger.startActivity<UserInformationActivity>(
                this@FriendBlackListActivity,
                "user_tim_id" to mAdapter.getItem(position).userID,
                "is_black" to true
            )
        }
    }

    /**
     * The list is fetched again on every resume, so it reflects changes made while another screen
     * was in front.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun initData() {
        V2TIMManager.getFriendshipManager().getBlackList(object :
            V2TIMValueCallback<MutableList<V2TIMFriendInfo>> {
            // A null list is treated as empty. For example, null gives isEmpty=true and
            // listData=[], and an empty list gives the same result.
            override fun onSuccess(friendList: MutableList<V2TIMFriendInfo>?) {
                parseListState(
                    ListDataUiState(
                        isEmpty = friendList?.isEmpty() ?: true,
                        listData = friendList ?: mutableListOf(),
                    ), mAdapter, mLoadSir, findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
                )
            }

            // The SDK error code and description are turned into a message by timError2Str. They
            // are wrapped in an AppException with isSuccess=false so parseListState can show the
            // error state.
            override fun onError(code: Int, desc: String?) {
                parseListState(
                    ListDataUiState(
                        isSuccess = false,
                        error = AppException(code, timError2Str(code, desc)),
                    ), mAdapter, mLoadSir, findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
                )
            }

        })
    }


    /**
     * Rows reuse the group-member item layout and fill only its faceUrl and userName bindings.
     */
    inner class BlackAdapter :
        BaseQuickAdapter<V2TIMFriendInfo, BaseDataBindingHolder<ItemGroupMemberBinding>>(R.layout.item_group_member),
        LoadMoreModule {
        override fun convert(
            holder: BaseDataBindingHolder<ItemGroupMemberBinding>,
            item: V2TIMFriendInfo
        ) {
            holder.dataBinding?.faceUrl = item.userProfile.faceUrl
            // An empty remark falls back to the profile nickname. For example, remark "" with
            // nickname "Amy" shows "Amy".
            holder.dataBinding?.userName = if (item.friendRemark.isNotEmpty()) {
                item.friendRemark
            } else {
                item.userProfile.nickName
            }
        }

    }
}
