/*
 * Runs a recharge screen where the user picks a membership price or a gift bundle and a payment
 * channel, then starts payment. initData asks the view model for role prices and gift counts, and
 * the observers fill the three price lists, preselect a tab and its first entry, and price the pay
 * button. Tab changes, item clicks and gift-count changes all replace mSelectPriceInfoBean and
 * call calcTotalPrice. The pay button sends a gift or role order depending on mGiftPay, and the
 * order result is handed to JPay for Alipay or WeChat according to mPayType.
 */
package com.ellevik.hichat.ui.mine

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.pay.OrderPriceInfoBean
import com.ellevik.hichat.data.bean.pay.OrderResult
import com.ellevik.hichat.databinding.ActivityRechargeBinding
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.util.GlideUtil
import com.ellevik.hichat.util.StatusBarUtil
import com.ellevik.hichat.util.pay.JPay
import com.ellevik.jetpackmvvm.ext.parseState
import com.ellevik.jetpackmvvm.ext.util.getStatusBarHeight
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.state.ResultState
import kotlinx.android.synthetic.main.activity_recharge.*

class RechargeActivity : BaseDbActivity<RechargeViewModel, ActivityRechargeBinding>() {

    // Assigned in initView before any listener or observer reads it.
    lateinit var mAdapter: OrderPriceAdapter

    // Shared by the tab listener, item clicks, the gift-count callback and the pay button; it
    // stays null until payRoleInfoResult delivers prices.
    private var mSelectPriceInfoBean: OrderPriceInfoBean? = null
    var mAdvancedDatas: List<OrderPriceInfoBean> = mutableListOf()
    var mSuperDatas: List<OrderPriceInfoBean> = mutableListOf()
    // Cleared and refilled in place on each price load, so the same list instance is kept.
    var mGiftDatas: MutableList<OrderPriceInfoBean> = mutableListOf()

    //2支付宝1微信
    var mPayType: String = "2"

    override fun layoutId(): Int = R.layout.activity_recharge

    override fun initView(savedInstanceState: Bundle?) {
        //处理沉浸式
        StatusBarUtil.setTransparentForImageViewInFragment(this, null, true)
        // Sizes the placeholder view to the real status bar height so content starts below the
        // transparent bar.
        status_bar.layoutParams.apply {
            height = getStatusBarHeight()
            status_bar.layoutParams = this
        }
        (toolbar as Toolbar).initClose("充值") { finish() }

        mAdapter = OrderPriceAdapter()
        //recyclerview init
        recycler_view.adapter = mAdapter
        //设置一个管理器
        recycler_view.layoutManager =
            object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
                // Scrolling is allowed only with more than three entries; the gift tab always
                // holds exactly three, so it never scrolls.
                override fun canScrollHorizontally(): Boolean {
                    //控制横向滚动
                    return mAdapter.data.size>3
                }
            }
        // Skipped entirely when no user is cached, leaving name and avatar unset.
        CacheUtil.getUser()?.apply {
            tv_user_name.text = nickName
            val headImgUrl = headImgUrl
            GlideUtil.loadAvatar(this@RechargeActivity, headImgUrl, iv_avatar)
        }

        //购买会员监听
        rg_buyType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                //高级会员
                R.id.rb_advancedVip -> {
                    // An empty tab list changes nothing, so the previous list and selection stay
                    // while the button is still repriced below.
                    if (mAdvancedDatas.isNotEmpty()) {
                        mSelectPriceInfoBean = mAdvancedDatas[0]
                        mGiftPay = false
                        mAdapter.setList(mAdvancedDatas)
                    }
                }
                //超级会员
                R.id.rb_superVip -> {
                    if (mSuperDatas.isNotEmpty()) {
                        mSelectPriceInfoBean = mSuperDatas[0]
                        mGiftPay = false
                        mAdapter.setList(mSuperDatas)
                    }
                }
                //购买礼物
                R.id.rb_gift -> {
                    // mGiftPay true makes the total multiply by the gift count and routes payment
                    // to goPayGift.
                    if (mGiftDatas.isNotEmpty()) {
                        mSelectPriceInfoBean = mGiftDatas[0]
                        mGiftPay = true
                        mAdapter.setList(mGiftDatas)
                    }
                }
            }
            // Runs after every tab change, even when the chosen tab had no data.
            calcTotalPrice()
        }

        // Records the clicked position in the adapter and takes the item at that position as the
        // new selection.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.mLastChecked = position
            mSelectPriceInfoBean = mAdapter.getItem(position)
            calcTotalPrice()
        }

        // The adapter reports the gift entry whose count changed; that entry becomes the selection
        // so the shown total follows the count.
        mAdapter.mGiftNumChangedListener = object : OrderPriceAdapter.GiftNumChangedListener {
            override fun onGiftNumChanged(infoBean: OrderPriceInfoBean?) {
                mSelectPriceInfoBean = infoBean
                //重新计算充值金额
                calcTotalPrice()
            }
        }

        //支付方式切换
        ll_aliPay.clickNoRepeat {
            changePayType(it)
        }
        ll_wxPay.clickNoRepeat {
            changePayType(it)
        }

        //支付按钮
        btn_do_pay.clickNoRepeat {
            // Null means prices have not loaded or the chosen list was empty.
            if (mSelectPriceInfoBean == null) {
                showToast("请选择充值类型")
            } else {
                mSelectPriceInfoBean?.apply {
                    if (mGiftPay) {
                        // A count of 0 is sent as 1, so with currentPrice 6 and payNum 0 the
                        // amount is 6, and with payNum 3 it is 6 times 3.
                        val giftCount = if (payNum == 0) 1 else payNum
                        mViewModel.goPayGift(
                            id.toString(),
                            giftCount,
                            (currentPrice * giftCount).toString(),
                            mPayType
                        )
                    } else {
                        // Role orders ignore payNum and send the single price with rolePrizeId.
                        mViewModel.goPayRole(
                            rolePrizeId.toString(),
                            currentPrice.toString(),
                            mPayType
                        )
                    }

                }

            }

        }
    }

    // Any view other than ll_aliPay selects "1"; the two backgrounds are set as mirror images so
    // exactly one row shows the selected style.
    private fun changePayType(view: View) {
        val flag = view.id == R.id.ll_aliPay
        mPayType = if (flag) "2" else "1"
        ll_aliPay.setBackgroundResource(
            if (flag) R.drawable.shape_topup_type_select_bg else R.drawable.shape_topup_type_bg
        )
        ll_wxPay.setBackgroundResource(
            if (flag) R.drawable.shape_topup_type_bg else R.drawable.shape_topup_type_select_bg
        )
    }

    //计算支付金额
    fun calcTotalPrice() {
        // With no selection the button keeps its previous text.
        mSelectPriceInfoBean?.apply {
            var mTotalPrice = currentPrice
            if (mGiftPay) {
                // Uses the same zero-to-one count rule as the pay button so the shown total
                // matches the amount sent.
                val giftCount = if (payNum == 0) 1 else payNum
                mTotalPrice = currentPrice * giftCount
            }
            btn_do_pay.text = String.format(getString(R.string.str_goto_pay), mTotalPrice)
        }

    }

    // Both results arrive through the observers registered in createObserver.
    override fun initData() {
        mViewModel.getPayRoleInfo()
        mViewModel.getGiftNums()
    }

    private var mGiftPay = false
    // When true, the first price load opens the super tab instead of the advanced one, then it is
    // reset.
    private var mFirstShowSvip = false
    override fun createObserver() {

        mViewModel.giftNumListResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                // Gift ids 1, 2 and 3 fill three counters; any other id is ignored.
                it.forEach {
                    when (it.giftId) {
                        1 -> {
                            tv_huashu.text = it.giftNum.toString()
                        }
                        2 -> {
                            tv_hua.text = it.giftNum.toString()
                        }
                        3 -> {
                            tv_bianbian.text = it.giftNum.toString()
                        }
                    }
                }

            }, {
                showErrMessage(it)
            })
        })


        mViewModel.payRoleInfoResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                it.apply {
                    // A role id of 1 shows the not-yet-recharged text; any other shows the expiry
                    // time.
                    if (thisMemberRoleId == 1) {
                        tv_valid_period.text = "还未充值会员"
                    } else {
                        tv_valid_period.text = "有效期至${it.thisMemberRoleTime}"
                    }
                    mAdvancedDatas = it.buyRoleInfo.advancedVipInfos
                    mSuperDatas = it.buyRoleInfo.superVipInfos
                    // Tags the three gift entries 1, 2 and 3 before they are added in that same
                    // order.
                    it.buyGiftInfo.bigFlower.type = 1
                    it.buyGiftInfo.littleFlower.type = 2
                    it.buyGiftInfo.bianBian.type = 3
                    // Clearing first keeps repeated loads from duplicating gift entries.
                    mGiftDatas.clear()
                    mGiftDatas.addAll(
                        mutableListOf(
                            buyGiftInfo.bigFlower,
                            buyGiftInfo.littleFlower,
                            buyGiftInfo.bianBian
                        )
                    )
                    // Setting isChecked fires the group listener only if the checked button
                    // actually changes, so the list and selection are also set directly;
                    // firstOrNull leaves the selection null for an empty list.
                    if (mFirstShowSvip) {
                        rb_superVip.isChecked = true
                        mAdapter.setList(mSuperDatas)
                        mSelectPriceInfoBean = mSuperDatas.firstOrNull()
                        mFirstShowSvip=false
                    } else {
                        rb_advancedVip.isChecked = true
                        mAdapter.setList(mAdvancedDatas)
                        mSelectPriceInfoBean = mAdvancedDatas.firstOrNull()
                    }
                    calcTotalPrice()
                }


            }, {
                showErrMessage(it)
            })

        })

        // Role and gift orders share one result handler.
        mViewModel.goPayRoleResult.observe(this, Observer {
            parseSt(it)
        })

        mViewModel.goPayGiftResult.observe(this, Observer {
            parseSt(it)
        })
    }

    // Reads mPayType when the result arrives, not when pay was pressed, so a channel switch in
    // between changes which SDK path is taken.
    private fun parseSt(
        resultState: ResultState<OrderResult>
    ) {
        parseState(resultState, {

            if ("2" == mPayType) {
                // Alipay needs only the single aliPayData string from the order.
                JPay.getIntance(this).toAliPay(it.aliPayData, object : JPay.OnPayListener {
                    override fun onPaySuccess() {
                        showToast("支付成功")
                    }


                    // Every outcome only shows a toast; this screen does not reload membership or
                    // gift data afterwards.
                    override fun onPayError(error_code: Int, message: String) {
                        showToast("支付失败>${error_code} ${message}")
                    }

                    override fun onPayCancel() {
                        showToast("取消了支付")
                    }
                })
            } else {
                // WeChat payment takes six separate signing fields from the order result.
                JPay.getIntance(this)
                    .toWxPay(
                        it.appid,
                        it.partnerid,
                        it.prepayid,
                        it.noncestr,
                        it.timestamp,
                        it.sign,
                        object : JPay.OnPayListener {
                            override fun onPaySuccess() {
                                showToast("支付成功")
                            }

                            override fun onPayError(error_code: Int, message: String) {
                                showToast("支付失败>${error_code} ${message}")
                            }

                            override fun onPayCancel() {
                                showToast("取消了支付")
                            }
                        })
            }
        }, {
            // Order request failures go through the shared error display instead of JPay.
            showErrMessage(it)
        })
    }
}
