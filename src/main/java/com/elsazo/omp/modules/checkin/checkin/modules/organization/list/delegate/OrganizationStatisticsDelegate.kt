/*
 * Binds one row of an organization check-in statistics list, showing an employee's name,
 * organization and job, a check marker, a record count and a collapsible list of that employee's
 * check-in records. Whether the list is open comes only from the item's expand flag. The delegate
 * itself never changes that flag; it only reports taps as item events: event 0 for the expand
 * area, and event 1 for a record, passed under "data".
 */
package com.elsazo.omp.modules.checkin.checkin.modules.organization.list.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.checkin.checkin.modules.organization.model.OrganizationStatisticsItem
import com.elsazo.omp.modules.checkin.checkin.view.RecordLayout

/**
 * 组织签到统计条目
 */
class OrganizationStatisticsDelegate : BaseItemDelegate() {

    /**
     * Together with matchesGroupType, the row is used only for items whose item type is 1 and
     * whose group type is 5; a null item matches neither.
     */
    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 1

    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 5
    }

    override fun getLayoutId() = R.layout.item_organization_statistics

    /**
     * Views are looked up before the cast, so an item that is not an OrganizationStatisticsItem
     * leaves the recycled row showing whatever the last binding set.
     */
    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        holder ?: return
        val nameView: TextView = holder.findViewById(R.id.nameView)
        val jobView: TextView = holder.findViewById(R.id.jobView)
        val checkView: View = holder.findViewById<TextView>(R.id.checkView)
        val countView: TextView = holder.findViewById(R.id.countView)
        val expandLayout: View = holder.findViewById(R.id.expandLayout)
        val expandView: TextView = holder.findViewById(R.id.expandView)
        val arrowView: ImageView = holder.findViewById(R.id.arrowView)
        val recordLayout: RecordLayout = holder.findViewById(R.id.recordLayout)
        val model = item as? OrganizationStatisticsItem ?: return
        nameView.text = model.data?.employeeName.nonBlankOrDefault("--")
        // With no job name the line is just the organization, or "--"; otherwise the two are
        // joined by a middle dot, e.g. "Sales·Manager".
        jobView.text = if (model.data?.jobName.isNullOrBlank()) {
            model.data?.organizationName.nonBlankOrDefault("--")
        } else {
            "${model.data?.organizationName.nonBlankOrDefault("--")}·${model.data?.jobName.nonEmptyOrDefault()}"
        }
        // INVISIBLE rather than GONE keeps the marker's space, so the text does not shift between
        // rows of different types.
        checkView.visibility =
            if (model.type == 0) View.VISIBLE else View.INVISIBLE
        val count = model.data?.signInVos?.size ?: 0
        // Type 0 rows and rows without records never offer expansion, whatever the expand flag
        // says; e.g. 3 records with type 0 still shows "签到记录--".
        if (count < 1 || model.type == 0) {
            expandLayout.visibility = View.GONE
            countView.text = "签到记录--"
            // Removes the records an earlier binding of this recycled row left expanded.
            recordLayout.bindRecords()
        } else {
            countView.text = "签到记录（$count）"
            if (model.expand) {
                expandView.text = "收起"
                arrowView.setImageResource(R.drawable.icon_arrow_up)
                // Records are inset by 12dp and drawn without their first line; a tapped record is
                // reported as event 1, with the record under the "data" key.
                recordLayout.bindRecords(
                    records = model.data?.signInVos, index = DisplayUtils.dpToPxInt(12), showFirstLine = false
                ) { dispatchItemEvent(1, item, holder.adapterPosition, mapOf("data" to it)) }
            } else {
                expandView.text = "展开"
                arrowView.setImageResource(R.drawable.icon_arrow_down)
                recordLayout.bindRecords()
            }
            expandLayout.visibility = View.VISIBLE
            // adapterPosition is read at click time, so the reported position stays current if
            // rows above were inserted or removed after binding.
            expandLayout.setOnClickListener {
                dispatchItemEvent(0, item, holder.adapterPosition, null)
            }
        }
    }
}
