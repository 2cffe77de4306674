/*
 * Shows a horizontally scrolling row of statistics, each made of a title above a bold value that
 * is followed by a unit. The constructor adds one horizontal LinearLayout as the scroll view's
 * only child, and setData empties it and builds one vertical column per StatItem. Clicks on the
 * row container go to onItemClickListener, which is read at click time, so it can be set before or
 * after setData.
 */
package com.elsazo.omp.modules.main.fragment.home.person

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonEmptyOrDefault

/**
 * 横向滑动的工作事项视图
 */
class HorizontalScrollableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * HorizontalScrollView takes a single direct child, so every column is added to this container
     * instead.
     */
    private val container: LinearLayout = LinearLayout(context)

    var onItemClickListener: View.OnClickListener? = null

    init {
        container.orientation = LinearLayout.HORIZONTAL
        addView(container)
    }

    /**
     * All previous columns are removed first, so calling this again on a recycled view does not
     * add to the old items; an empty list leaves the row blank.
     */
    fun setData(list: List<StatItem>) {
        container.removeAllViews()

        for (stat in list) {
            val statLayout = LinearLayout(context)
            statLayout.orientation = LinearLayout.VERTICAL
            statLayout.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // 固定间隔
            val spaceSize = dpToPxInt(25)
            // Each column, including the last one, gets 25dp of right padding, and this padding is
            // the gap between columns.
            statLayout.setPadding(0, 0, spaceSize, 0)

            // 标题
            val title = TextView(context)
            // Every text field goes through nonEmptyOrDefault, so a null or empty field still
            // gives the TextView a value.
            title.text = stat.typeName.nonEmptyOrDefault()
            title.textSize = 12f
            title.setTextColor(Color.parseColor("#5A6073"))
            title.setPadding(0, 0, 0, dpToPxInt(4))
            title.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // 数值
            val value = TextView(context)
            value.text = stat.count.nonEmptyOrDefault()
            value.textSize = 20f
            // Keeps the current typeface family and only adds bold.
            value.setTypeface(value.typeface, Typeface.BOLD)
            value.setTextColor(Color.parseColor("#191C27"))

            // 单位
            val unit = TextView(context)
            unit.text = stat.unit.nonEmptyOrDefault()
            unit.textSize = 12f
            unit.setTextColor(Color.parseColor("#5A6073"))

            // 水平数值容器
            val valueLayout = LinearLayout(context)
            valueLayout.orientation = LinearLayout.HORIZONTAL
            valueLayout.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )

            valueLayout.addView(value)
            valueLayout.addView(unit)

            statLayout.addView(title)
            statLayout.addView(valueLayout)
            container.addView(statLayout)
        }

        // One listener is set on the whole container rather than on each column, and it is
        // replaced on every setData call.
        container.setOnClickListener {
            onItemClickListener?.onClick(it)
        }
    }

    /**
     * Plain holder filled by callers; all three fields are nullable and are not checked here.
     */
    class StatItem {
        var typeName: String? = null
        var count: String? = null
        var unit: String? = null
    }
}
