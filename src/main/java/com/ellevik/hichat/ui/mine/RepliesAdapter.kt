/*
 * Binds each CommomMyReplyBean to one reply row: the replier's avatar, nickname and reply text,
 * the replied-to post's text and first image, and the creation time. On every bind the image view
 * is resized depending on whether the post has text, and then shown or hidden depending on whether
 * it has an image. Taps on the post block, the portrait and the username are registered as child
 * clicks for the host to handle, and LoadMoreModule lets the list show a load-more footer.
 */
package com.ellevik.hichat.ui.mine

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.community.CommomMyReplyBean
import com.ellevik.hichat.util.GlideUtil
import com.ellevik.jetpackmvvm.ext.util.dp2px

class RepliesAdapter : BaseQuickAdapter<CommomMyReplyBean, BaseViewHolder>(
    R.layout.item_replies
) ,LoadMoreModule {
    init {
        // These views report taps through the adapter's item-child click listener, not the
        // whole-row item click.
        addChildClickViewIds(R.id.cl_post_info,R.id.iv_portrait,R.id.tv_username)
    }
    override fun convert(holder: BaseViewHolder, item: CommomMyReplyBean) {
        GlideUtil.loadAvatar(holder.itemView.context,item.headImgUrl,holder.getView(R.id.iv_portrait))
        holder.setText(R.id.tv_username,item.nickName)
        holder.setText(R.id.tv_content,item.replyText)
        holder.setText(R.id.tv_post_content,item.contentText)
        // Without post text the image spans the width at 16:9, otherwise it is a 45dp thumbnail
        if(item.contentText.isNullOrBlank()){
            holder.setGone(R.id.tv_post_content,true)
            val iv =  holder.getView<ImageView>(R.id.iv_image)
            // Both branches rewrite the layout params because recycled holders keep the size set
            // for a previous row.
            val layoutParams = iv.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.apply {
                // A size of 0 means match constraints, so the "h,16:9" ratio derives the height
                // from the width; a 320dp wide view becomes 180dp high.
                width = 0
                height = 0
                dimensionRatio = "h,16:9"
                iv.layoutParams = this
            }
        }else{
            holder.setGone(R.id.tv_post_content,false)
            val iv =  holder.getView<ImageView>(R.id.iv_image)
            val layoutParams = iv.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.apply {
                width = holder.itemView.context.dp2px(45)
                height = holder.itemView.context.dp2px(45)
                // The ratio is cleared so it cannot override the fixed 45dp size that a recycled
                // full-width row had set.
                dimensionRatio = null
                iv.layoutParams = this
            }
        }
        // Visibility is decided after sizing, so with no image the view is gone whatever size was
        // set above.
        if (item.contentImg01.isNullOrBlank()) {
            holder.setGone(R.id.iv_image, true)
        } else {
            holder.setGone(R.id.iv_image, false)
            GlideUtil.loadUrl(holder.itemView.context,item.contentImg01,holder.getView(R.id.iv_image))
        }
        holder.setText(R.id.tv_publish_time,item.createTime)

    }
}
