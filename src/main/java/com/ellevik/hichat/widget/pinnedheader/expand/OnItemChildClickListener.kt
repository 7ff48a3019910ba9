/*
 * Callback for a click inside an expandable adapter row, given the clicked view and its parent and
 * child positions.
 */
package com.ellevik.hichat.widget.pinnedheader.expand

import android.view.View

interface OnItemChildClickListener {
    fun onItemChildClick(adapter: RecyclerExpandBaseAdapter<*, *, *>, view: View, parentPosition: Int, childPosition: Int)
}
