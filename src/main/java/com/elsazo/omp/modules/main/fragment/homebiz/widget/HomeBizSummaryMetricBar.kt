/*
 * Lays out one horizontal cell per metric, inflated from a shared layout with a title and content,
 * and places a thin grey divider between each pair of neighbouring cells. bindMetrics clears the
 * previous children on every call, so rebinding replaces the row instead of appending to it.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.common.model.CardDataItem

/**
 * 首页经营概览卡片：汇总指标栏。
 *
 * - 按传入的 tab 列表逐列展示，每项一列。
 * - 竖线：在相邻两列之间插入灰色竖线。
 * - 列内：主标题 + 内容。
 * - 带跳转链接（jump）的列可点击，通过 onClick 回调。
 */
class HomeBizSummaryMetricBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    /**
     * The 1dp by 28dp divider is centred vertically with 20dp margins on each side, so
     * neighbouring cells sit 41dp apart.
     */
    private fun createDivider(): View {
        return View(context).apply {
            val divW = dpToPxInt(1)
            val divH = dpToPxInt(28)
            layoutParams = LayoutParams(divW, divH).apply {
                gravity = android.view.Gravity.CENTER_VERTICAL
                setMargins(dpToPxInt(20), 0, dpToPxInt(20), 0)
            }
            setBackgroundColor(0xFFF2F2F2.toInt())
        }
    }

    /**
     * metrics 为接口返回的 tab，每项一列；jump 非空时该列可点击并回调 onClick。
     */
    fun bindMetrics(
        metrics: List<CardDataItem.TabDetailItem>,
        onClick: ((CardDataItem.TabDetailItem) -> Unit)? = null,
    ) {
        // Children are removed before the empty check, so binding an empty list leaves the bar
        // blank.
        removeAllViews()
        if (metrics.isEmpty()) return
        val inflater = LayoutInflater.from(context)
        metrics.forEachIndexed { index, row ->
            val cell = inflater.inflate(R.layout.item_home_biz_summary_metric, this, false)
            cell.findViewById<TextView>(R.id.titleView).text = row.title ?: ""
            // Content goes through nonBlankOrDefault with "--" as the default.
            cell.findViewById<TextView>(R.id.contentView).text = row.content.nonBlankOrDefault("--")
            // Only cells with a non-blank jump get a click listener, and that listener does
            // nothing when onClick is null.
            if (!row.jump.isNullOrBlank()) {
                cell.setOnClickListener { onClick?.invoke(row) }
            }
            addView(cell)
            // Three metrics produce cell, divider, cell, divider, cell, with no divider after the
            // last cell.
            if (index < metrics.lastIndex) {
                addView(createDivider())
            }
        }
    }
}
