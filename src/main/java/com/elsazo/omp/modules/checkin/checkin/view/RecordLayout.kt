/*
 * Builds a vertical timeline of check-in records by inflating one row per record into this
 * LinearLayout. bindRecords removes old rows before adding new ones, so it can be called again
 * whenever the data changes. Each row shows the time, work type, an optional type tag and the
 * address, and reports taps with its own record.
 */
package com.elsazo.omp.modules.checkin.checkin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRecordData

class RecordLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    /**
     * @param layoutRes 自定义展示的View
     * @param records 业务需要用到的数据
     * @param showFirstLine 是否显示第一个节点的连线
     */
    fun bindRecords(
        layoutRes: Int = R.layout.item_check_in_record,
        records: List<CheckInRecordData>? = null,
        index: Int? = 0,
        showFirstLine: Boolean? = true,
        onItemClick: ((CheckInRecordData) -> Unit)? = null
    ) {
        // Clearing first stops repeated calls from stacking rows. A null or empty list leaves the
        // layout empty.
        removeAllViews()

        records?.forEachIndexed { i, data ->
            val view = LayoutInflater.from(context).inflate(layoutRes, this, false)
            val lineView = view.findViewById<View>(R.id.lineView)
            val timeView = view.findViewById<TextView>(R.id.timeView)
            val typeView = view.findViewById<TextView>(R.id.typeView)
            val tagView = view.findViewById<TextView>(R.id.tagView)
            val codeView = view.findViewById<TextView>(R.id.codeView)
            val addressView = view.findViewById<TextView>(R.id.addressView)

            // Only the first row's connecting line can be hidden, and only when showFirstLine is
            // false or null. INVISIBLE keeps the line's space, so the rows stay aligned.
            if (i == 0 && showFirstLine != true) {
                lineView.visibility = View.INVISIBLE
            }

            timeView.text = data.createTimeHourAndMinute.nonEmptyOrDefault()
            typeView.text = data.signInTypeDesc.nonEmptyOrDefault()
            // The tag disappears when typeDesc is blank, while the other fields fall back to the
            // nonEmptyOrDefault default.
            if (data.typeDesc.isNullOrBlank()) {
                tagView.visibility = View.GONE
            } else  {
                tagView.visibility = View.VISIBLE
                tagView.text = data.typeDesc.nonEmptyOrDefault()
            }
            addressView.text = data.address.nonEmptyOrDefault()

            // Each listener captures its own row's record, so a tap reports that row. Without
            // onItemClick the tap does nothing.
            view.setOnClickListener { onItemClick?.invoke(data) }

            addView(view)
        }
    }

}
