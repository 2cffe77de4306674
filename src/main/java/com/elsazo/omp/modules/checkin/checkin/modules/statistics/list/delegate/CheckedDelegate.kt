/*
 * Binds one employee row of the check-in statistics list, taking only items whose item type is 1
 * and group type is 5 and that are `CheckedItem`. It fills name, organization·job and a record
 * count, then uses the item's `expand` flag to either render all sign records through
 * `RecordLayout` or clear it. User actions leave through `dispatchItemEvent`: code 0 for the
 * expand area and code 1 with the tapped record under "DATA".
 */
package com.elsazo.omp.modules.checkin.checkin.modules.statistics.list.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.modules.checkin.checkin.modules.statistics.model.CheckedItem
import com.elsazo.omp.modules.checkin.checkin.widget.RecordLayout
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.utils.StringUtils

class CheckedDelegate : BaseItemDelegate() {

    /**
     * A null item gives false here, because `null == 1` is false; the group check below behaves
     * the same way.
     */
    override fun matchesItemType(item: IItem?, position: Int): Boolean = item?.dataItemType == 1

    override fun matchesGroupType(item: IItem?, position: Int): Boolean = item?.dataGroupType == 5

    override fun getLayoutId(): Int = R.layout.item_org_checked

    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        // For any other item class, or a null holder, nothing in the row is set.
        if (item is CheckedItem && holder != null) {
            val nameView = holder.findViewById<TextView>(R.id.nameView)
            val jobView = holder.findViewById<TextView>(R.id.jobView)
            val countView = holder.findViewById<TextView>(R.id.countView)
            val expandLayout = holder.findViewById<View>(R.id.expandLayout)
            val expandView = holder.findViewById<TextView>(R.id.expandView)
            val arrowView = holder.findViewById<ImageView>(R.id.arrowView)
            val recordLayout = holder.findViewById<RecordLayout>(R.id.recordLayout)

            nameView.text = StringUtils.orDefault(item.data?.employeeName, "--")
            // Each part falls back on its own, so a null organization with job "Sales" shows
            // "--·Sales".
            jobView.text = "${StringUtils.orDefault(item.data?.organizationName, "--")}·${StringUtils.orDefault(item.data?.jobName, "--")}"
            // A missing data object or record list counts as zero records, so the count and expand
            // section is cleared.
            val size = item.data?.employeeSignWorkPlans?.size ?: 0
            // With three records, the count label ends in "（3）" and the expand section is shown.
            if (size > 0) {
                countView.text = "签到记录（$size）"
                if (item.expand) {
                    expandView.text = "收起"
                    arrowView.setImageResource(R.drawable.icon_arrow_up)
                    // The 12 dp width makes every record show its divider, and passing false for
                    // `isGone` hides the first record's line.
                    recordLayout.bindRecords(
                        R.layout.item_check_in_record,
                        item.data?.employeeSignWorkPlans,
                        ScreenUtils.dpToPxInt(12),
                        false
                    ) {
                        // `adapterPosition` is read when the tap happens rather than captured from
                        // `position`, so the event carries the row's position at that moment.
                        dispatchItemEvent(1, item, holder.adapterPosition,
                            mapOf("DATA" to it))
                    }
                } else {
                    expandView.text = "展开"
                    arrowView.setImageResource(R.drawable.icon_arrow_down)
                    // Passing null still empties the layout, because `bindRecords` removes all
                    // child views before it checks the list.
                    recordLayout.bindRecords(R.layout.item_check_in_record, null)
                }
            } else {
                countView.text = ""
                expandView.text = ""
                arrowView.setImageDrawable(null)
                recordLayout.bindRecords(R.layout.item_check_in_record, null)
            }

            // The listener is set in every branch, so tapping the expand area sends event 0 even
            // when there are no records.
            expandLayout.setOnClickListener {
                dispatchItemEvent(0, item, holder.adapterPosition, null)
            }
        }
    }
}
