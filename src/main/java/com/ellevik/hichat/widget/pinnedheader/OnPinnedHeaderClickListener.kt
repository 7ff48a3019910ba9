/*
 * Receives taps on the pinned group header from PinnedHeaderRecyclerView.
 */
package com.ellevik.hichat.widget.pinnedheader

interface OnPinnedHeaderClickListener {
    /**
     * 点击吸顶的分组标题，参数为该标题在 adapter 中的位置
     */
    fun onPinnedHeaderClick(adapterPosition: Int)
}
