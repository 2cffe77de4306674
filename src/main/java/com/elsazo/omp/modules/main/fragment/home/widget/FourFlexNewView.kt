/*
 * Shows name/value pairs as a grid of equal-width cells inside a rounded, stroked background, each
 * cell a small grey label over a large bold value. setColumnCount sets how many cells go in a row,
 * setData posts a full rebuild so widths can be taken from measuredWidth, and resetSubviews
 * discards and recreates every row. Tapping a cell reports its index in the full list to the
 * listener set with setOnItemClickListener.
 */
package com.elsazo.omp.modules.main.fragment.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.base.kt.DisplayUtils
import kotlin.math.ceil

@SuppressLint("UseCompatLoadingForDrawables")
class FourFlexNewView : LinearLayout {

    data class DataModel(
        val name: String,
        val content: String
    )

    interface FourFlexItemClickListener {

        fun onItemClick(position: Int, item: DataModel)
    }

    var attrs: AttributeSet? = null

    private var items: List<DataModel> = mutableListOf()
    private var columnCount = 4
    private var itemClickListener: FourFlexItemClickListener? = null

    @JvmOverloads
    constructor(context: Context, attributeSet : AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attributeSet, defStyleAttr
    ) {
        attrs = attributeSet
        orientation = VERTICAL
        // Corners are 4 dp; the +0.5F before toInt rounds the half-dp stroke to the nearest pixel,
        // so 1.5 px at density 3 becomes 2 px.
        background =
            DrawableUtils.createRoundStrokeDrawable(
                DisplayUtils.dpToPxInt(4),
                (DisplayUtils.dpToPx(0.5F) + 0.5F).toInt(),
                Color.parseColor("#E8EBF3"),
                Color.parseColor("#0D091E76")
            )
    }

    /**
     * Only stores the count, so call it before setData. Calling it with no argument sets 3
     * columns, while a view that never calls it uses 4.
     */
    fun setColumnCount(columnCount: Int = 3) {
        this.columnCount = columnCount
    }

    fun setData(data: List<DataModel>) {
        post {
            items = data
            resetSubviews()
        }
    }

    private fun resetSubviews() {
        this.removeAllViews()
        // Takes out the 4 dp gaps between columns, then splits the rest evenly: 400 px with 4
        // columns and 4 dp = 12 px gives (400 - 36) / 4 = 91 px per cell. Integer division drops
        // any remainder.
        val itemWidth = (measuredWidth - DisplayUtils.dpToPxInt(4) * (columnCount - 1)) / columnCount
        // Rounds up so a short last row is still drawn: 6 items over 4 columns gives 2 rows.
        val rowCount = ceil(items.size.toDouble() / columnCount).toInt()
        for (i in 0 until rowCount) {
            val row = LinearLayout(context)
            row.orientation = HORIZONTAL
            for (j in 0 until columnCount) {
                val index = i * columnCount + j
                // Leaves the trailing slots of a partial last row empty rather than stretching the
                // cells.
                if (index >= items.size) continue
                val item = items[index]
                // view
                val view = LinearLayout(context)
                view.orientation = VERTICAL
                view.gravity = Gravity.START
                view.setPadding(
                    DisplayUtils.dpToPxInt(12),
                    DisplayUtils.dpToPxInt(12),
                    0,
                    DisplayUtils.dpToPxInt(12)
                )

                val title = TextView(context)
                title.text = item.name
                title.setTextColor(Color.parseColor("#5A6073"))
                title.setTextSize(12F)
                title.maxLines = 1
                title.minLines = 1
                title.ellipsize = TextUtils.TruncateAt.END
                view.addView(
                    title, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                )

                val text = TextView(context)
                text.text = item.content
                text.setTextColor(Color.parseColor("#191C27"))
                text.setTextSize(20F)
                text.setTypeface(text.typeface, Typeface.BOLD)
                text.setPadding(0, DisplayUtils.dpToPxInt(4), 0, 0)
                view.addView(text, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

                view.setOnClickListener {
                    onItemClicked(index, item, it)
                }

                row.addView(
                    view, LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT).also {
                        // Only columns after the first get a 4 dp left margin, matching the
                        // columnCount - 1 gaps subtracted in itemWidth.
                        it.setMargins(
                            if (j == 0) 0 else DisplayUtils.dpToPxInt(4), 0, 0, 0
                        )
                    }
                )
            }
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // Rows after the first are spaced 4 dp apart, the same as the column gap.
            params.setMargins(0, if (i == 0) 0 else DisplayUtils.dpToPxInt(4), 0, 0)
            addView(row, params)
        }
    }

    fun setOnItemClickListener(listener: FourFlexItemClickListener?) {
        itemClickListener = listener
    }

    private fun onItemClicked(position: Int, item: DataModel, view: View) {
        itemClickListener?.onItemClick(position, item)
    }
}
