/*
 * Sends touches that start inside the pinned header's rect to a click callback instead of the
 * list. The rect and position come from the first PinnedHeaderItemDecoration attached, as recorded
 * by its last draw.
 */
package com.ellevik.hichat.widget.pinnedheader

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 配合 PinnedHeaderItemDecoration：点击吸顶标题时回调其位置
 */
class PinnedHeaderRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var mListener: OnPinnedHeaderClickListener? = null

    /** A touch that starts on the pinned header belongs to it until the finger lifts. */
    private var mHeaderTouched = false

    fun setOnPinnedHeaderClickListener(listener: OnPinnedHeaderClickListener) {
        mListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val decoration = (0 until itemDecorationCount).asSequence()
            .map { getItemDecorationAt(it) }
            .filterIsInstance<PinnedHeaderItemDecoration>()
            .firstOrNull()
        // False when there is no such decoration or nothing is pinned.
        val inHeader = decoration?.pinnedHeaderRect?.contains(ev.x.toInt(), ev.y.toInt()) == true
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) mHeaderTouched = inHeader
        // Gestures not started on the header reach the list as usual; those that did are consumed
        // whole, so the list never scrolls from them.
        if (!mHeaderTouched) return super.dispatchTouchEvent(ev)
        // A click fires only if the finger also lifts inside the header.
        if (ev.actionMasked == MotionEvent.ACTION_UP && inHeader) {
            mListener?.onPinnedHeaderClick(decoration!!.pinnedHeaderPosition)
        }
        return true
    }
}
