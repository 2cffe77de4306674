/*
 * Renders a horizontal row of tappable category tabs, one per CategoryResult name, and highlights
 * the tab at selectedIndex. setResults rebuilds the row and resets the selection to 0, so any
 * selection set before it is lost; call setSelectedIndex afterwards. Taps go through selectTab,
 * which restyles the tabs and reports the new index to onTabSelected. setSelectedIndex restyles
 * without calling back.
 */
package com.elsazo.omp.modules.main.fragment.home.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.modules.main.fragment.home.compose.HomeCardUtils

class HomeCategoryTabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Called only when a user tap changes the selection, with the tapped tab's position;
     * setSelectedIndex and setResults never call it.
     */
    var onTabSelected: ((Int) -> Unit)? = null

    private var selectedIndex: Int = 0

    init {
        orientation = HORIZONTAL
    }

    fun setSelectedIndex(index: Int) {
        // An index with no matching tab is still stored, and updateTabStyles then leaves every tab
        // in the unselected style.
        if (index == selectedIndex) return
        selectedIndex = index
        updateTabStyles()
    }

    private fun updateTabStyles() {
        for (i in 0 until childCount) {
            val child = getChildAt(i) as? TextView ?: continue
            if (i == selectedIndex) {
                child.background =
                    ShapeDrawables.strokedDrawable(
                        "#fec5c6", 1f,
                        "#fff5f5", 20f
                    )
                child.setTextColor(Color.parseColor("#FC3F41"))
            } else {
                child.background =
                    ShapeDrawables.solidDrawable(
                        "#FFFFFF", 20f
                    )
                child.setTextColor(Color.parseColor("#191C27"))
            }
        }
    }

    private fun createTabView(title: String, index: Int): TextView {
        return TextView(context).apply {
            text = title
            textSize = 12f
            val hPadding = DisplayUtils.dpToPxInt(16)
            val vPadding = DisplayUtils.dpToPxInt(8)
            setPadding(hPadding, vPadding, hPadding, vPadding)
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Only tabs after the first get the 8dp start margin, so the gaps fall between
                // tabs and there is none before the first.
                if (index > 0) marginStart = DisplayUtils.dpToPxInt(8)
            }
            setOnClickListener {
                selectTab(index)
            }
        }
    }

    private fun selectTab(index: Int) {
        // Tapping the tab that is already selected does nothing and fires no callback.
        if (index == selectedIndex) return
        selectedIndex = index
        updateTabStyles()
        onTabSelected?.invoke(index)
    }

    fun setResults(results: List<HomeCardUtils.CategoryResult>) {
        removeAllViews()
        selectedIndex = 0
        results.forEachIndexed { index, cardCategory ->
            addView(createTabView(cardCategory.info.name, index))
        }
        // With an empty list there are no children, so this restyle pass has nothing to do.
        updateTabStyles()
    }
}
