/*
 * Adds spacing around items in a grid or staggered grid. Every item gets bottom space, the first
 * row also gets top space, and the outer columns get full space on their outer edge. Inner edges
 * get half space, or full space when middleHalf is false. The column is read from the item's
 * layout params.
 */
package com.ellevik.hichat.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SpaceItemDecoration(
    var spanCount: Int,
    var space: Int,
    var middleHalf: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position

        val spanIndex: Int = when (view.layoutParams) {
            is StaggeredGridLayoutManager.LayoutParams -> {
                (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
            }
            is GridLayoutManager.LayoutParams -> {
                (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
            }
            else -> {
                (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
            }
        }

        // Treats the first spanCount adapter positions as the first row; with spanCount 3,
        // positions 0, 1 and 2 get top space.
        if (position in 0 until spanCount) {
            outRect.top = space
        }

        //item bottom
        outRect.bottom = space

        // With space 16 and middleHalf, a 3-column row gets left/right 16/8, 8/8 and 8/16, so each
        // gap between columns is 16, the same as the edges.
        if (spanIndex == 0) { // item left
            outRect.left = space
            // item right
            outRect.right = if (middleHalf) space / 2 else space
        } else if (spanIndex == spanCount - 1) { // item left
            outRect.left = if (middleHalf) space / 2 else space
            // item right
            outRect.right = space
        } else {
            outRect.left = if (middleHalf) space / 2 else space
            // item right
            outRect.right = if (middleHalf) space / 2 else space
        }
    }

}
