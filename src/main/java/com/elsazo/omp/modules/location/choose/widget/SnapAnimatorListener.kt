/*
 * Finishes a snap animation started by NestedLocationParentView: the list jumps to its first item
 * as the panel starts moving, and at the end its scroll count is cleared and the panel gets the
 * height for snapIndex.
 */
package com.elsazo.omp.modules.location.choose.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SnapAnimatorListener(
        val target: View,
        val parentView: NestedLocationParentView,
        val snapIndex: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        if (target is RecyclerView) {
            target.scrollToPosition(0)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (target is ScrollDistanceRecyclerView) {
            target.resetScrollDistance()
        }
        parentView.searchListLayout?.let {
            parentView.setContainerHeight(parentView.snapHeights[snapIndex])
        }
    }
}
