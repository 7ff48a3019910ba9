/*
 * Shows the moments list with pull-to-refresh, paged loading and per-post actions (open detail,
 * like, reply, delete, report). initView builds the views and adapter, and initData reads
 * mAdapter, so initView must run first. Clicks change adapter items in place before or alongside
 * view-model requests. createObserver writes request results and LiveEventBus events from other
 * screens back into the same items, then calls notifyDataSetChanged. A like is shown at once and
 * undone if the request fails.
 */
package com.ellevik.hichat.ui.community.moment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaren.lib.view.LikeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.community.CommomPostBean
import com.ellevik.hichat.databinding.ActivityMomentFollowedBinding
import com.ellevik.hichat.ext.init
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.loadServiceInit
import com.ellevik.hichat.ext.parseListState
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.showEmpty
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ext.showLoading
import com.ellevik.hichat.ext.showMessage
import com.ellevik.hichat.ext.showPostMenu
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.ui.base.ReportActivity
import com.ellevik.hichat.ui.community.CommunityMomentAdapter
import com.ellevik.hichat.ui.community.MomentAddActivity
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.ui.mine.RepliesActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.widget.CustomLoadMoreView
import com.ellevik.jetpackmvvm.ext.util.copyToClipboard
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.util.ActivityMessenger

class MomentFollowedActivity :
    BaseDbActivity<MomentFollowedViewModel, ActivityMomentFollowedBinding>() {

    /**
     * Wraps the swipe layout for loading, empty and error states. Its retry callback shows loading
     * again and reloads the first page.
     */
    private lateinit var mLoadSir: LoadService<Any>
    private lateinit var mAdapter: CommunityMomentAdapter
    override fun layoutId(): Int = R.layout.activity_moment_followed

    override fun initView(savedInstanceState: Bundle?) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.initClose("朋友圈") {
            finish()
        }
        toolbar.inflateMenu(R.menu.menu_camera)
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_camera)
                // The "add_moment" page type matches the value the add_post_type observer in
                // createObserver checks before reloading.
                ActivityMessenger.startActivity<MomentAddActivity>(this, "page_type" to "add_moment")
            true
        }
        // The lambda uses mLoadSir, but it only runs on a later retry, after this assignment has
        // finished, so the lateinit field is set by then.
        mLoadSir = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).loadServiceInit {
            mLoadSir.showLoading()
            initData()
        }
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).init {
            initData()
        }
        mAdapter = CommunityMomentAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        // false asks for the next page rather than a refresh; initData passes true for the first
        // page.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getMomentList(false)
        }
        mAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // The liked flag is sent as a Boolean, and only the string "1" counts as liked.
            ActivityMessenger.startActivityForResult<MomentDetailActivity>(
                this,
                "post_id" to item.friendcId.toString(),
                "like_count" to item.admireNum,
                "me_is_liked" to (item.ownIsAdmired == "1")
            ) { data ->
                if (data != null && data.getIntExtra("read_count_changed", -1) == 0) {
                    // A read_count_changed extra of 0 raises the view count locally by one; a
                    // missing extra falls back to -1 and leaves the item unchanged.
                    val post = mAdapter.getItem(position)
                    post.lookupNum += 1
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
        // A long press opens the menu in its default non-bottom-sheet form and returns true to
        // consume the press.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            showMenuMore(item, position)
            true
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.iv_head -> {
                    // 查看用户信息
                    ActivityMessenger.startActivity<UserInformationActivity>(
                        this,
                        "user_tim_id" to item.memberId.toString()
                    )
                }
                // Same menu as a long press, but shown as a bottom sheet.
                R.id.iv_menu_more -> {
                    // 更多按钮
                    showMenuMore(item, position, true)
                }
                // Opens the same detail screen as a row tap, with should_scroll_reply set, and
                // handles the returned view count the same way.
                R.id.ll_msg -> {
                    // 回复按钮
                    ActivityMessenger.startActivityForResult<MomentDetailActivity>(
                        this,
                        "post_id" to mAdapter.getItem(position).friendcId.toString(),
                        "like_count" to item.admireNum,
                        "me_is_liked" to (item.ownIsAdmired == "1"),
                        "should_scroll_reply" to true,
                    ) { data ->
                        if (data != null && data.getIntExtra(
                                "read_count_changed",
                                -1
                            ) == 0
                        ) {
                            val post = mAdapter.getItem(position)
                            post.lookupNum += 1
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
                // Taps only act when the post is not yet liked, so a second tap on a liked post
                // sends nothing.
                R.id.ll_like -> {
                    // 点赞按钮
                    if(item.ownIsAdmired == "0") {
                        // 本机未点赞
                        if (view is RelativeLayout) {
                            // Assumes child 1 of the ll_like layout is the LikeView; any other
                            // layout skips the animation but still sends the like.
                            val likeView = view.getChildAt(1)
                            if (likeView is LikeView) likeView.isChecked = true
                        }
                        // The item is marked liked before the request returns. admireNum rises
                        // only in the success handler, and this flag is reset to "0" on failure.
                        mAdapter.getItem(position).ownIsAdmired = "1"
                        mViewModel.likeMoment(item.friendcId.toString(), position)
                    }
                }
            }
        }

        // clickNoRepeat opens the replies screen at most once per rapid tap burst.
        findViewById<TextView>(R.id.tv_new_reply).clickNoRepeat {
            ActivityMessenger.startActivity<RepliesActivity>(
                this,
                "is_moment" to true
            )
        }
    }

    //显示更多
    fun showMenuMore(item: CommomPostBean, position: Int, bottomSheet: Boolean = false) {
        // The delete label appears only when the cached user's timId equals the post's memberId.
        // With no cached user the left side is null. The three lambdas that follow are copy,
        // confirmed delete and report, passed by position.
        showPostMenu(
            if (CacheUtil.getUser()?.timId == item.memberId) "删除动态" else "",
            bottomSheet,
            {
                copyToClipboard(item.contentText)
                showToast("复制成功~")
            },
            {
                showMessage(
                    "确定要删除此条动态吗？",
                    positiveAction = {
                        mViewModel.deleteMoment(item.friendcId.toString(), position)
                    }
                )
            },
            {
                ActivityMessenger.startActivity<ReportActivity>(
                    this,
                    "post_id" to item.friendcId.toString(),
                    "post_model_type" to ReportActivity.MODEL_TYPE_MOMENT,
                )
            }
        )
    }

    /**
     * Load-more is turned off before the first-page request, so a paging request is not started
     * from the list during the refresh.
     */
    override fun initData() {
        // 请求数据
        mAdapter.loadMoreModule.isEnableLoadMore = false
        mViewModel.getMomentList(true)
    }

    override fun createObserver() {
        mViewModel.momentListResult.observe(this) {
            // One call passes the list result to the adapter, the load service and the swipe
            // layout.
            parseListState(it, mAdapter, mLoadSir, findViewById(R.id.swipe_refresh))
        }
        // The state's data carries the tapped position. Example: liking item 2 with 5 likes shows
        // 6 after success.
        mViewModel.likeMomentResult.observe(this) { st ->
            parseState(st, { position ->
                // 本机点赞成功时更改点赞数量
                mAdapter.getItem(position).admireNum += 1
                mAdapter.notifyDataSetChanged()
            }, {
                // If the state has no position, only the error is shown and the item stays marked
                // liked.
                showErrMessage(it)
                // 本机点赞失败时恢复UI
                st.data?.let { position ->
                    mAdapter.getItem(position).ownIsAdmired = "0"
                    mAdapter.notifyDataSetChanged()
                }
            })
        }
        mViewModel.deleteMomentResult.observe(this) {
            parseState(it, { position ->
                showToast("删除成功")
                // The position comes from the delete request. If the last item is removed, the
                // empty view is shown.
                mAdapter.data.removeAt(position)
                mAdapter.notifyDataSetChanged()
                if (mAdapter.data.isEmpty()) mLoadSir.showEmpty()
            }, {
                showErrMessage(it)
            })
        }
        // Events from other screens carry a post. getItemPosition finds the matching item, and a
        // negative index means the post is not in this list, so it is ignored.
        LiveEventBus.get("reply_count_changed", CommomPostBean::class.java)
            .observe(this) {
                val itemPosition = mAdapter.getItemPosition(it)
                if (itemPosition >= 0) {
                    // The reply count rises by one for each event, whatever count the event
                    // carries.
                    mAdapter.getItem(itemPosition).replyNum += 1
                    mAdapter.notifyDataSetChanged()
                }
            }
        LiveEventBus.get("like_count_changed", CommomPostBean::class.java)
            .observe(this) {
                val itemPosition = mAdapter.getItemPosition(it)
                if (itemPosition >= 0) {
                    // The like count is copied from the event instead of incremented, and the post
                    // is marked liked.
                    mAdapter.getItem(itemPosition).admireNum = it.admireNum
                    mAdapter.getItem(itemPosition).ownIsAdmired = "1"
                    mAdapter.notifyDataSetChanged()
                }
            }
        LiveEventBus.get("delete_community", CommomPostBean::class.java)
            .observe(this) {
                val itemPosition = mAdapter.getItemPosition(it)
                if (itemPosition >= 0) {
                    // A post deleted elsewhere is removed here too, and the empty view is shown if
                    // the list becomes empty.
                    mAdapter.data.removeAt(itemPosition)
                    mAdapter.notifyDataSetChanged()
                    if (mAdapter.data.isEmpty()) mLoadSir.showEmpty()
                }
            }
        LiveEventBus.get("add_post_type", String::class.java)
            .observe(this) {
                // Reloads only while the list is on page 1. Example: after scrolling to page 2,
                // mPageNo is 2 and a new moment does not reset the list.
                if (it == "add_moment" && mViewModel.mPageNo == 1) {
                    initData()
                }
            }
        LiveEventBus.get("community_moment_count", Int::class.javaObjectType)
            .observeSticky(this) {
                findViewById<TextView>(R.id.tv_new_reply).visibility =
                    if (it > 0) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.tv_new_reply).text = "您有${it}条新回复"
            }
    }
}
