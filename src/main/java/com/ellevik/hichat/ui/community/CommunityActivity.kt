/*
 * Shows a paged list of community posts, either everyone's or only the user's own, chosen by the
 * "page_type" extra. On the "all" page the list can be filtered by gender and region. Each list
 * request goes through loadData to CommunityViewModel, and the results come back through the
 * LiveData observers in createObserver. Likes, deletes, reply counts and new posts arrive as
 * LiveEventBus events, and the activity updates the matching row in the adapter in place. Likes
 * are shown as done before the request is sent and are rolled back if it fails.
 */
package com.ellevik.hichat.ui.community

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.jaren.lib.view.LikeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.ProvinceBean
import com.ellevik.hichat.data.bean.community.CommomPostBean
import com.ellevik.hichat.databinding.ActivityCommunityBinding
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ext.showMessage
import com.ellevik.hichat.ext.showPostMenu
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.parseListState
import com.ellevik.hichat.ext.str2Gender
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.init
import com.ellevik.hichat.ext.loadServiceInit
import com.ellevik.hichat.ext.showLoading
import com.ellevik.hichat.ext.showEmpty
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.ui.base.ReportActivity
import com.ellevik.hichat.ui.mine.RepliesActivity
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.util.OptionsPickUtil
import com.ellevik.hichat.widget.CustomLoadMoreView
import com.ellevik.jetpackmvvm.ext.util.copyToClipboard
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.util.ActivityMessenger

import kotlinx.android.synthetic.main.activity_community.*

import org.jaaksi.pickerview.dataset.PickViewString

class CommunityActivity : BaseDbActivity<CommunityViewModel, ActivityCommunityBinding>() {

    /**
     * Falls back to PAGE_TYPE_ALL when the extra is missing, and its value decides the title,
     * whether the filter row shows, and which view model call loadData makes.
     */
    private lateinit var mPageType: String
    private lateinit var mAdapter: CommunityMomentAdapter
    private lateinit var mLoadSir: LoadService<Any>


    /**
     * These filter values start empty and are sent with every "all" page request, including
     * load-more, until a picker changes them.
     */
    private var mFilterGender: String = ""
    private var mFilterCityCode: String = ""
    private var mFilterAreaCode: String = ""
    private var mCityList: List<ProvinceBean>? = null
    /**
     * Holds the three picker values for province, city and area. It starts from the
     * default_location string array and is written back on each city pick, so the picker opens at
     * the last choice.
     */
    private lateinit var mSelectPos: Array<String>

    companion object {
        const val PAGE_TYPE_ALL = "all_community"
        const val PAGE_TYPE_MINE = "my_community"
    }

    override fun layoutId(): Int = R.layout.activity_community

    override fun initView(savedInstanceState: Bundle?) {

        mPageType = intent.getStringExtra("page_type") ?: PAGE_TYPE_ALL

        mSelectPos = resources.getStringArray(R.array.default_location)

        findViewById<Toolbar>(R.id.toolbar).apply {
            initClose(if (mPageType == PAGE_TYPE_MINE) "我的大厅" else "大厅") { finish() }
            inflateMenu(R.menu.menu_camera)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_camera -> {
                        // Opens the composer with the tag "add_community", the same tag that the
                        // add_post_type observer checks for.
                        ActivityMessenger.startActivity<MomentAddActivity>(this@CommunityActivity, "page_type" to "add_community")
                    }
                }
                true
            }
        }

        if (mPageType == PAGE_TYPE_MINE) group_filter.visibility = View.GONE else group_filter.visibility = View.VISIBLE

        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        // The retry callback reads mLoadSir, which this statement assigns. So the callback only
        // works if it is called after loadServiceInit returns.
        mLoadSir = recyclerView.loadServiceInit {
            mLoadSir.showLoading()
            loadData()
        }
        swipe_refresh.init {
            loadData()
        }
        mAdapter = CommunityMomentAdapter()
        recycler_view.adapter = mAdapter
        mAdapter.loadMoreModule.apply {
            // Load-more asks for the next page by passing isRefresh = false, while pull-to-refresh
            // and the filters use the default true.
            setOnLoadMoreListener { loadData(false) }
            loadMoreView = CustomLoadMoreView()
        }
        mAdapter.setOnItemClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            ActivityMessenger.startActivityForResult<CommunityDetailActivity>(
                this
                , "post_id" to item.saloonId.toString()
                , "like_count" to item.admireNum
                , "me_is_liked" to (item.ownIsAdmired == "1")
            ) {
                // A missing result or missing extra gives -1, so the view count is raised only
                // when the detail screen sends back 0.
                if (it?.getIntExtra("read_count_changed", -1) == 0) {
                    mAdapter.getItem(position).apply {
                        lookupNum++
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        mAdapter.setOnItemLongClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            showMenuMore(item, position)
            true
        }

        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.ll_like -> {
                    // Applied before the request is sent: the heart is checked and the flag set to
                    // "1" at once. A second tap is ignored while the flag is "1", and
                    // likeCommunityResult clears it again on failure.
                    if (item.ownIsAdmired == "0") {
                        if (view is RelativeLayout) {
                            (view.getChildAt(1) as? LikeView)?.setChecked(true)
                        }
                        mAdapter.getItem(position).ownIsAdmired = "1"
                        mViewModel.likeCommunity(item.saloonId.toString(), position)
                    }
                }

                R.id.ll_msg -> {
                    ActivityMessenger.startActivityForResult<CommunityDetailActivity>(
                        this
                        , "should_scroll_reply" to true
                        , "post_id" to mAdapter.getItem(position).saloonId.toString()
                        , "like_count" to item.admireNum
                        , "me_is_liked" to (item.ownIsAdmired == "1")
                    ) {
                        // Same view-count rule as the item click; this path also asks the detail
                        // screen to scroll to the replies.
                        if (it?.getIntExtra("read_count_changed", -1) == 0) {
                            mAdapter.getItem(position).apply {
                                lookupNum++
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }

                R.id.iv_head -> ActivityMessenger.startActivity<UserInformationActivity>(
                    this, "user_tim_id" to item.memberId.toString()
                )

                R.id.iv_menu_more -> {
                    showMenuMore(item, position, true)
                }

            }


        }
        tv_new_reply.clickNoRepeat {
            ActivityMessenger.startActivity<RepliesActivity>(this)
        }
        ll_filter_gender.clickNoRepeat {
            val pickView = OptionsPickUtil.getPickerView(this, 1, "", 16, 14) { _, _, options ->
                tv_filter_gender.text = options[0].value
                mFilterGender = options[0].value.str2Gender()
                loadData()
            }
            pickView.setData(mutableListOf(
                PickViewString(0, "不限性别"),
                PickViewString(1, "男"),
                PickViewString(2, "女")
            ))
            pickView.setSelectedWithValues(tv_filter_gender.text.toString())
            pickView.show()
        }
        ll_filter_city.clickNoRepeat {
            val cityList = mCityList
            // The region picker stays closed until cityListResult has delivered the list that
            // initData asks for.
            cityList ?: return@clickNoRepeat
            val pickView = OptionsPickUtil.getPickerView(this, 3, "", 16, 14) { _, _, options ->
                mSelectPos[0] = options[0].value
                // Levels two and three may come back null and are stored as empty strings, so both
                // the city and area codes are cleared. For example, picking only a province leaves
                // both empty, and the label then reads "不限地区".
                mSelectPos[1] = options[1]?.value ?: ""
                mSelectPos[2] = options[2]?.value ?: ""
                mFilterCityCode = mSelectPos[1]
                mFilterAreaCode = mSelectPos[2]
                val filterLocation = (options[1]?.charSequence?.toString() ?: "") + (options[2]?.charSequence?.toString()
                    ?: "")
                tv_filter_city.text = if (filterLocation.isEmpty()) "不限地区" else filterLocation
                loadData()
            }
            pickView.setData(cityList)
            pickView.setSelectedWithValues(mSelectPos[0], mSelectPos[1], mSelectPos[2])
            pickView.show()
        }


    }

    private fun showMenuMore(item: CommomPostBean, position: Int, bottomSheet: Boolean = false) {
        // The delete entry gets a label only when the logged-in user's timId equals the post's
        // memberId; everyone else gets an empty label.
        showPostMenu(if (CacheUtil.getUser()?.timId == item.memberId) "删除动态" else ""
            , bottomSheet
            , { copyToClipboard(item.contentText);showToast("复制成功~") }
            , { showMessage("确定要删除此条动态吗？"
                , positiveAction = {
                    mViewModel.delCommunity(item.saloonId.toString(), position)
                })
            }
            , {
                //举报
                ActivityMessenger.startActivity<ReportActivity>(this, "post_id" to item.saloonId.toString()
                    ,"post_model_type" to ReportActivity.MODEL_TYPE_COMMUNITY)
            })
    }

    override fun initData() {
        // Load-more is switched off before the first request goes out, and the city list is
        // fetched only this once.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        loadData()
        mViewModel.loadCity()
    }

    private fun loadData(isRefresh: Boolean = true) {
        // isRefresh defaults to true, which reloads from the start; a page type that matches
        // neither constant sends no request.
        when (mPageType) {
            PAGE_TYPE_ALL -> {
                mViewModel.getCommunity(isRefresh, mFilterGender, mFilterCityCode, mFilterAreaCode)
            }
            PAGE_TYPE_MINE -> {
                mViewModel.getMyCommunity(isRefresh)
            }
        }
    }

    override fun createObserver() {
        mViewModel.communityListResult.observe(this, Observer {
            // parseListState updates the adapter, the load state, the refresh spinner and
            // load-more from one list result.
            parseListState(it, mAdapter, mLoadSir, swipe_refresh)
        })
        mViewModel.likeCommunityResult.observe(this, Observer { st ->
            parseState(st, {
                // On success the state carries the row index. The count is raised locally and then
                // broadcast, so this activity's own like_count_changed observer sets the same
                // count again.
                mAdapter.getItem(it).apply {
                    admireNum++
                    mAdapter.notifyDataSetChanged()
                    LiveEventBus.get("like_count_changed", CommomPostBean::class.java)
                        .post(CommomPostBean(saloonId, admireNum = admireNum))
                }
            }, {
                showErrMessage(it)
                //重置点亮
                st.data?.let { index ->
                    mAdapter.getItem(index).ownIsAdmired = "0"
                    mAdapter.notifyDataSetChanged()
                }
            })
        })

        mViewModel.deleteCommunityResult.observe(this, Observer {
            parseState(it, { position ->
                showToast("删除成功")
                // This activity's own observer of the event (below) removes the row.
                LiveEventBus.get("delete_community", CommomPostBean::class.java)
                    .post(CommomPostBean(saloonId = mAdapter.getItem(position).saloonId))
            }, {
                showErrMessage(it)
            })
        })

        mViewModel.cityListResult.observe(this, Observer {
            mCityList = it
        })

        LiveEventBus.get("reply_count_changed", CommomPostBean::class.java).observe(this, Observer {
            // Rows are matched with getItemPosition on the posted bean. An index below zero means
            // the post is not on this list, and the event is ignored.
            val index = mAdapter.getItemPosition(it)
            if (index >= 0) {
                mAdapter.getItem(index).apply {
                    // Each event adds exactly one reply to the count.
                    replyNum++
                    mAdapter.notifyDataSetChanged()
                }
            }
        })
        LiveEventBus.get("like_count_changed", CommomPostBean::class.java).observe(this, Observer {
            val index = mAdapter.getItemPosition(it)
            if (index >= 0) {
                mAdapter.getItem(index).apply {
                    // Takes the broadcast count as it is instead of adding to it, so the same
                    // event sent twice gives the same result.
                    admireNum = it.admireNum
                    ownIsAdmired = "1"
                    mAdapter.notifyDataSetChanged()
                }
            }
        })
        LiveEventBus.get("delete_community", CommomPostBean::class.java).observe(this, Observer {
            val index = mAdapter.getItemPosition(it)
            if (index >= 0) {
                // This is the only place a row is deleted, both for deletes from this screen and
                // for events from elsewhere. When the last row goes, the empty state is shown.
                mAdapter.data.removeAt(index)
                mAdapter.notifyDataSetChanged()
                if (mAdapter.data.isEmpty()) mLoadSir.showEmpty()
            }
        })

        //监听发布结果
        LiveEventBus.get("add_post_type", String::class.java).observe(this, Observer {
            if (it == "add_community") {
                // A new post reloads the list only while the user is still on page 1, so rows they
                // have already paged through are not dropped.
                if (mViewModel.mPageNo == 1) {
                    //当前第一页，则刷新数据
                    loadData()
                }
            }
        })

        // The sticky observer also gets the last count posted before this activity subscribed. A
        // value of 0 or less hides the banner, and a value of 3 shows "您有3条新回复".
        LiveEventBus.get("community_hall_count", Int::class.javaObjectType).observeSticky(this, Observer {
            tv_new_reply.visibility = if (it > 0) View.VISIBLE else View.GONE
            tv_new_reply.text = "您有${it}条新回复"
        })
    }
}
