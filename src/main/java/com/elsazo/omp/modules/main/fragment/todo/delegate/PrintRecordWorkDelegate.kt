package com.elsazo.omp.modules.main.fragment.todo.delegate

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.modules.calendar.setCornerRadii
import com.elsazo.omp.modules.main.fragment.todo.model.WorkPrintRecordItem
import com.elsazo.omp.network.ServerTime

/**
 * Colours a print record by how much time is left before its invalidTime.
 */
class PrintRecordWorkDelegate : BaseItemDelegate() {

    /**
     * A stroke is drawn only when both width and colour differ from -1. Because Color.WHITE is -1,
     * a white stroke can never be requested.
     */
    private fun createBackground(
        radius: Float,
        strokeWidth: Int = -1,
        strokeColor: Int = -1,
        fillColor: Int,
    ): Drawable = GradientDrawable()
        .apply {
            setColor(fillColor)
            if (strokeWidth != -1 && strokeColor != -1) {
                setStroke(strokeWidth, strokeColor)
            }
            setCornerRadii(radius, radius, radius, radius)
        }

    @SuppressLint("SetTextI18n")
    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        // Items that are not WorkPrintRecordItem, or whose data is null, leave the views
        // untouched.
        if (holder != null) {
            val layoutView: View? = holder.findViewById(R.id.layoutView)
            val contentView = holder.findViewById<TextView>(R.id.contentView)
            val dateView: TextView? = holder.findViewById(R.id.dateView)
            if (item is WorkPrintRecordItem && item.data != null) {
                val serverTime = ServerTime.getServerTimeMillis()
                val deadDateMillis = DateUtils.parseMillis(item.data.invalidTime, "yyyy-MM-dd HH:mm:ss");
                // Milliseconds left. The value is negative once invalidTime has passed.
                val remainTime = deadDateMillis - serverTime;

                // Under 24 hours (86,400,000 ms), text turns white to match the darker grey,
                // orange and red fills. Otherwise it is grey on white.
                val textColor = if (remainTime < 24 * 60 * 60 * 1000)
                    Color.parseColor("#FFFFFF")
                else
                    Color.parseColor("#5A6073")
                contentView.text = item.data.materialName.nonEmptyOrDefault()
                contentView.setTextColor(textColor)
                dateView?.apply {
                    // The deadline is reformatted from "yyyy-MM-dd HH:mm:ss" to "MM.dd HH:mm",
                    // followed by " 到期".
                    text =
                        DateUtils.convertPattern(
                            item.data.invalidTime,
                            "yyyy-MM-dd HH:mm:ss",
                            "MM.dd HH:mm"
                        ) + " 到期"
                    setTextColor(textColor)

                }
                layoutView?.apply {
                    // Expired, under 30 minutes, under a day, or later
                    val fillColor =
                        (if (remainTime < 0) Color.parseColor("#FC3F41")
                        else if (remainTime < 30 * 60 * 1000) Color.parseColor("#FF9F00")
                        else (if (remainTime < 24 * 60 * 60 * 1000)
                            Color.parseColor("#5A6073")
                        else Color.parseColor("#FFFFFF")))
                    // Uses 4dp corners and no stroke.
                    val background = createBackground(
                        ScreenUtils.dpToPxInt(4).toFloat(),
                        fillColor = fillColor
                    )
                    setBackground(background)
                    setOnClickListener {
                        // adapterPosition is read at click time, so it reflects moves made after
                        // binding.
                        dispatchItemEvent(5, item, holder.adapterPosition, null)
                    }
                }
            }
        }
    }

    override fun matchesItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 4
    }

    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 9
    }

    override fun getLayoutId(): Int {
        return R.layout.item_print_record_work
    }
}
