/*
 * Brings an adapter position into view for a LinearLayoutManager, choosing a move by comparing it
 * with the first and last visible positions; other layout managers are ignored.
 */
package com.elsazo.omp.base.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ListScrollHelper {
    fun scrollToPosition(recyclerView: RecyclerView, position: Int, offset: Int = 0) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) return

        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        if (position <= firstVisible) {
            layoutManager.scrollToPositionWithOffset(position, offset)
            return
        }

        if (position <= lastVisible) {
            // Child index is relative to the first visible item: position 7 with first visible 5
            // gives child 2, which is scrolled up by its top; offset is unused here.
            val child = layoutManager.getChildAt(position - firstVisible)
            val top = child?.top ?: 0
            if (top > 0 && recyclerView.canScrollVertically(1)) {
                recyclerView.scrollBy(0, top)
            }
            return
        }

        // Target lies below the visible range: scroll on the next frame
        if (recyclerView.canScrollVertically(1)) {
            recyclerView.post {
                layoutManager.scrollToPositionWithOffset(position, offset)
            }
        }
    }
}
