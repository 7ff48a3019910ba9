/*
 * Draws a copy of the current group's header row over the top of a RecyclerView and records where
 * it drew it. Each frame it walks back from the first visible row to the nearest row of view type
 * 0, binds that position into a header holder cached per adapter, measures and lays it out by
 * hand, and slides it up when the next header row would overlap. PinnedHeaderRecyclerView reads
 * the recorded position and rect to detect taps, so they reflect only the most recent draw.
 */
package com.ellevik.hichat.widget.pinnedheader

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 把第一个可见项所属分组的标题吸顶绘制；标题行的 viewType 为 0（见 RecyclerExpandBaseAdapter）
 */
class PinnedHeaderItemDecoration : RecyclerView.ItemDecoration() {

    /** 当前吸顶标题的位置和区域，PinnedHeaderRecyclerView 据此判断点击 */
    var pinnedHeaderPosition = RecyclerView.NO_POSITION
        private set
    var pinnedHeaderRect: Rect? = null
        private set

    private var mAdapter: RecyclerView.Adapter<*>? = null
    private var mHeaderHolder: RecyclerView.ViewHolder? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Cleared first, so an early return below leaves no tappable header area.
        pinnedHeaderRect = null
        val adapter = parent.adapter ?: return
        val firstChild = parent.getChildAt(0) ?: return
        var headerPosition = parent.getChildAdapterPosition(firstChild)
        // Example: if the first visible row is position 7 and position 4 is the nearest type-0 row
        // at or above it, position 4 is pinned; if none is found, nothing is drawn.
        while (headerPosition >= 0 && adapter.getItemViewType(headerPosition) != 0) headerPosition--
        if (headerPosition < 0) return

        // The holder is rebuilt only when the adapter changes; it is never attached to the list,
        // which is why it is measured and laid out here.
        if (mAdapter !== adapter || mHeaderHolder == null) {
            mAdapter = adapter
            mHeaderHolder = adapter.createViewHolder(parent, 0)
        }
        val holder = mHeaderHolder!!
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, headerPosition)
        val header = holder.itemView
        // A positive layout height is used exactly; wrap or match values let the header take its
        // natural height.
        val height = header.layoutParams?.height ?: 0
        header.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width - parent.paddingLeft - parent.paddingRight, View.MeasureSpec.EXACTLY),
            if (height > 0) View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)

        // 下一个分组的标题到达时把当前标题往上推
        var top = parent.paddingTop
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == 0) {
                // Example: with no top padding, a 40 px header and the next header row at top 25,
                // top becomes -15, so the pinned header is pushed up as the next one arrives.
                top = minOf(top, child.top - header.measuredHeight)
                break
            }
        }

        val left = parent.paddingLeft
        c.save()
        c.translate(left.toFloat(), top.toFloat())
        header.draw(c)
        c.restore()
        pinnedHeaderPosition = headerPosition
        pinnedHeaderRect = Rect(left, top, left + header.measuredWidth, top + header.measuredHeight)
    }
}
