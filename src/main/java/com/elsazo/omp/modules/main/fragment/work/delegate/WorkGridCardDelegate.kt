/*
 * Renders a card whose entries appear as a grid of icon-and-label cells, four to a row, built in
 * code inside the card's content layout on every bind. onBind clears the old cells and fills in
 * the title. It then starts a new horizontal row on every fourth entry and appends a vertical cell
 * to the current row, and each cell's click sends an item event carrying that entry's index.
 * Column widths come from the screen width, so four cells plus their gaps and the row padding fill
 * the width. An item that is not yet refreshed sends a second event and stays hidden.
 */
package com.elsazo.omp.modules.main.fragment.work.delegate

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.modules.main.fragment.work.model.WorkGridItem

class WorkGridCardDelegate : BaseItemDelegate() {

    /**
     * This count drives both the row breaks in onBind and the width split in createColumnLayout,
     * so changing it changes both.
     */
    private val columnCount = 4

    override fun matchesItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 4
    }

    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 2
    }

    override fun getLayoutId(): Int {
        return R.layout.item_grid_work
    }

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        // Items of any other type are skipped, and the holder keeps whatever it showed before.
        val gridItem = item as? WorkGridItem ?: return
        val titleView: TextView = holder.itemView.findViewById(R.id.titleView)
        val lineView: View = holder.itemView.findViewById(R.id.lineView)
        val cardContentLayout: LinearLayout = holder.itemView.findViewById(R.id.cardContentLayout)
        titleView.text = gridItem.cardItem.cardTitle.nonEmptyOrDefault()
        adapter?.let {
            // The divider is hidden only for the last adapter position.
            if (position == it.getItemCount() - 1) {
                lineView.visibility = View.GONE
            }
        }
        // Cells are rebuilt from scratch on each bind, so rows left in a recycled holder are
        // cleared first.
        cardContentLayout.removeAllViews()
        var rowView: LinearLayout? = null
        gridItem.cardItem?.tabDataStructureDetails?.forEachIndexed { index, tabDetail ->
            // 每 columnCount 个条目新起一行
            val rowIndex = index % columnCount
            if (rowIndex == 0) {
                // rowView is a var captured by the lambda, so the following entries in the same
                // group of four are appended to this row.
                rowView = cardContentLayout.context.createRowLayout()
                cardContentLayout.addView(rowView)
            }
            rowView?.run {
                val itemView = cardContentLayout.context.createColumnLayout()
                val imageView = ImageView(this.context)
                imageView.layoutParams = ViewGroup.LayoutParams(dpToPxInt(48), dpToPxInt(48))
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP

                val textView = TextView(this.context)
                textView.layoutParams = ViewGroup.LayoutParams(-1, -2)
                textView.setTextColor(Color.parseColor("#191C27"))
                textView.gravity = Gravity.CENTER_HORIZONTAL
                textView.minHeight = dpToPxInt(40)
                textView.setPadding(0, dpToPxInt(8), 0, 0)
                textView.maxLines = 2
                textView.textSize = 12f
                itemView.addView(imageView)
                itemView.addView(textView)

                textView.text = tabDetail.content.nonEmptyOrDefault()
                // subContent is used as the image source, and the default goods drawable shows
                // while loading and on failure.
                ImageLoader.displayImage(
                    ImageRequest.Builder(imageView, tabDetail.subContent).centerCrop().placeholder(R.drawable.img_goods_default).error(R.drawable.img_goods_default).build()
                )
                itemView.setOnClickListener {
                    // The event carries the entry's index within tabDataStructureDetails, not the
                    // adapter position.
                    dispatchItemEvent(1, gridItem, index, null)
                }
                addView(itemView)
                // Only cells after the first in a row get the 16dp left gap, matching the three
                // gaps subtracted in createColumnLayout.
                if (rowIndex > 0) {
                    // The cast depends on the cell carrying the LinearLayout.LayoutParams set in
                    // createColumnLayout, which are margin params.
                    val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.leftMargin = dpToPxInt(16)
                }
            }
        }

        // An unrefreshed item sends event 2 with the adapter position and is hidden; it becomes
        // visible on a bind where isRefreshed is true.
        if (!gridItem.isRefreshed) {
            dispatchItemEvent(2, gridItem, position, null)
            holder.itemView.visibility = View.GONE
        } else {
            holder.itemView.visibility = View.VISIBLE
        }
    }

    private fun Context.createColumnLayout(): LinearLayout {
        // Example: on a 1080px-wide screen at 3x density, 16dp is 48px and 12dp is 36px, so (1080
        // - 48*3 - 36*2) / 4 = 864 / 4 = 216px per column; integer division drops any remainder.
        val columnWidth = (ScreenUtils.getScreenWidth() - dpToPxInt(16) * (columnCount - 1) - dpToPxInt(12) * 2) / columnCount
        val columnLayout = LinearLayout(this)
        columnLayout.layoutParams = LinearLayout.LayoutParams(columnWidth, -2)
        columnLayout.gravity = Gravity.CENTER_HORIZONTAL
        columnLayout.orientation = LinearLayout.VERTICAL
        return columnLayout
    }

    private fun Context.createRowLayout(): LinearLayout {
        val rowLayout = LinearLayout(this)
        rowLayout.layoutParams = LinearLayout.LayoutParams(-1, -2)
        rowLayout.gravity = Gravity.CENTER_VERTICAL
        rowLayout.orientation = LinearLayout.HORIZONTAL
        // This 12dp side padding is the same 12dp * 2 that createColumnLayout subtracts from the
        // screen width.
        rowLayout.setPadding(dpToPxInt(12), dpToPxInt(16), dpToPxInt(12), 0)
        return rowLayout
    }
}
