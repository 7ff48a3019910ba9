/*
 * Static adapters that generated data-binding code calls to set avatar and member-level images on
 * ImageViews.
 */
package com.ellevik.hichat.util

import android.widget.ImageView
import com.ellevik.hichat.ext.roleToImg

/**
 * 数据绑定中 ImageView 的属性，由生成的绑定类调用
 */
object ImageViewAttrBindings {

    @JvmStatic
    fun loadAvatar(iv: ImageView, url: String?) {
        // Hands off to GlideUtil using the view's own context.
        GlideUtil.loadAvatar(iv.context, url, iv)
    }

    /**
     * 会员等级图标：1 隐藏，2 vip，3 svip
     */
    @JvmStatic
    fun loadVipImg(iv: ImageView, role: Int) {
        iv.roleToImg(role)
    }
}
