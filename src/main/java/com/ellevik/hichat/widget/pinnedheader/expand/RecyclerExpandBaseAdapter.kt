/*
 * Flattens a list of groups into rows: one header row per group, followed by its children when the
 * group is expanded. A data observer rebuilds the position map on every full data-set change, and
 * both item count and view type read that map, so rows reflect the data only after
 * notifyDataSetChanged.
 */
package com.ellevik.hichat.widget.pinnedheader.expand

import androidx.recyclerview.widget.RecyclerView

/**
 * 可展开分组列表的 adapter：每组一行标题（viewType 0），展开的组其后跟子项行（viewType 1）
 */
abstract class RecyclerExpandBaseAdapter<G, C, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /** 分组数据，赋值即刷新 */
    var mDataList: List<ExpandGroupItemEntity<G, C>> = listOf()
        set(value) {
            field = value
            // Notifying the observer registered below is what rebuilds mIndexMap for the new list.
            notifyDataSetChanged()
        }

    /** 行位置 -> 分组下标和子项下标；标题行的 childIndex 为 -1 */
    protected val mIndexMap = mutableMapOf<Int, ExpandGroupIndexEntity>()

    init {
        // Rows are re-indexed on every notifyDataSetChanged, e.g. after a group is expanded.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                mIndexMap.clear()
                var position = 0
                mDataList.forEachIndexed { groupIndex, group ->
                    val childCount = if (group.isExpand) group.childList.size else 0
                    // Example: groups A (expanded, 2 children) and B (collapsed) give row 0 = A
                    // header, rows 1 and 2 = A's children 0 and 1, row 3 = B header, and an item
                    // count of 4.
                    mIndexMap[position++] = ExpandGroupIndexEntity(groupIndex, -1, childCount)
                    for (childIndex in 0 until childCount) {
                        mIndexMap[position++] = ExpandGroupIndexEntity(groupIndex, childIndex, childCount)
                    }
                }
            }
        })
    }

    override fun getItemCount() = mIndexMap.size

    /**
     * A position absent from the map has a null childIndex and so reads as a child row, type 1.
     */
    override fun getItemViewType(position: Int) = if (mIndexMap[position]?.childIndex == -1) 0 else 1
}
