/*
 * Computes vertical offsets for each row of a vertical search list by looking up the row's adapter
 * position in a shared item list. Section headers after the first get top spacing, and the first
 * row can optionally get it too. The last row gets a large bottom gap. The list is read on every
 * layout pass, so it must be the same list instance the adapter displays.
 */
package com.elsazo.omp.modules.search.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.kt.DisplayUtils

class SearchSpacingDecoration(
    private val items: List<IItem>,
    private val spacingPx: Int = DisplayUtils.dpToPxInt(12),
    private val includeTopSpacing: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Positions outside the list, such as NO_POSITION (-1) for a row being removed, return
        // early and leave outRect as passed in.
        if (position !in items.indices) return
        val item = items[position]
        // Item type 3 marks a section header
        val isSection = item.dataItemType == 3
        // The whole list is scanned on every call. With no section header the result is -1, so no
        // row counts as the first section.
        val firstSectionIndex = items.indexOfFirst {
            it.dataItemType == 3
        }
        val isFirstSection = position == firstSectionIndex
        val isLast = position == items.size - 1
        val isTopFirst = position == 0
        // Every section header except the first is spaced from the block above it
        val top = when {
            isSection && !isFirstSection -> spacingPx
            // The section check wins first. If row 0 is the first section header, the first branch
            // is false, so this branch still gives it spacingPx when includeTopSpacing is set.
            includeTopSpacing && isTopFirst -> spacingPx
            else -> 0
        }
        // A list with a single row treats that row as both first and last, so it can receive both
        // top and bottom offsets.
        val bottom = if (isLast) DisplayUtils.dpToPxInt(80) else 0
        outRect.set(0, top, 0, bottom)
    }
}
