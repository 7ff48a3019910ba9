/*
 * Shows one user's personal space: a profile header above a paged list of that user's moments,
 * with liking, commenting, copying, deleting and reporting. initView wires the collapsing toolbar,
 * menus and list listeners. initData (also used by retry, pull-to-refresh and a new-post event)
 * requests the header and the first page. createObserver routes each ViewModel result back into
 * the header or the adapter. Likes are shown before the request is sent and undone on failure, and
 * LiveEventBus events from other screens update or remove rows or reload the list.
 */
package com.ellevik.hichat.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.jaren.lib.view.LikeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.community.CommomPostBean
import com.ellevik.hichat.data.bean.moment.MyMomentBean
import com.ellevik.hichat.databinding.ActivityUserMomentBinding
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.init
import com.ellevik.hichat.ext.loadServiceInit
import com.ellevik.hichat.ext.showEmpty
import com.ellevik.hichat.ext.showLoading
import com.ellevik.hichat.ext.parseListState
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.roleToImg
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ext.showMessage
import com.ellevik.hichat.ext.showPostMenu
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.ui.base.ReportActivity
import com.ellevik.hichat.ui.community.MomentAddActivity
import com.ellevik.hichat.ui.community.moment.MomentDetailActivity
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.util.GlideUtil
import com.ellevik.hichat.util.StatusBarUtil
import com.ellevik.hichat.widget.CustomLoadMoreView
import com.ellevik.jetpackmvvm.ext.util.copyToClipboard
import com.ellevik.jetpackmvvm.ext.util.dp2px
import com.ellevik.jetpackmvvm.ext.util.getStatusBarHeight
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.util.ActivityMessenger
import kotlinx.android.synthetic.main.activity_user_moment.*
import kotlin.math.abs

class UserMomentActivity : BaseDbActivity<UserMomentViewModel, ActivityUserMomentBinding>() {

    /**
     * Id of the user whose space is shown, read once from the "user_tim_id" extra and passed to
     * every user-info and moment-list request.
     */
    private lateinit var mTimId: String

    /**
     * Set in initView. The retry lambda can use it because that lambda only runs after the
     * assignment has finished.
     */
    private lateinit var mLoadSir: LoadService<Any>

    private lateinit var mAdapter: MyMomentAdapter

    override fun layoutId() = R.layout.activity_user_moment

    override fun initView(savedInstanceState: Bundle?) {

        // A missing extra becomes an empty id, and requests still go out with it.
        mTimId = intent.getStringExtra("user_tim_id") ?: ""

        // 沉浸式状态栏
        StatusBarUtil.setTransparentForImageViewInFragment(this, null, true)

        // The spacer view gets the real status-bar height, so the toolbar sits below the
        // transparent status bar instead of under it.
        status_bar.layoutParams = status_bar.layoutParams.apply {
            // 获取状态栏高度
            height = this@UserMomentActivity.getStatusBarHeight()
        }

        toolbar.run {
            initClose("个人空间") {
                finish()
            }

            // The camera item opens MomentAddActivity with page_type "add_moment". The
            // "add_post_type" event carrying that same value is what later reloads this list.
            inflateMenu(R.menu.menu_camera)

            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_camera -> {
                        ActivityMessenger.startActivity<MomentAddActivity>(
                            this@UserMomentActivity,
                            Pair(
                                "page_type",
                                "add_moment"
                            )
                        )
                    }
                }

                // Returning true marks every menu click as handled, even for ids that the when
                // does not match.
                true
            }
        }

        // 界面状态管理者初始化
        mLoadSir = recycler_view.loadServiceInit {
            // 点击重试时触发！
            mLoadSir.showLoading()
            // Retry switches the list area back to its loading state, then repeats the full header
            // and first-page load.
            initData()
        }

        // 初始化刷新控件
        swipe_refresh.init {
            // 触发刷新时触发
            initData()
        }

        appbar_layout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset < 0) {
                val abValue = abs(verticalOffset)
                // factor is the scroll distance, in px, over which the bars go from transparent to
                // opaque white: the 220dp header minus the status bar and toolbar heights.
                val factor = (dp2px(220) - status_bar.height) - toolbar.height
                // Integer maths. For example, with factor 400 and a scroll of 100px, alpha =
                // 100*255/400 = 63. Any scroll past factor would exceed 255, so it is clamped
                // below.
                var alpha = (abValue * (255)) / factor
                if (alpha > 255) alpha = 255
                toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                status_bar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                // Elevation and the dark title colour are set once the scroll passes 20dp. They
                // are only reset in the else branch, when the offset returns to 0 or more.
                if (abValue > dp2px(20)) {
                    status_bar.elevation = dp2px(2).toFloat()
                    toolbar.elevation = dp2px(2).toFloat()
                    tv_toolbar_title.setTextColor(getColor(R.color.colorPrimaryText))
                }
            } else {
                toolbar.setBackgroundColor(Color.TRANSPARENT)
                status_bar.setBackgroundColor(Color.TRANSPARENT)
                status_bar.elevation = 0f
                toolbar.elevation = 0f
                tv_toolbar_title.setTextColor(getColor(R.color.colorWhite))
            }
        }

        // 动态列表
        mAdapter = MyMomentAdapter()

        recycler_view.adapter = mAdapter

        mAdapter.loadMoreModule.run {
            // Passing false asks the ViewModel for the next page rather than the first one.
            setOnLoadMoreListener {
                // 加载更多时触发
                mViewModel.getUserMoment(false, mTimId)
            }
            loadMoreView = CustomLoadMoreView()
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)

            ActivityMessenger.startActivityForResult<MomentDetailActivity>(
                this,
                Pair("post_id", item.friendcId.toString()),
                Pair("like_count", item.admireNum),
                Pair("me_is_liked", item.ownIsAdmired == "1")
            ) {
                // A null result means nothing came back. A missing extra reads as -1 and is
                // ignored. Only the value 0 bumps the local read count by one, so the list is not
                // reloaded.
                if (it != null) {
                    val readCountChanged = it.getIntExtra("read_count_changed", -1)
                    if (readCountChanged == 0) {
                        val item = mAdapter.getItem(position)
                        item.lookupNum += 1
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // The long-press menu is not shown as a bottom sheet. Returning true stops a normal click
        // from also firing.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            showMenuMore(mAdapter.getItem(position), position)
            true
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            // 获取当前的item
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.iv_menu_more -> {
                    showMenuMore(item, position, true)
                }

                R.id.ll_load -> {
                    // 先设置点赞
                    if (item.ownIsAdmired == "0") {
                        if (view is RelativeLayout) {
                            // The LikeView is expected as the second child of the row's
                            // RelativeLayout. The type checks skip the animation if the layout
                            // differs.
                            val viewChild = view.getChildAt(1)
                            if (viewChild is LikeView) {
                                viewChild.isChecked = true
                            }
                        }

                        mAdapter.getItem(position).ownIsAdmired = "1"

                        // 再发起请求
                        mViewModel.likeMoment(item.friendcId.toString(), position)
                    }
                }

                // Same detail screen as a row click, but should_scroll_reply asks it to open at
                // the replies. The read-count result is handled the same way.
                R.id.ll_msg -> {
                    // 跳转详情页，去评论
                    ActivityMessenger.startActivityForResult<MomentDetailActivity>(
                        this,
                        Pair("should_scroll_reply", true),
                        Pair("post_id", mAdapter.getItem(position).friendcId.toString()),
                        Pair("like_count", item.admireNum),
                        Pair("me_is_liked", item.ownIsAdmired == "1")
                    ) {
                        if (it != null) {
                            val readCountChanged = it.getIntExtra("read_count_changed", -1)
                            if (readCountChanged == 0) {
                                val item = mAdapter.getItem(position)
                                item.lookupNum += 1
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }

                R.id.iv_avatar -> {
                    // 跳转到用户信息页
                    ActivityMessenger.startActivity<UserInformationActivity>(
                        this,
                        Pair("user_tim_id", item.memberId.toString())
                    )
                }
            }
        }

    }

    /**
     * Passes an empty delete label when the item's author is not the cached logged-in user, and
     * the delete text otherwise. The three lambdas are, in order, copy text, confirm-then-delete
     * and report.
     */
    fun showMenuMore(item: MyMomentBean, position: Int, bottomSheet: Boolean = false) {
        showPostMenu(
            if (item.memberId != CacheUtil.getUser()?.timId) "" else "删除动态",
            bottomSheet,
            {
                copyToClipboard(item.contentText)
                showToast("复制成功~")
            },
            {
                // Deletion runs only after the confirm dialog's positive action. The position is
                // sent along so the result can remove that row.
                showMessage("确定要删除此条动态吗？", positiveAction = {
                    mViewModel.deleteMoment(item.friendcId.toString(), position)
                })
            },
            {
                ActivityMessenger.startActivity<ReportActivity>(
                    this,
                    Pair(
                        "post_id",
                        item.friendcId.toString()
                    ),
                    Pair("post_model_type", ReportActivity.MODEL_TYPE_MOMENT)
                )
            }
        )
    }

    override fun initData() {
        // Load-more is switched off before the reload, so a scroll cannot ask for a next page
        // while page one is being replaced.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        mViewModel.getUserInfo(mTimId)
        // true requests the first page, which replaces the list rather than appending to it.
        mViewModel.getUserMoment(true, mTimId)
    }

    override fun createObserver() {
        mViewModel.memberDataResult.observe(this, Observer {
            parseState(it, {
                 GlideUtil.loadAvatar(
                     this,
                     it.memberForBasicModel.headImgUrl,
                     iv_avatar
                 )

                 // A null or blank signature falls back to the placeholder string resource.
                 tv_userSignature.text = if (it.memberForBasicModel.personSignText.isNullOrBlank()) getString(
                     R.string.str_none_signature
                 ) else it.memberForBasicModel.personSignText

                iv_vipLevel.roleToImg(it.memberForBasicModel.memberRoleId)
            }, {
                this.showErrMessage(it)
            })
        })

        mViewModel.userMomentListResult.observe(this, Observer {
            // parseListState hands the page result to the adapter, the load-state view and the
            // refresh control together.
            parseListState(it, mAdapter, mLoadSir, swipe_refresh)
        })

        // The like result's data is the row position sent with likeMoment, used in both branches.
        // On success the count goes up by one. On failure the row is set back to "0", but only if
        // a position came back.
        mViewModel.likeMomentResult.observe(this, Observer { st ->
            parseState(st,  {
                val item = mAdapter.getItem(it)
                item.admireNum += 1
                mAdapter.notifyDataSetChanged()
            }, {
                this.showErrMessage(it)

                if (st.data != null) {
                    mAdapter.getItem(st.data!!).ownIsAdmired = "0"
                    mAdapter.notifyDataSetChanged()
                }
            })
        })

        mViewModel.deleteMomentResult.observe(this, Observer {
            parseState(it, {
                showToast("删除成功")

                // The delete result's data is the removed row's position. When the last row goes,
                // the empty state replaces the list.
                mAdapter.data.removeAt(it)
                mAdapter.notifyDataSetChanged()
                if (mAdapter.data.isEmpty()) {
                    mLoadSir.showEmpty()
                }
            }, {
                this.showErrMessage(it)
            })
        })

        LiveEventBus.get("reply_count_changed", CommomPostBean::class.java).observe(this, Observer {
            // The row is found by comparing with a bean built from only friendcId, so the match
            // depends on how MyMomentBean defines equality. A negative position means the post is
            // not in this list.
            val position = mAdapter.getItemPosition(
                MyMomentBean(it.friendcId)
            )
            if (position >= 0) {
                val item = mAdapter.getItem(position)
                item.replyNum += 1
                mAdapter.notifyDataSetChanged()
            }
        })

        // Another screen deleted a post. The same lookup removes it here if present and shows the
        // empty state when nothing remains.
        LiveEventBus.get("delete_community", CommomPostBean::class.java).observe(this, Observer {
            val position = mAdapter.getItemPosition(
                MyMomentBean(it.friendcId)
            )
            if (position >= 0) {
                mAdapter.data.removeAt(position)
                mAdapter.notifyDataSetChanged()
                if (mAdapter.data.isEmpty()) {
                    mLoadSir.showEmpty()
                }
            }
        })

        // 用于监听发帖成功，则当前界面如果是第一页，则刷新当前页面，刷新获取帖子列表
        LiveEventBus.get("add_post_type", String::class.java).observe(this, Observer {
            // Reloads only while the list is still on its first page, so a user who has paged
            // further is not thrown back to the top.
            if (it == "add_moment" && mViewModel.mPageNo == 1) {
                initData()
            }
        })

    }
}
