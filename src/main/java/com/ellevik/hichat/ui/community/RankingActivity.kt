/*
 * Shows a ranking screen with the first three entries in a fixed podium header and the rest in a
 * scrolling list. The view model fills two streams. rankTop3Result goes to fillTop3Ui, which
 * stores the entries in rank1 to rank3 and binds their avatar, name and two gift counts.
 * rankListResult goes to parseListState together with the adapter, the load-state service and the
 * swipe refresh. Retry, pull-to-refresh and initData all call getRankList, and tapping a podium
 * avatar or a list row opens UserInformationActivity with the member id as "user_tim_id".
 */
package com.ellevik.hichat.ui.community

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kingja.loadsir.core.LoadService
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.RankInfoBean
import com.ellevik.hichat.data.bean.RankingGiftModel
import com.ellevik.hichat.ext.gender2RankImgRes
import com.ellevik.hichat.ext.init
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.loadServiceInit
import com.ellevik.hichat.ext.parseListState
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.roleToImg
import com.ellevik.hichat.ext.showLoading
import com.ellevik.hichat.ui.base.BaseActivity
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.util.GlideUtil
import com.ellevik.hichat.util.StatusBarUtil
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.util.putExtras
import kotlinx.android.synthetic.main.activity_ranking.*

class RankingActivity : BaseActivity<RankingViewModel>() {

    // Assigned in initView. The retry lambda that reads it only runs later, on a retry click, by
    // which time it is set.
    private lateinit var mLoadSir: LoadService<Any>
    private lateinit var mAdapter: RankingAdapter

    // Kept so the podium click handlers can open the matching profile. A slot stays null until
    // fillTop3Ui receives enough entries, and a tap on a null slot does nothing.
    private var rank1: RankInfoBean? = null
    private var rank2: RankInfoBean? = null
    private var rank3: RankInfoBean? = null

    override fun layoutId(): Int {
        return R.layout.activity_ranking
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null,false)
        offsetStatusBar(R.id.toolbar)
        toolbar.initClose("排行榜") {
            finish()
        }
        //状态页配置
        mLoadSir = recycler_view.loadServiceInit {
            //点击重试时触发的操作
            mLoadSir.showLoading()
            // Switches the state page back to loading before re-requesting, so a retry shows
            // progress instead of the old error.
            mViewModel.getRankList()
        }
        // Pull-to-refresh reloads through the same request as the first load.
        swipe_refresh.init {
            mViewModel.getRankList()
        }
        mAdapter = RankingAdapter()
        recycler_view.adapter = mAdapter
        mAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // The member id is passed as a string extra, so a numeric id such as 42 arrives as
            // "42".
            startActivity(Intent(this, UserInformationActivity::class.java).putExtras("user_tim_id" to item.memberId.toString()))
        })

        iv_rank_top1.clickNoRepeat {
            rank1?.let { item ->
                startActivity(Intent(this, UserInformationActivity::class.java).putExtras("user_tim_id" to item.memberId.toString()))
            }
        }
        iv_rank_top2.clickNoRepeat {
            rank2?.let { item ->
                startActivity(Intent(this, UserInformationActivity::class.java).putExtras("user_tim_id" to item.memberId.toString()))
            }
        }
        iv_rank_top3.clickNoRepeat {
            rank3?.let { item ->
                startActivity(Intent(this, UserInformationActivity::class.java).putExtras("user_tim_id" to item.memberId.toString()))
            }
        }
    }

    override fun initData() {
        mViewModel.getRankList()
    }

    override fun createObserver() {
        mViewModel.rankTop3Result.observe(this, Observer {
            parseState(it, { topList ->
                fillTop3Ui(topList)
            })
        })
        mViewModel.rankListResult.observe(this, Observer {
            parseListState(it, mAdapter, mLoadSir, swipe_refresh)
        })
    }

    @SuppressLint("SetTextI18n")
    fun fillTop3Ui(rankList: List<RankInfoBean>) {
        // Each slot is overwritten only when the new list reaches it. After an earlier three-entry
        // result, a later two-entry result leaves rank3 and its views unchanged.
        if (rankList.isNotEmpty()) rank1 = rankList[0]
        if (rankList.size > 1) rank2 = rankList[1]
        if (rankList.size > 2) rank3 = rankList[2]
        rank1?.let {
            GlideUtil.loadAvatar(this, it.headImgUrl, iv_rank_top1)
            tv_rank_top1_name.text = it.nickName
            // Gift type 1 fills the huashu field and type 2 the hua field, the same pairing the
            // list rows use.
            tv_rank_top1_huashu.text = parseGiftCount(it.rankingGiftModels, 1)
            tv_rank_top1_hua.text = parseGiftCount(it.rankingGiftModels, 2)
        }
        rank2?.let {
            GlideUtil.loadAvatar(this, it.headImgUrl, iv_rank_top2)
            tv_rank_top2_name.text = it.nickName
            tv_rank_top2_huashu.text = parseGiftCount(it.rankingGiftModels, 1)
            tv_rank_top2_hua.text = parseGiftCount(it.rankingGiftModels, 2)
        }
        rank3?.let {
            GlideUtil.loadAvatar(this, it.headImgUrl, iv_rank_top3)
            tv_rank_top3_name.text = it.nickName
            tv_rank_top3_huashu.text = parseGiftCount(it.rankingGiftModels, 1)
            tv_rank_top3_hua.text = parseGiftCount(it.rankingGiftModels, 2)
        }
    }

    // Returns the giftNum of the first model whose giftId equals type, as text. A null or empty
    // list, or no match, gives "0". For example, with models [(giftId 2, giftNum 5)], type 1 gives
    // "0" and type 2 gives "5".
    private fun parseGiftCount(models: List<RankingGiftModel>?, type: Int): String {
        return if (!models.isNullOrEmpty()) {
            val findItem = models.find { item -> item.giftId == type }
            (findItem?.giftNum ?: 0).toString()
        } else {
            "0"
        }
    }

    // Inner so that convert can reuse the activity's parseGiftCount.
    inner class RankingAdapter : BaseQuickAdapter<RankInfoBean, BaseViewHolder>(R.layout.item_ranking), LoadMoreModule {
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: RankInfoBean) {
            // List rows follow the three podium entries, so adapter position 0 displays rank 4 and
            // position 5 displays rank 9.
            holder.setText(R.id.tv_rank, (holder.adapterPosition + 4).toString())
            GlideUtil.loadAvatar(context, item.headImgUrl, holder.getView(R.id.iv_user_portrait))
            holder.getView<ImageView>(R.id.iv_cup).roleToImg(item.memberRoleId)
            holder.setImageResource(R.id.iv_gender, item.sex.gender2RankImgRes())
            holder.setText(R.id.tv_user_name, item.nickName)
            // tv_flower shows gift type 1 and tv_hua shows type 2, matching the podium's huashu
            // and hua fields.
            holder.setText(R.id.tv_flower, parseGiftCount(item.rankingGiftModels, 1))
            holder.setText(R.id.tv_hua, parseGiftCount(item.rankingGiftModels, 2))
        }
    }
}
