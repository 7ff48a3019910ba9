/*
 * Lists the user's past replies, on community posts or on moments, as a paged list with
 * pull-to-refresh and a retry view. Initial load, refresh and retry all call loadData with
 * isRefresh true, while reaching the list end asks for the next page with false. The view model
 * posts one shared result, which parseListState applies to the adapter, the load state view and
 * the refresh indicator together.
 */
package com.ellevik.hichat.ui.mine

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.kingja.loadsir.core.LoadService
import com.ellevik.hichat.R
import com.ellevik.hichat.databinding.FragmentCommomRepliesBinding
import com.ellevik.hichat.ext.parseListState
import com.ellevik.hichat.ext.init
import com.ellevik.hichat.ext.loadServiceInit
import com.ellevik.hichat.ext.showLoading
import com.ellevik.hichat.ui.base.BaseDbFragment
import com.ellevik.hichat.ui.community.CommunityDetailActivity
import com.ellevik.hichat.ui.community.moment.MomentDetailActivity
import com.ellevik.hichat.widget.CustomLoadMoreView
import com.ellevik.jetpackmvvm.util.ActivityMessenger

/**
 * pageType selects the reply source. Any value other than PAGE_TYPE_COMMUNITY_REPLY is treated as
 * moment replies. It is kept in the arguments, so a fragment the system makes again keeps it.
 */
class CommomRepliesFragment() :
    BaseDbFragment<RepliesViewModel, FragmentCommomRepliesBinding>() {

    /**
     * The system recreates the fragment through the no-argument constructor, so this one stores
     * the type in the arguments where the getter finds it.
     */
    constructor(pageType: String) : this() {
        arguments = Bundle().apply { putString("page_type", pageType) }
    }

    /**
     * Read on each access; with no stored value it is the empty string, which takes the moment
     * path.
     */
    val pageType: String
        get() = requireArguments().getString("page_type", "")

    private lateinit var mAdapter: RepliesAdapter
    private lateinit var mLoadSir: LoadService<Any>

    companion object {
        const val PAGE_TYPE_COMMUNITY_REPLY = "community_replies"
        const val PAGE_TYPE_MOMENT_REPLY = "moment_replies"
    }

    override fun layoutId(): Int = R.layout.fragment_commom_replies

    override fun initView(savedInstanceState: Bundle?) {
        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        // The retry lambda reads mLoadSir, which this line assigns before any retry click can run
        // it.
        mLoadSir = refreshLayout.loadServiceInit {
            //点击重试时触发的操作
            mLoadSir.showLoading()
            initData()
        }

        //刷新
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).init {
            initData()
        }

        mAdapter = RepliesAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter

        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData(false) }
        mAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()

        mAdapter.setOnItemChildClickListener { _, view, position ->
            val info = mAdapter.getItem(position)
            when (view.id) {
                R.id.cl_post_info -> {
                    if (pageType == PAGE_TYPE_COMMUNITY_REPLY) {
                        // like_count is always sent as 0, and me_is_liked is true only when
                        // ownIsAdmired is the string "1"; community posts are keyed by saloonId,
                        // moments by friendcId.
                        ActivityMessenger.startActivity<CommunityDetailActivity>(this,
                            "post_id" to info.saloonId.toString(),
                            "like_count" to 0,"me_is_liked" to (info.ownIsAdmired == "1"),
                            "should_scroll_reply" to true)
                    }else{
                        ActivityMessenger.startActivity<MomentDetailActivity>(this,
                            "post_id" to info.friendcId.toString(),
                            "like_count" to 0,"me_is_liked" to (info.ownIsAdmired == "1"),
                            "should_scroll_reply" to true)
                    }
                }
            }
        }
    }

    override fun initData() {
        loadData(true)
    }

    private fun loadData(isRefresh: Boolean) {
        if (pageType == PAGE_TYPE_COMMUNITY_REPLY) {
            //社区历史互动
            mViewModel.getMyCommunityReplyList(isRefresh)
        } else {
            //我的好友圈历史互动
            mViewModel.getMyMomentReplyList(isRefresh)
        }
    }

    override fun createObserver() {
        mViewModel.myReplyListResult.observe(this) {
            parseListState(it, mAdapter, mLoadSir, requireView().findViewById(R.id.swipe_refresh))
        }
    }
}
