/*
 * A vertical `LinearLayout` that rebuilds its children from a list of `CheckInData` on each
 * `bindRecords` call. Each record inflates the given layout, which must contain all the looked-up
 * view ids, and then fills time, application name, manual tag, shop code and address. Tapping a
 * row passes its record to the optional callback.
 */
package com.elsazo.omp.modules.checkin.checkin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.modules.checkin.checkin.modules.record.model.CheckInData
import com.elsazo.omp.base.utils.StringUtils

class RecordLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        this.orientation = LinearLayout.VERTICAL
    }

    fun bindRecords(layoutRes: Int, records: List<CheckInData>?, dividerWidth: Int? = 0, isGone: Boolean? = true, onClickListener: ((CheckInData) -> Unit)? = null) {
        // Clearing first makes repeated binds replace the rows instead of appending to them, and
        // makes a null list leave the layout empty.
        this.removeAllViews()
        if (records != null) {
            records.forEachIndexed { index, record ->
                val view = LayoutInflater.from(context).inflate(layoutRes, this, false)
                val timeView = view.findViewById<TextView>(R.id.timeView)
                val divideView = view.findViewById<View>(R.id.divideView)
                val lineView = view.findViewById<View>(R.id.lineView)
                val typeView = view.findViewById<TextView>(R.id.typeView)
                val tagView = view.findViewById<TextView>(R.id.tagView)
                val codeView = view.findViewById<TextView>(R.id.codeView)
                val addressView = view.findViewById<TextView>(R.id.addressView)

                // The first record hides its line unless isGone is true
                if (index == 0 && isGone != true) {
                    lineView.visibility = View.INVISIBLE
                }
                val dw = dividerWidth ?: 0
                // A width of 0 or null leaves the divider with whatever visibility and width the
                // inflated layout gives it.
                if (dw > 0) {
                    divideView.visibility = View.VISIBLE
                    divideView.layoutParams.width = dw
                }
                timeView.text = StringUtils.toDisplay(record.signTime)
                typeView.text = StringUtils.toDisplay(record.applicationName)
                // Only type "2" shows the manual check-in tag. Any other value, including null,
                // hides it.
                if (record.type == "2") {
                    tagView.text = "手动签到"
                    tagView.visibility = View.VISIBLE
                } else {
                    tagView.visibility = View.GONE
                }
                // An empty or null shop code leaves `codeView` with its inflated visibility and
                // text.
                if (record.shopCode.isNullOrEmpty().not()) {
                    codeView.text = record.shopCode
                    codeView.visibility = View.VISIBLE
                }
                // Region and address are joined with no separator.
                addressView.text = StringUtils.toDisplay(record.regionName) + StringUtils.toDisplay(record.address)

                view.setOnClickListener {
                    // With no callback, the row still takes clicks, but a tap does nothing.
                    onClickListener?.invoke(record)
                }

                this.addView(view)
            }
        }
    }
}
