/*
 * A smooth scroller that lines up the target item with the list's start edge, both vertically and
 * horizontally.
 */
package com.ellevik.hichat.widget

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 平滑滚动时让目标item停在列表的起始（顶部）位置
 */
class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }

}
