/*
 * Gives every RecyclerView item sideSpacing on the left and right and topSpacing above, except the
 * first item when includeEdge is false, and adds bottomSpacing only under the last adapter item.
 */
package com.elsazo.omp.base.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.omp.base.kt.dpToPxInt

class SpacingItemDecoration(
    var includeEdge: Boolean = true,
    var topSpacing: Int = dpToPxInt(12),
    var sideSpacing: Int = dpToPxInt(12),
    var bottomSpacing: Int = dpToPxInt(40)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        // If the adapter is empty, itemCount minus 1 is -1, which equals NO_POSITION.
        outRect.set(
            sideSpacing,
            if (pos == 0 && !includeEdge) 0 else topSpacing,
            sideSpacing,
            if (pos == parent.adapter?.itemCount?.minus(1)) bottomSpacing else 0
        )
    }
}
