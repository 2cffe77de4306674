/*
 * Binds an employee's work card on the home page: the name, the organization path with the job,
 * and a scrollable row of work-item counts. The delegate accepts every item type and is selected
 * only by group type 1. onBind fills the views only for a PersonWorkItem whose data is present. A
 * tap on the row layout is dispatched with event code -1.
 */
package com.elsazo.omp.modules.main.fragment.home.person

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.nonEmptyOrDefault

/**
 * 首页员工工作事项
 */
class PersonWorkDelegate : BaseItemDelegate() {

    /**
     * Accepts every item type, so within group 1 the group check alone decides that this delegate
     * is used.
     */
    override fun matchesItemType(item: IItem?, position: Int): Boolean = true

    override fun matchesGroupType(item: IItem?, position: Int): Boolean =
        item?.dataGroupType == 1

    override fun getLayoutId(): Int = R.layout.item_person_work_list

    @SuppressLint("SetTextI18n")
    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        // With a null holder, nothing is bound and no click listener is set.
        holder ?: return
        val layoutView: View = holder.getView(R.id.layoutView)
        val nameView: TextView = holder.getView(R.id.nameView)
        val jobView: TextView = holder.getView(R.id.jobView)
        val emptyView: TextView = holder.getView(R.id.emptyView)
        val workView: HorizontalScrollableView = holder.getView(R.id.workView)

        // For any other item, or when data is null, the views keep whatever a previous bind set,
        // because they are not reset here.
        if (item is PersonWorkItem) {
            val itemData = item.data
            if (itemData != null) {
                //员工姓名
                nameView.text = itemData.employeeName.nonEmptyOrDefault()
                //组织 +职位
                jobView.text = "${itemData.organizationPathName.nonEmptyOrDefault()}·${itemData.jobName.nonEmptyOrDefault()}"

                val statsData: List<PersonWorkResponse.JobData>? = itemData.statics
                //工作事项
                val dataList: List<HorizontalScrollableView.StatItem> =
                    statsData?.map { jobData ->
                        HorizontalScrollableView.StatItem().apply {
                            typeName = jobData.typeName
                            count = jobData.count
                            unit = "次"
                        }
                    } ?: emptyList()
                //数据都为空显示空视图
                if (dataList.isEmpty()) {
                    emptyView.visibility = View.VISIBLE
                    workView.visibility = View.GONE
                } else {
                    emptyView.visibility = View.GONE
                    workView.visibility = View.VISIBLE
                    workView.setData(dataList)
                }
            }
        }
        //条目点击分发事件
        layoutView.setOnClickListener {
            // adapterPosition is read when the tap happens, so it follows later moves of the row,
            // while item is the one captured at bind time.
            dispatchItemEvent(-1, item, holder.adapterPosition, null)
        }

    }

}
