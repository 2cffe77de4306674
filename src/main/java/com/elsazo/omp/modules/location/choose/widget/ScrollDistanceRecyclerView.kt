/*
 * Keeps a running vertical scroll count for a RecyclerView, which NestedLocationParentView uses to
 * tell whether the list is still at the offset where counting began.
 */
package com.elsazo.omp.modules.location.choose.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class ScrollDistanceRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Sum of every dy passed to onScrolled since creation or the last resetScrollDistance call.
     */
    var scrollDistance = 0
        private set

    init {
        this.addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollDistance += dy
            }
        })
    }

    fun resetScrollDistance() {
        scrollDistance = 0
    }

}
