/*
 * Slides a list panel between two vertical rest positions when its inner list is dragged from its
 * top, and shifts the map view by half as much. Nested scroll start looks up both children and
 * decides whether to accept the gesture. Pre-scroll moves the panel and reports how much it took,
 * and stop snaps the panel to the nearest rest position, animating through SnapAnimatorListener.
 */
package com.elsazo.omp.modules.location.choose.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.R
import kotlin.math.abs

class NestedLocationParentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), NestedScrollingParent3 {

    companion object {
        @JvmField
        var baseOffset = ScreenUtils.dpToPxInt(373)
    }

    internal var searchListLayout: View? = null
    private var mapLayout: View? = null
    private val parentHelper = NestedScrollingParentHelper(this)

    /**
     * Negative half of the screen height left over after baseOffset: for example, a 2000 px screen
     * with baseOffset 1000 px gives -500.
     */
    val stepDistance =
        -((ScreenUtils.getScreenHeight() - baseOffset) / 2)
    /**
     * Index i here pairs with index i of snapHeights, so positions 0 and -500 pair with heights
     * 1000 and 1500 and the panel gains exactly the height it moves up.
     */
    private val snapPositions = floatArrayOf(0f, stepDistance.toFloat())
    internal val snapHeights = intArrayOf(
        baseOffset,
        baseOffset - stepDistance
    )

    internal fun setContainerHeight(height: Int) {
        val list = searchListLayout ?: return
        if (list.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = list.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.height = height
            list.layoutParams = layoutParams
        }
    }

    /**
     * Moving the map by half the offset gives a parallax effect.
     */
    private fun setContainerTranslationY(offset: Float) {
        searchListLayout!!.translationY = offset
        mapLayout?.translationY = offset / 2
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        if (searchListLayout == null) {
            searchListLayout = findViewById(R.id.searchListLayout)
        }
        if (mapLayout == null) {
            mapLayout = findViewById(R.id.mapLayout)
        }
        // Only a ScrollDistanceRecyclerView whose counted scroll is zero takes part; any other
        // target, or a list scrolled away from its start, keeps the gesture to itself.
        return target is ScrollDistanceRecyclerView && target.scrollDistance == 0
    }

    override fun getNestedScrollAxes(): Int {
        return parentHelper.nestedScrollAxes
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
        // The panel is stretched to its tallest height before it moves, so no gap opens beneath it
        // while dragging; the snap later sets the final height.
        setContainerHeight(snapHeights[snapHeights.size - 1])
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
        searchListLayout?.let {
            val distances = IntArray(snapPositions.size)
            for (i in snapPositions.indices) {
                distances[i] = abs((it.translationY - snapPositions[i]).toInt())
            }
            // The strict comparison keeps the lower index on a tie, so a panel exactly halfway, at
            // -250, returns to position 0.
            var minDistance = distances[0]
            var index = 0
            for (i in distances.indices) {
                val dis = distances[i]
                if (dis < minDistance) {
                    minDistance = dis
                    index = i
                }
            }
            if (it.translationY == snapPositions[index]) {
                setContainerHeight(snapHeights[index])
                return
            }
            val animator = ValueAnimator.ofFloat(searchListLayout!!.translationY, snapPositions[index])
            animator.duration = 200
            animator.addUpdateListener { onContainerAnimationUpdate(animator) }
            animator.addListener(SnapAnimatorListener(target, this, index))
            animator.start()
        }
    }


    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        searchListLayout?.let {
            // Dragging up gives a positive dy and a more negative translationY; past a bound, only
            // the part used goes into consumed[1], so the list scrolls the rest. For example, at
            // -400 with dy 200, next is -600, consumed is 200 - 100 = 100 and the panel stops at
            // -500.
            val next = it.translationY - dy
            if (next > snapPositions[0]) {
                consumed[1] = dy + (next - snapPositions[0]).toInt()
                setContainerTranslationY(snapPositions[0])
            } else if (next < snapPositions[snapPositions.size - 1]) {
                consumed[1] = dy + (next - snapPositions[snapPositions.size - 1]).toInt()
                setContainerTranslationY(snapPositions[snapPositions.size - 1])
            } else {
                consumed[1] = dy
                it.translationY = next
                setContainerTranslationY(next)
            }
        }
    }

    private fun onContainerAnimationUpdate(animation: ValueAnimator) {
        setContainerTranslationY(animation.animatedValue as Float)
    }

}
