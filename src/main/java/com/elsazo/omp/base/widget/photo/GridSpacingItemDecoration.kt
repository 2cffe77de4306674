/*
 * A RecyclerView decoration that gives every item the same fixed offsets, whatever its position,
 * row or the adapter state.
 */
package com.elsazo.omp.base.widget.photo

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every cell of a grid the same spacing on all four sides, so neighbouring cells are twice
 * that apart; the grid's own padding makes up the outer edge.
 */
class GridSpacingItemDecoration(private val spacing: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Example: spacing 8 puts 8 px on every side of each cell, so two adjacent cells end up 16
        // px apart.
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
