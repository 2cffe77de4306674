/*
 * Item decoration that spaces a two-column grid: outer margins at the edges, a gap between the
 * columns, a top margin on every item and a larger bottom margin on the last row so the content
 * can scroll clear of the end.
 */
package com.elsazo.omp.modules.main.fragment.material

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.omp.base.kt.DisplayUtils
import kotlin.math.ceil

class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // Falls back to GRID_SIZE when the layout manager is not a GridLayoutManager.
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount?.toFloat() ?: GRID_SIZE
        // Items in the last row get an extra bottom margin
        val counts = ceil(count / span).toInt()
        // With 5 items and span 2, counts is 3, and position 4 gives line ceil(5/2) = 3, so only
        // that item gets the bottom margin.
        val line = ceil((position + 1) / span).toInt()
        val last = counts == line
        // Even positions fall in the left column and odd positions in the right.
        val column = position % GRID_SIZE.toInt()
        val left = if (column == 0) {
            DisplayUtils.dpToPxInt(ITEM_OUT_MARGIN)
        } else {
            DisplayUtils.dpToPxInt(ITEM_GAP)
        }
        val top = DisplayUtils.dpToPxInt(ITEM_OUT_MARGIN)
        val right = if (column == 0) 0 else DisplayUtils.dpToPxInt(ITEM_OUT_MARGIN)
        val bottom = if (last) {
            DisplayUtils.dpToPxInt(ITEM_BOTTOM_MARGIN)
        } else {
            0
        }
        outRect.set(left, top, right, bottom)
    }

    companion object {
        const val ITEM_GAP = 8
        const val GRID_SIZE = 2f
        const val ITEM_OUT_MARGIN = 12
        const val ITEM_BOTTOM_MARGIN = 40
    }
}
