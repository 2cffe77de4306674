/*
 * Renders a grid of checkable options. setData stores the data in a posted task, and render
 * rebuilds one vertical container: an optional headline, then for each group an optional title and
 * rows of fixed-width item cells. Cell widths come from this view's measured width at render time,
 * and posting runs that work later on the UI thread rather than during the setData call. Tapping
 * an item's text calls the optional listener with that item. The selected and checked flags only
 * change colors and backgrounds. Nothing here changes them, so the caller must update the data and
 * call setData again.
 */
package com.elsazo.omp.base.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.omp.base.widget.sytle.StyleHolder
import com.elsazo.omp.base.widget.sytle.TextStyle
import kotlin.math.ceil

class CheckFlexView(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Holds every generated view; it fills the width and wraps its height, and render empties it
     * before rebuilding.
     */
    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Latest data; while null, render leaves the container empty.
     */
    private var checkData: CheckData? = null

    init {
        addView(container, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    interface OnItemClickListener {
        fun onItemClick(item: CheckItem)
    }

    var onItemClickListener: OnItemClickListener? = null

    private fun render() {
        // Clearing first means repeated renders replace the content instead of appending duplicate
        // rows.
        container.removeAllViews()
        val data = checkData ?: return
        addCheckTitle(container, data)
        data.groups?.forEach { group ->
            addGroup(container, group)
        }
    }

    private fun addCheckTitle(parent: ViewGroup, data: CheckData) {
        data.title?.let {
            val label = TextView(context).apply {
                text = it
                textSize = data.style.textSize
                paint.isFakeBoldText = data.style.bold
                // A null checked flag is treated as false and gets the normal text color.
                if (data.checked == true) {
                    setTextColor(data.style.selectedColor)
                } else {
                    setTextColor(data.style.textColor)
                }
                setPadding(0, 0, 0, data.style.paddingBottom)
            }
            parent.addView(label)
        }
    }

    private fun addGroup(parent: ViewGroup, group: CheckGroup) {
        val groupLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        addGroupTitle(groupLayout, group)
        addGroups(groupLayout, group)
        parent.addView(groupLayout)
    }

    private fun addGroupTitle(parent: LinearLayout, group: CheckGroup) {
        group.title?.let {
            val label = TextView(context).apply {
                text = it
                textSize = group.style.textSize
                setPadding(0, 0, 0, group.style.paddingBottom)
            }
            parent.addView(label)
        }
    }

    private fun addGroups(parent: LinearLayout, group: CheckGroup) {
        // A group with null items still shows its title but adds no rows.
        val items = group.items ?: return
        val style = group.style
        val itemCount = style.columnCount
        val itemSpacing = style.itemSpacing
        // Example: measuredWidth 1000, columnCount 3 and itemSpacing 20 give (1000 - 2*20) / 3 =
        // 320, using integer division.
        val itemWidth = (this.measuredWidth - (itemCount - 1) * itemSpacing) / itemCount
        // Example: 7 items in 3 columns give ceil(7/3.0) = 3 rows, and the last row holds one
        // item.
        val rowCount = ceil(items.size.toDouble() / itemCount).toInt()

        repeat(rowCount) { rowIndex ->
            addRow(
                parent = parent,
                items = items,
                rowIndex = rowIndex,
                itemCount = itemCount,
                itemWidth = itemWidth,
                itemSpacing = itemSpacing
            )
        }
    }

    private fun addRow(
        parent: ViewGroup,
        items: List<CheckItem>,
        rowIndex: Int,
        itemCount: Int,
        itemWidth: Int,
        itemSpacing: Int
    ) {
        val rowLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // MATCH_PARENT width and WRAP_CONTENT height; every row, the last included, gets
            // itemSpacing as its bottom margin.
            layoutParams = FrameLayout.LayoutParams(-1, -2).apply {
                setMargins(0, 0, 0, itemSpacing)
            }
        }

        // Example: row 2 with 3 columns covers indices 6 until min(9, 7) = 7, so only item 6.
        val startIndex = rowIndex * itemCount
        val endIndex = minOf(startIndex + itemCount, items.size)

        // Only cells after the first in a row get a left margin, so 3 cells of 320 plus 2 gaps of
        // 20 fill exactly 1000.
        for (i in startIndex until endIndex) {
            rowLayout.addView(
                createItemView(items[i], itemWidth, if (i > startIndex) itemSpacing else 0)
            )
        }
        parent.addView(rowLayout)
    }

    private fun createItemView(item: CheckItem, itemWidth: Int, marginLeft: Int): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Each cell has a fixed width from the grid math and a fixed height from the item's
            // own style.
            layoutParams =
                FrameLayout.LayoutParams(itemWidth, item.style.itemHeight).apply {
                    setMargins(marginLeft, 0, 0, 0)
                }
            addView(createItemText(item).apply {
                // The listener is read at click time, so a listener assigned after setData still
                // receives clicks.
                setOnClickListener { onItemClickListener?.onItemClick(item) }
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            })
        }
    }

    private fun createItemText(item: CheckItem) = TextView(context).apply {
        text = item.label
        applyTextStyle(this, item.style)
        styleItemText(this, item)
    }

    private fun applyTextStyle(textView: TextView, style: TextStyle) {
        textView.textSize = style.textSize
        textView.maxLines = style.maxLines
        textView.gravity = Gravity.CENTER
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setPadding(style.paddingHorizontal, 0, style.paddingHorizontal, 0)
    }

    private fun styleItemText(textView: TextView, item: CheckItem) {
        // A null selected flag counts as unselected.
        textView.setTextColor(if (item.selected == true) item.style.selectedColor else item.style.textColor)
        textView.background = createItemBackground(item)
    }

    private fun createItemBackground(item: CheckItem): Drawable =
        GradientDrawable().apply {
            val style = item.style
            cornerRadius = style.cornerRadius.toFloat()
            // Only selected items get a border stroke; unselected items get a fill color only.
            if (item.selected == true) {
                setColor(style.selectedBackgroundColor)
                setStroke(style.borderWidth, style.borderColor)
            } else {
                setColor(style.backgroundColor)
            }
        }

    fun setData(checkData: CheckData) {
        // The data is assigned inside the posted task, so a render triggered by another setData
        // before this task runs still sees the earlier data.
        post {
            this.checkData = checkData
            render()
        }
    }

    /**
     * The fields are mutable, but changing them after setData does not redraw anything until
     * setData is called again.
     */
    class CheckData(
        var title: String? = null,
        var groups: List<CheckGroup>? = null,
        var checked: Boolean? = null,
        var style: TextStyle = TextStyle()
    )

    class CheckGroup(
        var title: String? = null,
        var items: List<CheckItem>? = null,
        var style: TextStyle = TextStyle()
    )

    class CheckItem(var value: String? = null, var label: String? = null, var selected: Boolean? = null) :
        StyleHolder()
}
