/*
 * Draws one horizontal bar per item, each under its one-line title, with bar lengths scaled so the
 * largest count fills the available width. setData posts the update so resetSubviews can read
 * measuredWidth, and each rebuild clears all children first; an empty list hides the whole view
 * instead.
 */
package com.elsazo.omp.modules.main.fragment.home.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.omp.base.kt.DisplayUtils
import kotlin.math.max

class CustomProgressView : LinearLayout {

    data class Item(
        val title: String,
        val count: Int
    )

    private var items: List<Item> = listOf()

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
        setPadding(0, 0, 0, DisplayUtils.dpToPxInt(12))
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    fun setData(items: List<Item>) {
        post {
            this.items = items
            resetSubviews()
        }
    }

    private fun resetSubviews() {
        this.removeAllViews()
        // An empty list hides the view rather than leaving an empty padded box; a later non-empty
        // setData makes it visible again.
        if (items.isEmpty()) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        // Subtracts the 12 dp left and 5 dp right padding that each item row applies, so a full
        // bar ends at the row's inner edge.
        val viewWidth = measuredWidth - DisplayUtils.dpToPxInt(12) - DisplayUtils.dpToPxInt(5)
        // An empty list has already returned above, so maxOf always has an element here.
        val maxCount = items.maxOf { it.count }
        for (item in items) {
            val view = LinearLayout(context)
            view.orientation = VERTICAL
            view.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            ).also {
                view.setPadding(
                    DisplayUtils.dpToPxInt(12),
                    DisplayUtils.dpToPxInt(12),
                    DisplayUtils.dpToPxInt(5),
                    0
                )
            }

            // title
            val title = TextView(context)
            title.text = item.title
            title.setTextSize(12F)
            title.setTextColor(Color.parseColor("#191C27"))
            title.maxLines = 1
            title.ellipsize = TextUtils.TruncateAt.END
            title.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            ).also {
                title.setPadding(0, 0, 0, DisplayUtils.dpToPxInt(5))
            }
            view.addView(title)

            // progress
            val progress = View(context)
            progress.setBackgroundColor(Color.parseColor("#FF2C58"))
            progress.layoutParams = LayoutParams(
                0, DisplayUtils.dpToPxInt(12)
            ).also {
                // Width is the count divided by the largest count: with viewWidth 300 px, maxCount
                // 40 and count 10, the bar is 75 px. max(maxCount, 1) keeps an all-zero list at
                // width 0 instead of dividing by zero.
                it.width = (viewWidth * ((item.count / max(
                    maxCount, 1
                ).toFloat()))).toInt()
            }
            view.addView(progress)
            addView(view)
        }
    }
}
