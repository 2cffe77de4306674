/*
 * Binds the schedule list's action row, which holds up to two shortcuts, and claims items whose
 * item type is 2 and group type is 12, the pair TaskActionItem returns. Each shortcut and the
 * divider between them is shown or hidden by whether its ActionData is null. A tap on the organize
 * shortcut goes straight to RouteDispatcher with the item's jump URL. A tap on the report shortcut
 * instead puts the URL in a map and raises item event 8, so code outside the list decides what to
 * do with it.
 */
package com.elsazo.omp.modules.main.fragment.schedule.delegate

import android.view.View
import android.widget.TextView

import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.modules.main.fragment.schedule.model.TaskActionItem
import com.elsazo.omp.modules.router.RouteDispatcher

import java.util.LinkedHashMap

class TaskActionDelegate : BaseItemDelegate() {

    /**
     * Type 2 separates this row from task cards, which share group 12 but use type 1.
     */
    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 2
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 12
    }

    override fun getLayoutId(): Int {
        return R.layout.item_schedule_task_action
    }

    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        (item as? TaskActionItem)?.also { taskActionItem ->
            holder?.apply {
                val wrappedOrganizeTrip = findViewById<View>(R.id.ll_organize_trip)
                val tvOrganizeTrip = findViewById<TextView>(R.id.organize_trip_title)

                val wrappedGenerateInspectionReport = findViewById<View>(R.id.ll_generate_report)
                val tvGenerateInspectionReport = findViewById<TextView>(R.id.generate_report_title)

                val dividerView = findViewById<View>(R.id.dividerView)
                // takeIf yields GONE when the condition holds, else null, and the elvis turns that
                // into VISIBLE. The divider shows only when both actions exist, so a row with only
                // generateReport hides both the divider and the organize shortcut.
                dividerView.visibility = View.GONE.takeIf {
                    taskActionItem.organizeMemberSchedule == null || taskActionItem.generateReport == null
                } ?: View.VISIBLE

                wrappedOrganizeTrip.visibility = View.GONE.takeIf { taskActionItem.organizeMemberSchedule == null } ?: View.VISIBLE
                wrappedGenerateInspectionReport.visibility = View.GONE.takeIf { taskActionItem.generateReport == null } ?: View.VISIBLE

                // An absent action gets empty text, and its container is hidden by the lines above
                // in that case.
                val organizeName = taskActionItem.organizeMemberSchedule?.name ?: ""
                tvOrganizeTrip.text = organizeName

                val generateName = taskActionItem.generateReport?.name ?: ""
                tvGenerateInspectionReport.text = generateName

                // The listener reads the item when tapped, so a null action or URL passes null to
                // RouteDispatcher.route.
                wrappedOrganizeTrip.setOnClickListener {
                    val organizeMemberSchedule = taskActionItem.organizeMemberSchedule
                    RouteDispatcher.route(organizeMemberSchedule?.jumpUrl)
                }
                wrappedGenerateInspectionReport.setOnClickListener {
                    // 将跳转地址交给列表外部处理
                    val params = LinkedHashMap<String, Any>()
                    val generateInspection = taskActionItem.generateReport?.jumpUrl
                    generateInspection?.let { params["jumpUrl"] = it }
                    dispatchItemEvent(8, null, 0, params)
                }
            }
        }
    }

}
