/*
 * Binds community posts into list rows, with paging through the load-more module. Each row shows
 * the author's avatar, a role-based level badge and name styling, the time, the location, the
 * text, a nine-grid of images with full-screen preview, and the like, reply and view counts. Taps
 * on the reply area, like area, avatar and menu button are registered as child clicks, so whoever
 * attaches the child-click listener handles them.
 */
package com.ellevik.hichat.ui.community

import android.content.Context
import android.graphics.Rect
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaeger.ninegridimageview.NineGridImageView
import com.jaeger.ninegridimageview.NineGridImageViewAdapter
import com.jaren.lib.view.LikeView
import com.previewlibrary.GPreviewBuilder
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.community.CommomPostBean
import com.ellevik.hichat.data.bean.community.ImagePreviewBean
import com.ellevik.hichat.ext.roleToColor
import com.ellevik.hichat.ext.roleToImg
import com.ellevik.hichat.util.GlideUtil

class CommunityMomentAdapter: BaseQuickAdapter<CommomPostBean,BaseViewHolder>(R.layout.item_community),LoadMoreModule{

    /**
     * These four ids must be registered before the adapter dispatches clicks, or taps on them
     * reach no child-click listener.
     */
    init {
        addChildClickViewIds(R.id.ll_msg)
        addChildClickViewIds(R.id.ll_like)
        addChildClickViewIds(R.id.iv_head)
        addChildClickViewIds(R.id.iv_menu_more)
    }

    override fun convert(holder: BaseViewHolder, item: CommomPostBean) {
        GlideUtil.loadAvatar(context,item.headImgUrl,holder.getView(R.id.iv_head))
        holder.getView<ImageView>(R.id.iv_level).let {
            it.roleToImg(item.memberRoleId)
        }
        holder.getView<TextView>(R.id.tv_username).let {
            it.roleToColor(item.memberRoleId)
        }
        holder.setText(R.id.tv_username,item.nickName)
        holder.setText(R.id.tv_publish_time,item.releaseTime)
        holder.setText(R.id.tv_position,item.cityText + item.areaText)
        // The location line is hidden unless both city and area are non-blank, so a row never
        // shows half a location.
        holder.setGone(R.id.tv_position,item.cityText.isNullOrBlank() || item.areaText.isNullOrBlank())
        holder.setText(R.id.tv_content,item.contentText)
        holder.setGone(R.id.tv_content,item.contentText.isBlank())
        holder.getView<NineGridImageView<ImagePreviewBean>>(R.id.ngiv_content).apply {
               // A new grid adapter is created on every bind, so it always captures the grid view
               // of the row being bound.
               adapter=object:NineGridImageViewAdapter<ImagePreviewBean>(){
                   override fun onDisplayImage(context: Context, imageView: ImageView, bean: ImagePreviewBean) {
                      GlideUtil.loadUrl(context,bean.imgUrl,imageView)
                   }

                   // The tap context is cast to AppCompatActivity because the preview builder is
                   // started from an activity.
                   override fun onItemImageClick(context: Context, imageView: ImageView, index: Int, list: List<ImagePreviewBean>) {
                       //获取点中图片的目标区域
                       val parentView = this@apply
                       // The screen rect of each visible child is stored on the matching list
                       // entry, so the preview can scale from the tapped thumbnail. For example,
                       // child 2's bounds go to list[2].
                       for (i in 0 until parentView.childCount) {
                           val bounds = Rect()
                           val child = parentView.getChildAt(i) as ImageView?
                           if (child != null) {
                               child.getGlobalVisibleRect(bounds)
                               list[i].boundRect = bounds
                           }
                       }
                       //图片预览
                       GPreviewBuilder
                           .from(context as AppCompatActivity)
                           .setData(list)
                           .setIsScale(true)
                           .setCurrentIndex(index)
                           .setType(GPreviewBuilder.IndicatorType.Dot)
                           .start()
                   }
               }
            // The image list is set after the adapter so that onDisplayImage loads the new images.
            setImagesData(item.getImages())
        }
        // A post shows as liked only when ownIsAdmired is exactly "1"; any other value, including
        // null, shows it unliked. The state is set without animation so that recycled rows do not
        // replay the like effect.
        holder.getView<LikeView>(R.id.iv_like).setCheckedWithoutAnimator(item.ownIsAdmired == "1")
        holder.setText(R.id.tv_like_num,item.admireNum.toString())
        holder.setText(R.id.tv_msg_num,item.replyNum.toString())
        holder.setText(R.id.tv_read_count,"${item.lookupNum}人浏览")
    }
}
