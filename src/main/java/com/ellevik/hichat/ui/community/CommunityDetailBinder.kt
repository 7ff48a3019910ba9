/*
 * Binds one community post to its detail row: avatar, name, time, text, a delete menu and a
 * nine-image grid. Each bind gives the grid a new adapter. The adapter loads thumbnails with
 * Glide, and on a tap it records each thumbnail's screen position before it opens the full-screen
 * preview at the tapped image.
 */
package com.ellevik.hichat.ui.community

import android.content.Context
import android.graphics.Rect
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaeger.ninegridimageview.NineGridImageView
import com.jaeger.ninegridimageview.NineGridImageViewAdapter
import com.previewlibrary.GPreviewBuilder
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.community.CommomPostDetailBean
import com.ellevik.hichat.data.bean.community.ImagePreviewBean
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.util.GlideUtil

class CommunityDetailBinder : QuickItemBinder<CommomPostDetailBean>() {
    override fun getLayoutId() = R.layout.item_community_detail

    override fun convert(holder: BaseViewHolder, item: CommomPostDetailBean) {
        GlideUtil.loadAvatar(context, item.headImgUrl, holder.getView(R.id.iv_user_icon))
        holder.setText(R.id.tv_user_name, item.nickName)
        holder.setText(R.id.tv_publish_time, item.createTime)
        holder.setText(R.id.tv_content, item.contentText)
        // Text that is blank, or only whitespace, hides the view so no empty gap is left.
        holder.setGone(R.id.tv_content, item.contentText.isBlank())
        // The delete menu is shown only when the cached user's timId equals the post's memberId,
        // so it stays hidden on other people's posts.
        holder.setGone(
            R.id.tv_menu_del,
            CacheUtil.getUser()?.timId != item.memberId
        )
        val ngiv = holder.getView<NineGridImageView<ImagePreviewBean>>(R.id.ngiv_content)
        ngiv.adapter = object : NineGridImageViewAdapter<ImagePreviewBean>() {
            override fun onDisplayImage(context: Context, imageView: ImageView, bean: ImagePreviewBean) {
                GlideUtil.loadUrl(context, bean.imgUrl, imageView)
            }

            override fun onItemImageClick(context: Context, imageView: ImageView, index: Int, list: List<ImagePreviewBean>) {
                val count: Int = ngiv.childCount
                //获取全局图像可视化出位置
                for (i in 0 until count) {
                    val bounds = Rect()
                    //ImageView获取全局图像可视化出位置
                    val itemImageView = ngiv.getChildAt(i) as ImageView?
                    if (itemImageView != null) {
                        itemImageView.getGlobalVisibleRect(bounds)
                        list[i].boundRect = bounds
                    }
                }
                // The preview opens at the tapped index, with a dot indicator and scaling turned
                // on.
                GPreviewBuilder.from(context as AppCompatActivity)
                    .setData(list)
                    .setIsScale(true)
                    .setCurrentIndex(index)
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .start() //启动
            }
        }
        // The adapter is set before the data, so the images are drawn through it.
        ngiv.setImagesData(item.getImages())
    }
}
