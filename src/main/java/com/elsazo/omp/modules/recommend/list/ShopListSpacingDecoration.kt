/*
 * Adds an 8dp bottom gap under every list item except the one at adapter position 0, which keeps
 * the offsets set by the base class.
 */
package com.elsazo.omp.modules.recommend.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import k7.DensityUtils

class ShopListSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.set(0, 0, 0, DensityUtils.dpToPx(8))
        }
    }
}
