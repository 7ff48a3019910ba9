package com.ellevik.hichat.ui.community

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.jaren.lib.view.LikeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.RotationImgBean
import com.ellevik.hichat.data.bean.community.CommomPostBean
import com.ellevik.hichat.databinding.FragmentConversationBinding
import com.ellevik.hichat.ext.parseListState
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ext.showPostMenu
import com.ellevik.hichat.ext.showMessage
import com.ellevik.hichat.ext.initCommunityMenu
import com.ellevik.hichat.ext.loadServiceInit
import com.ellevik.hichat.ext.showLoading
import com.ellevik.hichat.ext.showEmpty
import com.ellevik.hichat.ext.init
import com.ellevik.hichat.ui.WebActivity
import com.ellevik.hichat.ui.base.BaseDbFragment
import com.ellevik.hichat.ui.base.ReportActivity
import com.ellevik.hichat.ui.community.moment.MomentFollowedActivity
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.util.GlideUtil
import com.ellevik.hichat.widget.CustomLoadMoreView
import com.ellevik.hichat.widget.VerticalSwipeRefreshLayout
import com.ellevik.jetpackmvvm.ext.util.copyToClipboard
import com.ellevik.jetpackmvvm.ext.util.dp2px
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.util.ActivityMessenger

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

class CommunityFragment : BaseDbFragment<CommunityViewModel, FragmentConversationBinding>() {

    companion object {
        // 刷新回复数
        const val BUS_REPLY_COUNT_CHANGED = "reply_count_changed"

        // 刷新点赞数
        const val BUS_LIKE_COUNT_CHANGED = "like_count_changed"

        // 删除动态
        const val BUS_DELETE_COMMUNITY = "delete_community"

        // 阅读数
        const val EXTRA_READ_COUNT_CHANGED = "read_count_changed"
    }

    private lateinit var mAdapter: CommunityMomentAdapter

    private lateinit var mLoadSir: LoadService<Any>

    override fun layoutId() = R.layout.fragment_community

    private var mBannerDadaList: List<RotationImgBean> = emptyList()
    private lateinit var mBannerAdapter: BannerImageAdapter<RotationImgBean>

    private var mHallBadge: Badge? = null
    private var mFollowedBadge: Badge? = null

    private var mMenuPopWindow: PopupWindow? = null

    override fun initView(savedInstanceState: Bundle?) {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.elevation = 0f
        toolbar.title = "社区"
        toolbar.inflateMenu(R.menu.menu_add_icon)
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_more -> {
                    mMenuPopWindow?.showAtLocation(
                        toolbar,
                        Gravity.TOP or Gravity.END,
                        mActivity.dp2px(14),
                        mActivity.dp2px(70)
                    )
                }
                else -> {}
            }
            true
        }
        mMenuPopWindow = initCommunityMenu({
            ActivityMessenger.startActivity<MomentAddActivity>(
                this,
                "page_type" to "add_community"
            )
        }, {
            ActivityMessenger.startActivity<MomentAddActivity>(
                this,
                "page_type" to "add_moment"
            )
        })


        mLoadSir = requireView().findViewById<RecyclerView>(R.id.recycler_view).loadServiceInit {
            // 点击重试时触发的操作
            mLoadSir.showLoading()
            initData()
        }

        val refreshLayout = requireView().findViewById<VerticalSwipeRefreshLayout>(R.id.swipe_refresh)
        // 刷新逻辑
        refreshLayout.init {
            initData()
        }
        initViewClicks()
        mAdapter = CommunityMomentAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        /*加载更多逻辑*/
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getCommunity(false)
        }
        /*设置上拉加载的样式（可选）*/
        mAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()

        /*动态详情页*/
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val momentPost = mAdapter.getItem(position)
            ActivityMessenger.startActivityForResult<CommunityDetailActivity>(
                this,
                "post_id" to "${momentPost.saloonId}",
                "like_count" to momentPost.admireNum,
                "me_is_liked" to (momentPost.ownIsAdmired == "1")
            ) {
                if (it != null && it.getIntExtra(EXTRA_READ_COUNT_CHANGED, -1) == 0) {
                    val post = mAdapter.getItem(position)
                    post.lookupNum++
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
        /*动态操作*/
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            val moment = mAdapter.getItem(position)
            // 动态操作菜单
            showMenuMore(moment, position)
            true
        }
        /*动态操作*/
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val moment = mAdapter.getItem(position)
            when (view.id) {
                R.id.iv_head -> {
                    ActivityMessenger.startActivity<UserInformationActivity>(
                        this,
                        "user_tim_id" to "${moment.memberId}"
                    )
                }
                R.id.iv_menu_more -> {
                    showMenuMore(moment, position, true)
                }
                R.id.ll_like -> {
                    // 点赞
                    if (moment.ownIsAdmired == "0") {
                        if (view is RelativeLayout) {
                            val likeView = view.getChildAt(1)
                            if (likeView is LikeView) {
                                likeView.setChecked(true)
                            }
                        }
                        mAdapter.getItem(position).ownIsAdmired = "1"
                        mViewModel.likeCommunity(moment.saloonId.toString(), position)
                    }
                }
                R.id.ll_msg -> {
                    // 评论列表
                    ActivityMessenger.startActivityForResult<CommunityDetailActivity>(
                        this,
                        "should_scroll_reply" to true,
                        "post_id" to "${mAdapter.getItem(position).saloonId}",
                        "like_count" to moment.admireNum,
                        "me_is_liked" to (moment.ownIsAdmired == "1")
                    ) {
                        if (it != null && it.getIntExtra(EXTRA_READ_COUNT_CHANGED, -1) == 0) {
                            val post = mAdapter.getItem(position)
                            post.lookupNum++
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mMenuPopWindow?.dismiss()
    }

    private fun initViewClicks() {
        requireView().findViewById<LinearLayout>(R.id.ll_hall).clickNoRepeat {
            if ((mHallBadge?.badgeNumber ?: 0) != 0) {
                mHallBadge?.setBadgeNumber(0)
            }
            ActivityMessenger.startActivity<CommunityActivity>(this)
            refreshCommunityDot()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_followed).clickNoRepeat {
            if ((mFollowedBadge?.badgeNumber ?: 0) != 0) {
                mFollowedBadge?.setBadgeNumber(0)
            }
            ActivityMessenger.startActivity<MomentFollowedActivity>(this)
            refreshCommunityDot()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_ranking).clickNoRepeat {
            ActivityMessenger.startActivity<RankingActivity>(this)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_checkIn).clickNoRepeat {
            mViewModel.getRotationImg()
        }
    }

    private fun refreshCommunityDot() {
        if ((mHallBadge?.badgeNumber ?: 0) == 0 && (mFollowedBadge?.badgeNumber ?: 0) == 0) {
            LiveEventBus.get("main_community_dot", Boolean::class.javaObjectType).post(false)
        }
    }

    private fun initBanner() {
        mBannerAdapter =
            object : BannerImageAdapter<RotationImgBean>(mBannerDadaList) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: RotationImgBean,
                    position: Int,
                    size: Int
                ) {
                    GlideUtil.loadUrl(
                        mActivity,
                        data.imgUrl,
                        holder.imageView
                    )
                }
            }
        requireView().findViewById<Banner<RotationImgBean, BannerImageAdapter<RotationImgBean>>>(R.id.banner_top).addBannerLifecycleObserver(this)
            .setAdapter(mBannerAdapter)
        requireView().findViewById<Banner<RotationImgBean, BannerImageAdapter<RotationImgBean>>>(R.id.banner_top).setIndicator(CircleIndicator(mActivity))
        requireView().findViewById<Banner<RotationImgBean, BannerImageAdapter<RotationImgBean>>>(R.id.banner_top).setLoopTime(6000L)
        requireView().findViewById<Banner<RotationImgBean, BannerImageAdapter<RotationImgBean>>>(R.id.banner_top)
            .setBannerRound2(mActivity.dp2px(8).toFloat())

        mBannerAdapter.setOnBannerListener(object : OnBannerListener<RotationImgBean> {
            override fun OnBannerClick(data: RotationImgBean?, position: Int) {
                when (data) {
                    is RotationImgBean -> {
                        if (data.type == 1) {
                            // 公告
                            ActivityMessenger.startActivity<WebActivity>(
                                this@CommunityFragment,
                                "web_url" to "http://www.app-notice.example/notice.html?rotationId=${data.id}"
                            )
                        }
                    }
                }
            }
        })
    }

    fun showMenuMore(item: CommomPostBean, position: Int, bottomSheet: Boolean = false) {
        showPostMenu(
            if ((CacheUtil.getUser()
                    ?.run { this.timId == item.memberId } == true)
            ) "删除动态" else "",
            bottomSheet,
            {
                activity?.copyToClipboard(item.contentText)
                activity?.showToast("复制成功~")
            }, {
                showMessage("确定要删除此条动态吗？",
                    positiveAction = {
                        mViewModel.delCommunity(
                            item.saloonId.toString(),
                            position
                        )
                    })
            }, {
                ActivityMessenger.startActivity<ReportActivity>(
                    this,
                    "post_id" to "${item.saloonId}",
                    "post_model_type" to ReportActivity.MODEL_TYPE_COMMUNITY
                )
            })
    }

    override fun initData() {
        mAdapter.loadMoreModule.isEnableLoadMore = false
        mViewModel.getCommunity(true)
        mViewModel.getRotationImg()
    }

    override fun createObserver() {
        mViewModel.communityListResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseListState(
                resultState,
                mAdapter,
                mLoadSir,
                requireView().findViewById<VerticalSwipeRefreshLayout>(R.id.swipe_refresh)
            )
        })

        mViewModel.likeCommunityResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                // 点赞成功，更新点赞数量
                val post = mAdapter.getItem(it)
                post.admireNum++
                mAdapter.notifyDataSetChanged()
            }, {
                showErrMessage(it)
                // 回滚点赞状态
                resultState.data?.apply {
                    mAdapter.getItem(this).ownIsAdmired = "0"
                    mAdapter.notifyDataSetChanged()
                }
            })
        })

        mViewModel.deleteCommunityResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                mAdapter.data.removeAt(it)
                mAdapter.notifyDataSetChanged()
                if (mAdapter.data.isEmpty()) mLoadSir.showEmpty()
            }, {
                showErrMessage(it)
            })
        })

        mViewModel.bannerListResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                mBannerDadaList = it
                initBanner()
                if (mBannerDadaList.isEmpty()) {
                    requireView().findViewById<Banner<RotationImgBean, BannerImageAdapter<RotationImgBean>>>(R.id.banner_top).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<Banner<RotationImgBean, BannerImageAdapter<RotationImgBean>>>(R.id.banner_top).visibility =
                        View.VISIBLE
                    mBannerAdapter.setDatas(mBannerDadaList)
                }
            }, {
                requireView().findViewById<Banner<RotationImgBean, BannerImageAdapter<RotationImgBean>>>(R.id.banner_top).visibility = View.GONE
            })
        })

        LiveEventBus.get(
            BUS_REPLY_COUNT_CHANGED,
            CommomPostBean::class.java
        ).observe(viewLifecycleOwner) {
            val index = mAdapter.getItemPosition(it)
            if (index >= 0) {
                mAdapter.getItem(index).replyNum++
                mAdapter.notifyDataSetChanged()
            }
        }
        LiveEventBus.get(
            BUS_LIKE_COUNT_CHANGED,
            CommomPostBean::class.java
        ).observe(viewLifecycleOwner) {
            val index = mAdapter.getItemPosition(it)
            if (index >= 0) {
                mAdapter.getItem(index).admireNum = it.admireNum
                mAdapter.getItem(index).ownIsAdmired = "1"
                mAdapter.notifyDataSetChanged()
            }
        }
        LiveEventBus.get(
            BUS_DELETE_COMMUNITY,
            CommomPostBean::class.java
        ).observe(viewLifecycleOwner) {
            val index = mAdapter.getItemPosition(it)
            if (index >= 0) {
                mAdapter.data.removeAt(index)
                mAdapter.notifyDataSetChanged()
                if (mAdapter.data.isEmpty()) mLoadSir.showEmpty()
            }
        }

        LiveEventBus.get("add_post_type", String::class.java).observe(viewLifecycleOwner) {
            if (it == "add_community" && mViewModel.mPageNo == 1) {
                initData()
            }
        }

        LiveEventBus.get("community_hall_dot", Boolean::class.javaObjectType).observe(viewLifecycleOwner) {
            if (mHallBadge == null) {
                mHallBadge = addBadgeAtDot(requireView().findViewById(R.id.iv_hall), it)
            } else {
                mHallBadge?.setBadgeNumber(if (it) -1 else 0)
            }
        }

        LiveEventBus.get("community_moment_dot", Boolean::class.javaObjectType).observe(viewLifecycleOwner) {
            if (mFollowedBadge == null) {
                mFollowedBadge = addBadgeAtDot(requireView().findViewById(R.id.iv_followed), it)
            } else {
                mFollowedBadge?.setBadgeNumber(if (it) -1 else 0)
            }
        }
    }

    private fun addBadgeAtDot(view: View, show: Boolean): Badge = QBadgeView(mActivity)
        .setBadgeNumber(if (show) -1 else 0)
        .setShowShadow(false)
        .setBadgeTextSize(8f, true)
        .bindTarget(view)


}
