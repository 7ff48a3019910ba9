/*
 * Lists the images picked for a new moment, with drag reordering. A delete button on each image
 * reports a child click, and one sentinel item acts as the add-image tile.
 */
package com.ellevik.hichat.ui.community

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.community.ImagePreviewBean
import com.ellevik.hichat.util.GlideUtil

class MomentAddAdapter : BaseQuickAdapter<ImagePreviewBean, BaseViewHolder>(
    R.layout.item_moment_add_image), DraggableModule {


    init {
        addChildClickViewIds(R.id.ll_del)
    }

    override fun convert(holder: BaseViewHolder, item: ImagePreviewBean) {
       // Only an item whose imgUrl equals this exact string is the add tile. It gets a fixed icon
       // and no delete button, while every other item loads its path and can be deleted.
       if(item.imgUrl == "添加"){
           holder.setGone(R.id.ll_del,true)
           holder.setImageResource(R.id.iv_image,R.mipmap.icon_img_add)
       }else{
           holder.setGone(R.id.ll_del,false)
           GlideUtil.loadImgPath(holder.itemView.context,item.imgUrl,holder.getView<ImageView>(R.id.iv_image))
       }
    }
}
