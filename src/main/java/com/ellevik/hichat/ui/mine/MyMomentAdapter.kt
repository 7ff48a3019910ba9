/*
 * Binds each MyMomentBean into an item_my_moment row and supports load-more paging through
 * LoadMoreModule. Rows show the avatar, a role icon, the nickname colored by role, the time,
 * optional text and image, and the like, reply and view counts.
 */
package com.ellevik.hichat.ui.mine

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.moment.MyMomentBean
import com.ellevik.hichat.ext.roleToColor
import com.ellevik.hichat.ext.roleToImg
import com.ellevik.hichat.util.GlideUtil

class MyMomentAdapter : BaseQuickAdapter<MyMomentBean, BaseViewHolder>(R.layout.item_my_moment),
    LoadMoreModule {
    /**
     * Registering these ids lets taps on the like area, message area, avatar and more menu reach
     * the adapter's child-click callback, with the view id telling which one was tapped.
     */
    init {
        //可点击的子控件id
        addChildClickViewIds(R.id.ll_load)
        addChildClickViewIds(R.id.ll_msg)
        addChildClickViewIds(R.id.iv_avatar)
        addChildClickViewIds(R.id.iv_menu_more)

    }

    override fun convert(holder: BaseViewHolder, item: MyMomentBean) {
        //头像
        GlideUtil.loadAvatar(holder.itemView.context, item.headImgUrl, holder.getView(R.id.iv_avatar))
        // 身份
        holder.getView<ImageView>(R.id.iv_user_identify).roleToImg(item.memberRoleId)
        // 昵称
        holder.getView<TextView>(R.id.tv_nick_name).roleToColor(item.memberRoleId)
        // 昵称
        holder.setText(R.id.tv_nick_name, item.nickName)
        holder.setText(R.id.tv_publish_time, item.createTime)
            // 发布内容
        if (item.contentText.isNullOrBlank()){
            holder.setGone(R.id.tv_content,true)
        }else{
            holder.setGone(R.id.tv_content,false)
            holder.setText(R.id.tv_content, item.contentText)
        }
        // 发布图片
        if (item.contentImg01.isNullOrBlank()){
            holder.setGone(R.id.iv_image,true)
        }else{
            holder.setGone(R.id.iv_image,false)
            GlideUtil.loadUrl(holder.itemView.context,item.contentImg01, holder.getView(R.id.iv_image))

        }

        // 赞
        holder.setText(R.id.tv_load_num, item.admireNum.toString())
        // 评论
        holder.setText(R.id.tv_msg_num, item.replyNum.toString())
        // 浏览
        holder.setText(R.id.tv_read_count, "${item.lookupNum}人浏览")

    }

}
