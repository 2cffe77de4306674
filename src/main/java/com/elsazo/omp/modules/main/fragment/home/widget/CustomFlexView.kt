/*
 * Lays out a list of name/content pairs as a grid of fixed-width cells, with a round toggle icon
 * below it that can collapse the grid to its first row once there are enough rows. setLayoutLimits
 * sets the column count and collapse threshold, setData stores the list and resets to collapsed,
 * and resetSubviews rebuilds every cell from scratch whenever the data or the expanded flag
 * changes. Cell widths come from measuredWidth, so the grid is built only inside a posted
 * runnable. Clicks on a cell go to the listener registered with setOnItemClickListener.
 */
package com.elsazo.omp.modules.main.fragment.home.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.mxbase.utils.ScreenUtils
import kotlin.math.ceil

class CustomFlexView : LinearLayout {

    interface CustomFlexItemClickListener {

        fun onItemClick(position: Int, item: DataModel)
    }

    data class DataModel(
        val name: String,
        val content: String
    )

    private val showIcon: Drawable
    private val hideIcon: Drawable
    /**
     * Holds the rows; it sits above toggleButton because the constructor adds it first, and
     * resetSubviews clears only this child.
     */
    private val container: LinearLayout = LinearLayout(context).also {
        it.orientation = VERTICAL
    }
    private val toggleButton: ImageView = ImageView(context).also {
        it.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }
    /**
     * Replaced wholesale by setData and read by resetSubviews on each rebuild.
     */
    private var items: List<DataModel> = mutableListOf()
    private var columns = 3
    private var collapseThreshold = 3
    /**
     * Reset to false on each setData; otherwise flipped only by the toggle click.
     */
    private var expanded = false
    private var itemClickListener: CustomFlexItemClickListener? = null

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        orientation = VERTICAL
        addView(container, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        showIcon = context.resources.getDrawable(R.drawable.icon_arrow_down_show, context.theme)
        hideIcon = context.resources.getDrawable(R.drawable.icon_arrow_down_hide, context.theme)
        toggleButton.setImageDrawable(showIcon)
        // Each tap inverts expanded, rebuilds the rows for the new state, then swaps the icon so
        // hideIcon shows while expanded.
        toggleButton.setOnClickListener {
            expanded = expanded.not()
            resetSubviews()
            toggleButton.setImageDrawable(if (expanded) hideIcon else showIcon)
        }
        addView(toggleButton, LayoutParams(ScreenUtils.dpToPxInt(32), ScreenUtils.dpToPxInt(32)).also {
            it.setMargins(0, ScreenUtils.dpToPxInt(12), 0, 0)
            it.gravity = Gravity.CENTER_HORIZONTAL
        })
    }

    /**
     * Only stores the values; they take effect on the next rebuild, so call this before setData.
     */
    fun setLayoutLimits(columns: Int = 3, collapseThreshold: Int = 3) {
        this.columns = columns
        this.collapseThreshold = collapseThreshold
    }

    fun setData(data: List<DataModel>) {
        // Deferred with post so the rebuild runs after the view has a measured width, which sets
        // the cell width.
        post {
            expanded = false
            items = data
            resetSubviews()
        }
    }

    private fun resetSubviews() {
        container.removeAllViews()
        // Each cell gets an equal share of this view's width; for example, 360 px over 3 columns
        // gives 120 px per cell.
        val viewWidth = measuredWidth / columns
        // Rounds up so a partial last row is counted: 7 items over 3 columns gives 3 rows.
        val rowCount = ceil(items.size.toDouble() / columns).toInt()
        // When collapsed and there are collapseThreshold or more rows, only the first row is shown
        val shownRowCount = if (expanded || rowCount < collapseThreshold) rowCount else 1
        // With 7 items, 3 columns and a threshold of 3, the toggle shows, collapsed mode draws
        // items 0 to 2, and expanded mode draws all 3 rows, the last holding only item 6.
        toggleButton.visibility = if (rowCount >= collapseThreshold) View.VISIBLE else View.GONE
        for (i in 0 until shownRowCount) {
            val row = LinearLayout(context)
            row.orientation = HORIZONTAL
            for (j in 0 until columns) {
                val index = i * columns + j
                // Skips the empty slots of a partial last row, so that row holds fewer cells,
                // packed to the left.
                if (index >= items.size) continue
                val item = items[index]
                // view
                val view = LinearLayout(context)
                view.orientation = VERTICAL
                view.gravity = Gravity.CENTER_HORIZONTAL
                val title = TextView(context)
                title.text = item.name
                title.paint.isFakeBoldText = true
                title.setTextColor(Color.parseColor("#161C27"))
                title.setTextSize(18f)
                view.addView(title, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                // text
                val text = TextView(context)
                text.text = item.content
                text.setTextColor(Color.parseColor("#7C8AA1"))
                text.setTextSize(12f)
                text.setPadding(0, ScreenUtils.dpToPxInt(8), 0, 0)
                view.addView(text, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                view.setOnClickListener {
                    // Passes the item's index in the full list, not its position within the row.
                    onItemClicked(index, item, it)
                }
                row.addView(
                    view, viewWidth, LayoutParams.WRAP_CONTENT
                )
            }
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // The first row sits 12 dp below the top; later rows get 20 dp gaps.
            params.setMargins(0, ScreenUtils.dpToPxInt(if (i == 0) 12 else 20), 0, 0)
            container.addView(row, params)
        }
    }

    fun setOnItemClickListener(listener: CustomFlexItemClickListener?) {
        itemClickListener = listener
    }

    private fun onItemClicked(position: Int, item: DataModel, view: View) {
        itemClickListener?.onItemClick(position, item)
    }
}
