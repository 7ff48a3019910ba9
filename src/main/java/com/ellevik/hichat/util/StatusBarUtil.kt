/*
 * Makes an activity's status bar transparent with content laid out beneath it, optionally turns
 * the bar's icons dark, and pushes one given view down by the status bar height so the bar does
 * not cover it.
 */
package com.ellevik.hichat.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.ellevik.jetpackmvvm.ext.util.getStatusBarHeight

object StatusBarUtil {

    /**
     * 透明状态栏，内容延伸到状态栏下
     * @param needOffsetView 需要下移状态栏高度的 View，可为 null
     * @param isDarkFont true 时状态栏文字和图标为深色
     */
    fun setTransparentForImageViewInFragment(activity: Activity, needOffsetView: View?, isDarkFont: Boolean) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps the
        // insets the same when system bars show or hide.
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (isDarkFont) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.decorView.systemUiVisibility = flags
        needOffsetView?.let {
            // The cast throws if the view's layout params are not margin params; the height is
            // added to the current margin, so a second call on the same view offsets it twice.
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin += activity.getStatusBarHeight()
            it.layoutParams = params
        }
    }
}
