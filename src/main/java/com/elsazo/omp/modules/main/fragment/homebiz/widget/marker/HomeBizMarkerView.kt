/*
 * Custom chart marker that shows a title and a value for the highlighted entry in a box beside the
 * point, pinned to the top of the chart's content area, plus a filled dot on the point itself. The
 * chart calls refreshContent to fill the text, then draw to place and paint the box and the dot.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.widget.marker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.Utils
import com.elsazo.omp.R
import com.elsazo.mxbase.utils.ScreenUtils

@SuppressLint("ViewConstructor")
class HomeBizMarkerView(
    context: Context,
    layoutId: Int,
) : MarkerView(context, layoutId) {

    private val contentView: TextView = findViewById(R.id.tvContent)
    private val titleView: TextView = findViewById(R.id.tvTitle)

    /**
     * Gap between the point and the near edge of the box, also used as the margin when testing
     * whether the box fits.
     */
    private val arrowOffset = 20f

    /**
     * 0 puts the box to the right of the point and 1 to the left; it is kept between draws, so the
     * side only changes when the box would run past an edge.
     */
    private var arrowSide = 0

    private val circlePaint = Paint()

    init {
        circlePaint.color = Color.parseColor("#FD9FA0")
        circlePaint.style = Paint.Style.FILL
        circlePaint.strokeWidth = 1f
    }

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight) {
        val any = e.data

        contentView.text = "${e.y}"
        titleView.text = Utils.formatNumber(e.x, 0, true)

        // Entry data given as a map replaces the default number texts; a missing or non-string
        // TITLE or CONTENT value leaves that view blank.
        if (any is HashMap<*, *>) {
            val title = any["TITLE"] as? String
            val content = any["CONTENT"] as? String

            titleView.text = title
            contentView.text = content
        }

        super.refreshContent(e, highlight)
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val count = canvas.save()

        val chart = chartView
        val right = chart.width
        val top = chart.contentRect.top

        // Keep the marker on the side of the point that still fits in the chart
        arrowSide = when {
            // With width 200, posX 150 does not clear 220, so the box goes right at x 170; on a
            // chart 1000 wide, posX 900 would reach 1120, so the box goes left at x 680.
            posX < width + arrowOffset -> {
                0
            }
            posX + width + arrowOffset > right -> {
                1
            }
            else -> {
                arrowSide
            }
        }
        val curX = if (arrowSide == 0) {
            posX + arrowOffset
        } else {
            posX - arrowOffset - width.toFloat()
        }
        canvas.translate(
            curX,
            top.toFloat()
        )
        draw(canvas)
        canvas.restoreToCount(count)

        // The dot is drawn after restoring, in untranslated chart coordinates, so it sits exactly
        // on the point.
        val dotSaveCount = canvas.save()
        canvas.drawCircle(posX, posY, ScreenUtils.dpToPxInt(3).toFloat(), circlePaint)
        canvas.restoreToCount(dotSaveCount)
    }
}
