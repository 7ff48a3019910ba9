/*
 * Renders purchase price options, where each item is either a membership-duration row (blank name)
 * or a gift row (non-blank name). A single highlighted row is tracked by mLastChecked, and each
 * change to it rebinds every row. Gift rows have minus and plus buttons that write the quantity
 * into the item's payNum. The listener is notified only when the changed row is the selected one.
 * Replacing the list resets the selection to the first item.
 */
package com.ellevik.hichat.ui.mine

import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.pay.OrderPriceInfoBean
import com.ellevik.jetpackmvvm.ext.util.dp2px
import com.ellevik.jetpackmvvm.ext.util.screenWidth

class OrderPriceAdapter :
    BaseQuickAdapter<OrderPriceInfoBean, BaseViewHolder>(R.layout.item_order_price) {
    /**
     * Set by the caller to receive quantity changes; when it is null, quantity buttons still
     * update payNum but nothing is notified.
     */
    var mGiftNumChangedListener: GiftNumChangedListener? = null
    interface GiftNumChangedListener {
        fun onGiftNumChanged(infoBean: OrderPriceInfoBean?)
    }
    /**
     * Index of the selected row, defaulting to the first; the setter refreshes all rows so the old
     * and new selections both recolor.
     */
    var mLastChecked: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * The reset runs after super.setList, so the new list is already in place when the setter
     * refreshes it.
     */
    override fun setList(list: Collection<OrderPriceInfoBean>?) {
        super.setList(list)
        mLastChecked = 0
    }
    override fun convert(holder: BaseViewHolder, item: OrderPriceInfoBean) {
        // With exactly three items, each row is a third of the screen width minus 78dp; e.g. a
        // 1080px screen at density 3 gives (1080 - 234) / 3 = 282px. Other counts keep the
        // layout's own width.
        if (data.size == 3){
            val layoutParams = holder.getView<LinearLayout>(R.id.ll_root).layoutParams
            layoutParams.width =  (context.screenWidth - context.dp2px(78)) /3
            holder.getView<LinearLayout>(R.id.ll_root).layoutParams = layoutParams
        }
        val llRoot: View = holder.getView(R.id.ll_root)
        //获取下标
        val position: Int = holder.adapterPosition
        if(position==mLastChecked){
            holder.setTextColor(R.id.tv_sign,context.getColor(R.color.colorPrimary))
            holder.setTextColor(R.id.tv_currentPrice,context.getColor(R.color.colorPrimary))
            holder.setTextColor(R.id.tv_giftSign,context.getColor(R.color.colorPrimary))
            holder.setTextColor(R.id.tv_giftPrice,context.getColor(R.color.colorPrimary))
            llRoot.setBackgroundResource(R.drawable.shape_topup_type_select_bg)
        }else{
            holder.setTextColor(R.id.tv_sign,context.getColor(R.color.colorPrimaryText))
            holder.setTextColor(R.id.tv_currentPrice,context.getColor(R.color.colorPrimaryText))
            holder.setTextColor(R.id.tv_giftSign,context.getColor(R.color.colorPrimaryText))
            holder.setTextColor(R.id.tv_giftPrice,context.getColor(R.color.colorPrimaryText))
            llRoot.setBackgroundResource(R.drawable.shape_topup_type_bg)
        }
        if (item.name.isNullOrBlank()){
            holder.setGone(R.id.ll_pay_gift,true)
            holder.setGone(R.id.ll_pay_role,false)

            // The or keeps the view's existing paint flags while adding the strikethrough to the
            // original price.
            holder.getView<TextView>(R.id.tv_factPrice).apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            holder.setText(R.id.tv_payType,getVipTimeType(item.type))
                .setText(R.id.tv_currentPrice, String.format(context.getString(R.string.str_current_price), item.currentPrice))
                .setText(R.id.tv_factPrice, String.format(context.getString(R.string.str_fact_price), item.factPrice))
        }else{
            holder.setGone(R.id.ll_pay_gift,false)
            holder.setGone(R.id.ll_pay_role,true)
            holder.getView<TextView>(R.id.tv_giftFactPrice).apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            // A type of 1 or 2 selects its own icon, and any other type falls back to
            // icon_bianbian.
            holder.setImageResource(R.id.iv_giftType,
                when(item.type) {
                    1 ->  R.mipmap.icon_huashu
                    2 ->  R.mipmap.icon_hua
                    else ->R.mipmap.icon_bianbian
                })
                .setText(R.id.tv_giftPrice, String.format(context.getString(R.string.str_current_price), item.currentPrice))
                .setText(R.id.tv_giftFactPrice, String.format(context.getString(R.string.str_fact_price), item.factPrice))
            val tvMinus = holder.getView<TextView>(R.id.tv_minus)
            val tvPlus = holder.getView<TextView>(R.id.tv_plus)
            val tvNum = holder.getView<TextView>(R.id.tv_giftNum)
            tvMinus.setOnClickListener {
                // The quantity is read back from the text view, so that text must hold an integer
                // or toInt throws. The minimum is 1: a 3 becomes 2, and a 1 stays 1 but is still
                // written to payNum.
                var num = tvNum.text.toString().toInt()
                if (num > 1){
                    num--
                }
                item.payNum = num
                tvNum.text = num.toString()
                if (mGiftNumChangedListener != null){
                    if (position == mLastChecked){
                        mGiftNumChangedListener?.onGiftNumChanged(item)
                    }
                }
            }
            tvPlus.setOnClickListener {
                var num = tvNum.text.toString().toInt()
                // There is no upper bound, so repeated taps raise the quantity by one each time.
                num++
                item.payNum = num
                tvNum.text = num.toString()
                if (mGiftNumChangedListener != null){
                    if (position == mLastChecked){
                        mGiftNumChangedListener?.onGiftNumChanged(item)
                    }
                }
            }
        }
    }

    /**
     * Type 1 maps to the year-card label, 2 to quarter, 3 to week, and any other value to month.
     */
    private fun getVipTimeType(type: Int): String {
        return when(type) {
            1 ->  "年卡"
            2 ->  "季卡"
            3 ->  "周卡"
            else ->"月卡"
        }
    }
}
