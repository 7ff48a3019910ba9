/*
 * Fills one row per album entry with the first content image, the like count as text, and a liked
 * or unliked icon chosen from the entry's own liked flag.
 */
package com.ellevik.hichat.ui.information

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.member.MemberAlbumBean
import com.ellevik.hichat.util.GlideUtil

class UserInformationAlbumAdapter(dataList: MutableList<MemberAlbumBean>)
    :BaseQuickAdapter<MemberAlbumBean, BaseViewHolder>(R.layout.item_user_information_album,dataList) {

    override fun convert(holder: BaseViewHolder, item: MemberAlbumBean) {
        GlideUtil.loadUrl(context,item.contentImg01,holder.getView(R.id.iv_album))
        holder.setText(R.id.tv_like,item.admireNum.toString())
        // Only the exact string "1" counts as liked. Both branches set an icon because a reused
        // row would otherwise keep the previous entry's icon.
        if(item.ownIsAdmired == "1") {
            //已赞
            holder.setImageResource(R.id.iv_like, R.mipmap.ic_album_like)
        } else {
            //未赞
            holder.setImageResource(R.id.iv_like, R.mipmap.ic_album_unlike)
        }
    }
}
