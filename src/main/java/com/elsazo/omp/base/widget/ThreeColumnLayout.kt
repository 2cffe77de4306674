/*
 * Shows up to three side-by-side columns, each with a title, a main value and an optional
 * sub-value, separated by thin vertical dividers. Colors, sizes, bold style, line count and layout
 * mode are read from XML attributes once at construction; all three columns and both dividers are
 * created then, hidden. setData decides which columns and dividers are visible, and onMeasure sets
 * each visible column's pixel width before LinearLayout measures the children. updateStyle pushes
 * new styling into the existing columns.
 */
package com.elsazo.omp.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.dpToPx
import com.elsazo.omp.base.kt.dpToPxInt

class ThreeColumnLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val MODE_FIXED = 0   // 固定模式（始终三列均分）
        const val MODE_DYNAMIC = 1 // 动态模式（根据可见列均分）
    }

    /**
     * Holds exactly three columns, in child order; setData indexes them directly by item position.
     */
    private val columns = mutableListOf<ColumnView>()
    /**
     * dividers[i] sits between columns[i] and columns[i + 1], so there are two.
     */
    private val dividers = mutableListOf<View>()
    private var titleColor = Color.parseColor("#5A6073")
    private var contentColor = Color.parseColor("#191C27")
    private var subContentColor = Color.parseColor("#9BA3B2")
    /**
     * Sizes are passed to setTextSize as raw pixels, so these defaults are pixels, while XML
     * values come from getDimension, which already returns pixels.
     */
    private var titleSize = 12f
    private var contentSize = 20f
    private var subContentSize = 12f
    private var count = 3
    /**
     * When false, dividers get the smaller vertical margin and setData drops every sub-value.
     */
    private var isThreeLine = true
    private val maxColumns = 3 // 最多显示三列
    private var boldContent = true
    private val dividerWidth = dpToPx(0.5f).toInt()
    private val sideMargin = 4.dpToPxInt()
    private val largeSpacing = 15.dpToPxInt()
    private val smallSpacing = 12.dpToPxInt()
    private var layoutMode = MODE_FIXED  // 默认固定模式

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // 解析属性
        context.obtainStyledAttributes(attrs, R.styleable.ThreeColumnLayout).apply {
            // Attributes are read by position in the styleable array rather than by named
            // constant, so these indexes depend on that array's order.
            titleColor = getColor(7, titleColor)
            contentColor = getColor(1, contentColor)
            subContentColor = getColor(5, subContentColor)

            titleSize = getDimension(8, titleSize)
            contentSize = getDimension(2, contentSize)
            subContentSize = getDimension(6, subContentSize)

            boldContent = getBoolean(0, boldContent)
            count = getInt(4, count)
            isThreeLine = count == 3
            // Any value other than MODE_FIXED or MODE_DYNAMIC matches neither branch in onMeasure,
            // so column widths are never assigned.
            layoutMode = getInt(3, MODE_FIXED)
            recycle()
        }

        // 初始化三列及其分割线（初始均隐藏）
        repeat(3) { index ->
            if (index > 0) {
                // A divider is added before every column but the first, giving the order column,
                // divider, column, divider, column.
                addDivider(if (isThreeLine) largeSpacing else smallSpacing)
            }
            addColumn()
        }
    }

    // 添加列
    private fun addColumn() {
        val columnView = ColumnView(context).apply {
            // Width starts at 0 with no weight; the real width is written by distributeWidths
            // during each measure.
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
            visibility = GONE
            applyStyle(
                titleColor,
                contentColor,
                subContentColor,
                titleSize,
                contentSize,
                subContentSize,
                boldContent
            )
        }
        addView(columnView)
        columns.add(columnView)
    }

    // 添加可调整的Divider
    private fun addDivider(marginVertical: Int) {
        val divider = View(context).apply {
            layoutParams = LayoutParams(
                dividerWidth,
                LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(sideMargin, marginVertical, sideMargin, marginVertical)
            }
            setBackgroundColor(Color.parseColor("#E8EBF3"))
            visibility = View.GONE
        }
        addView(divider)
        dividers.add(divider)
    }

    /**
     * Widths must be written into the layout params before super.onMeasure, because LinearLayout
     * reads them while measuring.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)

        when (layoutMode) {
            // Reserves room for three columns and two dividers even when fewer are visible, so
            // visible columns keep a one-third width and leave the rest empty.
            MODE_FIXED -> {
                val visibleColumns = 3  // 固定三列
                val visibleDividers = 2  // 三列固定2个分割线
                distributeWidths(width, visibleColumns, visibleDividers)
            }

            // Splits the space only among what setData made visible; for example, two columns and
            // one divider share the full width.
            MODE_DYNAMIC -> {
                val visibleColumns = columns.count { it.visibility == VISIBLE }
                val visibleDividers = dividers.count { it.visibility == VISIBLE }
                distributeWidths(width, visibleColumns, visibleDividers)
            }
        }


        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    // 扣除分割线后按列数均分宽度
    private fun distributeWidths(totalWidth: Int, columnsCount: Int, dividersCount: Int) {
        // Skipping zero columns avoids a division by zero when setData received an empty list.
        if (columnsCount > 0) {
            // Each divider takes its width plus both side margins. For example, with dividerWidth
            // 1 and sideMargin 8 on a 1000 px width, fixed mode gives (1000 - 34) / 3 = 322 per
            // column, and dynamic mode with two columns gives (1000 - 17) / 2 = 491. Integer
            // division drops any remainder.
            val availableWidth = totalWidth - (dividerWidth + sideMargin * 2) * dividersCount
            val columnWidth = availableWidth / columnsCount
            columns.forEach { column ->
                if (column.visibility == VISIBLE) {
                    (column.layoutParams as LayoutParams).width = columnWidth
                }
            }
        }
    }

    // 数据绑定方法
    fun setData(items: List<ColumnItem>) {
        // 隐藏所有列和分割线
        columns.forEach { it.visibility = GONE }
        dividers.forEach { it.visibility = GONE }
        // Items past the third are ignored; an empty list leaves everything hidden.
        items.take(maxColumns).forEachIndexed { index, item ->
            // 显示当前列
            columns[index].visibility = VISIBLE

            // count 不为 3 时，确保没有副标题被显示
            if (!isThreeLine) {
                // This writes null into the caller's ColumnItem itself, because subContent is a
                // var and the item is not copied.
                item.subContent = null
            }

            // 设置内容
            columns[index].bind(item)

            // 显示对应分割线
            if (index > 0 && index < items.size) {
                // Each column after the first reveals the divider to its left, so n items show n -
                // 1 dividers.
                dividers[index - 1].visibility = VISIBLE
            }
        }

        // Visibility changed, and in dynamic mode the widths depend on it, so a new measure pass
        // is requested.
        requestLayout()
    }

    // 设置点击监听
    fun setOnColumnClickListener(listener: ColumnClickListener) {
        // The index is the column's fixed position (0 to 2), which matches the item's position in
        // the last setData list.
        columns.forEachIndexed { index, view ->
            view.setOnClickListener { listener.onColumnClick(index) }
        }
    }

    /**
     * subContent is mutable so setData can clear it in place.
     */
    data class ColumnItem(
        val title: String? = null,
        val content: String? = null,
        var subContent: String? = null
    )

    class ColumnView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr) {

        private val titleView: TextView
        private val contentView: TextView
        private val subContentView: TextView

        init {
            orientation = VERTICAL
            // No end padding, so text can run up to the column's right edge.
            setPadding(12.dpToPxInt(), 12.dpToPxInt(), 0, 12.dpToPxInt())

            titleView = TextView(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            }.also { addView(it) }

            contentView = TextView(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = 4.dpToPxInt()
                    bottomMargin = 4.dpToPxInt()
                }
            }.also { addView(it) }

            subContentView = TextView(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }.also { addView(it) }
        }

        fun bind(item: ColumnItem) {
            titleView.text = item.title
            contentView.text = item.content

            // A null sub-value removes its row with GONE, so the column gets shorter instead of
            // keeping an empty line.
            item.subContent?.let {
                subContentView.text = it
                subContentView.visibility = VISIBLE
            } ?: run {
                subContentView.visibility = GONE
            }
        }

        fun applyStyle(
            titleColor: Int,
            contentColor: Int,
            subContentColor: Int,
            titleSize: Float,
            contentSize: Float,
            subContentSize: Float,
            boldContent: Boolean
        ) {
            titleView.apply {
                setTextColor(titleColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
            }
            contentView.apply {
                setTextColor(contentColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize)
                val style = if (boldContent) Typeface.BOLD else Typeface.NORMAL
                // The style is applied to a typeface derived from the view's current one, so
                // switching boldContent back to false turns bold off.
                setTypeface(Typeface.create(typeface, style), style)
            }
            subContentView.apply {
                setTextColor(subContentColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, subContentSize)
            }
        }
    }

    // 公共设置方法
    fun updateStyle(
        titleColor: Int = this.titleColor,
        contentColor: Int = this.contentColor,
        subContentColor: Int = this.subContentColor,
        titleSize: Float = this.titleSize,
        contentSize: Float = this.contentSize,
        subContentSize: Float = this.subContentSize,
        boldContent: Boolean = this.boldContent
    ) {
        // The stored values are used only as defaults for later updateStyle calls, because columns
        // are built only once, during construction.
        this.titleColor = titleColor
        this.contentColor = contentColor
        this.subContentColor = subContentColor
        this.titleSize = titleSize
        this.contentSize = contentSize
        this.subContentSize = subContentSize
        this.boldContent = boldContent

        // Styles are written straight into the existing columns, whatever their visibility, so
        // hidden columns appear restyled once setData shows them.
        columns.forEach {
            it.applyStyle(
                titleColor,
                contentColor,
                subContentColor,
                titleSize,
                contentSize,
                subContentSize,
                boldContent
            )
        }
    }

    /**
     * Receives the clicked column's position from setOnColumnClickListener.
     */
    interface ColumnClickListener {
        fun onColumnClick(index: Int)
    }
}
