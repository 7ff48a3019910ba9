/*
 * Lets horizontal drags reach child views by refusing to intercept once a move is mostly sideways;
 * otherwise the refresh layout's own interception decides. The choice is made per gesture: a down
 * resets it, and once a gesture is judged horizontal its remaining moves are never intercepted.
 */
package com.ellevik.hichat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * 只拦截竖直方向的滑动，横向滑动留给子 View（如 Banner）
 */
class VerticalSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    private val mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var mStartX = 0f
    private var mStartY = 0f
    private var mIsHorizontalDrag = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mStartX = ev.x
                mStartY = ev.y
                mIsHorizontalDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (mIsHorizontalDrag) return false
                val dx = abs(ev.x - mStartX)
                // Example with a touch slop of 8: a move of 20 px sideways and 5 px down is
                // horizontal; 20 sideways and 25 down is not and goes to the parent logic.
                if (dx > mTouchSlop && dx > abs(ev.y - mStartY)) {
                    mIsHorizontalDrag = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
