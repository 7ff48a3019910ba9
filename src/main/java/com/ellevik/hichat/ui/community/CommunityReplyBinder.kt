/*
 * Renders one reply row inside a multi-type list. It shows the replier's avatar, name, text and
 * time, and shows a "reply to" prefix only when the reply is aimed at someone other than the
 * post's author.
 */
package com.ellevik.hichat.ui.community

import android.widget.ImageView
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.community.CommomPostReplyBean
import com.ellevik.hichat.util.GlideUtil
import com.ellevik.jetpackmvvm.ext.util.toHtml

/**
 * postUserId is the author id that replies are compared against. With the empty default, the
 * prefix stays visible unless toMemberId renders as an empty string.
 */
class CommunityReplyBinder(var postUserId: String = "") : QuickItemBinder<CommomPostReplyBean>() {
    override fun getLayoutId(): Int = R.layout.item_community_reply

    override fun convert(holder: BaseViewHolder, data: CommomPostReplyBean) {
        GlideUtil.loadAvatar(context,data.fromHeadImgUrl,holder.getView<ImageView>(R.id.iv_head))
        holder.setText(R.id.tv_username,data.fromNickName)
        // The prefix is hidden when the reply targets the author. For example, postUserId "42" and
        // toMemberId 42 give "42" == "42", so it is hidden.
        holder.setGone(R.id.tv_reply_tip,data.toMemberId.toString() == postUserId)
        holder.setText(R.id.tv_reply_tip,"回复<font color='#2771DD'>${data.toNickName}</font>：".toHtml())
        holder.setText(R.id.tv_reply_content,data.replyText)
        holder.setText(R.id.tv_reply_time,data.createTime)
    }

}
