/*
 * Binds each member label to a row: its text, a count shown only when above zero, and a colour
 * picked at random from the label_colors array. Labelled items are drawn filled with that colour
 * and white text, and are collected in mCheckList.
 */
package com.ellevik.hichat.ui.information

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.member.MemberLabelBean
import kotlin.random.Random

class UserLabelAdapter : BaseQuickAdapter<MemberLabelBean, BaseViewHolder>(R.layout.item_user_label), LoadMoreModule {
    /**
     * An item joins this list only when its row is bound, so labelled items never bound are
     * absent, and nothing here removes entries.
     */
    val mCheckList = mutableListOf<MemberLabelBean>()
    override fun convert(holder: BaseViewHolder, item: MemberLabelBean) {
        holder.setText(R.id.tv_user_label, item.lableText)
        val colors = context.resources.getIntArray(R.array.label_colors)
        // A new index is drawn on every bind, so a row that is bound again can change colour.
        val index = Random.nextInt(colors.size)
        holder.setTextColor(R.id.tv_user_label, colors[index])
        if (item.lableNum > 0) {//显示数量
            holder.setGone(R.id.tv_label_count, false)
            holder.setText(R.id.tv_label_count, item.lableNum.toString())
        } else {
            holder.setGone(R.id.tv_label_count, true)
        }
        val tvTag = holder.getView<TextView>(R.id.tv_user_label)
        if (item.isLabled) {
            // Runs on every bind of a labelled item; an item bound more than once is listed once.
            if (!mCheckList.contains(item)) mCheckList.add(item)
            // The text colour was just set to colors[index], so the background takes that same
            // random colour before the text turns white.
            holder.setBackgroundColor(R.id.tv_user_label, tvTag.currentTextColor)
            holder.setTextColor(R.id.tv_user_label, Color.WHITE)
        } else {
            holder.setBackgroundResource(R.id.tv_user_label, R.drawable.shape_user_label)
            holder.setTextColor(R.id.tv_user_label, colors[index])
        }

    }
}
