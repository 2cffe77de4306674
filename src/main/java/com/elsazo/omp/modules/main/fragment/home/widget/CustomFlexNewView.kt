/*
 * Lays out name/value pairs as a grid of fixed-width cards, columnCount per row, with 8dp gaps
 * between columns and between rows. setData defers rendering with post, so measuredWidth is known
 * when renderItems rebuilds every row from scratch. columnCount is read only at render time, so a
 * change takes effect on the next setData. Tapping a card reports the item's list index and the
 * item to the listener.
 */
package com.elsazo.omp.modules.main.fragment.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.widget.FontTextView
import kotlin.math.ceil

@SuppressLint("UseCompatLoadingForDrawables")
class CustomFlexNewView @JvmOverloads constructor(context: Context, var attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var dataList: List<DataModel> = mutableListOf()
    private var columnCount = 3
    private var listener: OnItemClickListener? = null
    init {
        orientation = VERTICAL
    }

    fun setColumnCount(columnCount: Int = 3) {
        this.columnCount = columnCount
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * The list is swapped inside the posted runnable as well, so each call rebuilds the grid with
     * its own data, in call order.
     */
    fun setData(data: List<DataModel>) {
        // 数据设置必须在post中确保测量完成后执行
        post {
            this.dataList = data
            renderItems() // 核心渲染方法
        }
    }

    private fun renderItems() {
        // Clears earlier rows, so each render fully replaces the grid.
        removeAllViews()
        // Splits the width left after the column gaps evenly, using integer division: at 360px
        // width, 3 columns and 8dp = 16px, each card is (360 - 32) / 3 = 109px.
        val itemWidth=(measuredWidth-((columnCount-1)*DEFAULT_SPACING.dpToPxInt()))/columnCount
        // Rounds up so a partial last row is kept: 7 items over 3 columns give 3 rows, and the
        // last row holds one card.
        val rows=ceil(dataList.size/columnCount.toDouble()).toInt()
        for (row in 0 until rows){
            val rowLayout= LinearLayout(context).apply {
                orientation= HORIZONTAL
            }
            for (col in 0 until columnCount){
                val index= columnCount * row + col
                // Slots past the end of the list in the last row are left empty.
                if (index >= dataList.size)continue
                val item = dataList[index]
                val itemLayout = LinearLayout(context).apply {
                    orientation=VERTICAL
                    gravity= Gravity.START
                    setPadding(12.dpToPxInt(),12.dpToPxInt(),12.dpToPxInt(),12.dpToPxInt())
                    background= DrawableUtils.createRoundDrawable(4.dpToPxInt(),Color.parseColor("#0d091e76"))
                }
                itemLayout.addView(TextView(context).apply {
                    text=item.name
                    setTextColor(Color.parseColor("#5A6073"))
                    textSize=12f
                    maxLines=2
                    // Fixing the name at exactly two lines gives every card a name block of the
                    // same height, so values line up across a row.
                    minLines=2
                    ellipsize= TextUtils.TruncateAt.END
                }, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                itemLayout.addView(FontTextView(context).apply {
                    text = item.content
                    setTextColor(Color.parseColor("#191C27"))
                    textSize=20f
                    setTypeface(typeface, Typeface.BOLD)
                    setPadding(0,4.dpToPxInt(),0,0)
                }, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                itemLayout.setOnClickListener {
                    // index is the item's position in dataList, not its column.
                    listener?.onItemClick(index,item)
                }

                val params = LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT)
                // Only columns after the first get a left gap, so the total gap width matches the
                // itemWidth calculation.
                params.setMargins(if (col == 0) 0 else DEFAULT_SPACING.dpToPxInt(), 0, 0, 0)
                rowLayout.addView(itemLayout, params)
            }


            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // The first row gets 10dp above it; later rows get the 8dp spacing.
            params.setMargins(0, if (row == 0) 10.dpToPxInt() else DEFAULT_SPACING.dpToPxInt(), 0, 0)
            addView(rowLayout, params)
        }

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, dataModel: DataModel)
    }




    /**
     * name fills the small two-line label and content the large bold value on each card.
     */
    data class DataModel(val name:String,val content:String)
    companion object {
        private const val DEFAULT_SPACING = 8
    }
}
