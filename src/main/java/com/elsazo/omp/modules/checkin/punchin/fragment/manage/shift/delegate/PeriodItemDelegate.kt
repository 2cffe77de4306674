/*
 * Binds one shift-cycle row in a list. It fills the name, the default and cross-day tags, the work
 * and rest times and the execution period from the wrapped CycleInfo. It also turns taps into item
 * events: a tap on the row sends event 6, and a tap on the delete icon sends event 5 unless the
 * cycle is the default one. It matches items of type 10 in group 1. CycleInfo reports those same
 * types, but only PeriodItem instances get bound.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.delegate

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.ThrottledClickListener
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.PeriodItem

class PeriodItemDelegate: BaseItemDelegate() {


    @SuppressLint("SetTextI18n")
    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        // Returns before touching any view when the holder is null or the item is not a
        // PeriodItem, such as a bare CycleInfo. In that case the recycled row keeps its previous
        // content.
        if (item !is PeriodItem || holder == null) return
        val itemLayout = holder.itemView.findViewById<View>(R.id.itemLayout)
        val tvCycleName = holder.itemView.findViewById<TextView>(R.id.tvCycleName)
        val tvDefaultTag = holder.itemView.findViewById<TextView>(R.id.tvDefaultTag)
        val tvCrossDay = holder.itemView.findViewById<TextView>(R.id.tvCrossDay)
        val tvWorkTime = holder.itemView.findViewById<TextView>(R.id.workTimeTv)
        val tvRestTime = holder.itemView.findViewById<TextView>(R.id.tvRestTime)
        val tvPeriodTime = holder.itemView.findViewById<TextView>(R.id.tvCyclePeriod)
        val ivDelete = holder.itemView.findViewById<ImageView>(R.id.ivDelete)

        val dataItem = item.data
        tvCycleName.text = dataItem?.cycleName.nonEmptyOrDefault()
        // Flags are compared with the string "1". A null data object, "0" or any other value hides
        // the tag.
        tvDefaultTag.visibility = if (dataItem?.defaultFlag == "1") View.VISIBLE else View.GONE
        tvCrossDay.visibility = if (dataItem?.crossDay == "1") View.VISIBLE else View.GONE
        val workStartTime = dataItem?.workStartTime.nonEmptyOrDefault()
        val workEndTime = dataItem?.workEndTime.nonEmptyOrDefault()
        tvWorkTime.text = "上班时间：${workStartTime}—${workEndTime}"
        val restStartTime = dataItem?.restStartTime.nonEmptyOrDefault()
        val restEndTime = dataItem?.restEndTime.nonEmptyOrDefault()
        tvRestTime.text = "休息时间：${restStartTime}—${restEndTime}"
        // A cycleType of "2" shows "short-term" with the start and end dates. Any other value,
        // including null, falls through to the "long-term" text. Inside this branch dataItem is
        // known to be non-null, because a null value cannot equal "2".
        if (dataItem?.cycleType == "2") {
            val start = dataItem.startDate.nonEmptyOrDefault()
            val end = dataItem.endDate.nonEmptyOrDefault()
            tvPeriodTime.text = "执行周期：短期/${start}—${end}"
        } else {
            tvPeriodTime.text = "执行周期：长期"
        }
        // 如果是默认周期，背景色修改为浅蓝色#FFE8EFFF
        if (tvDefaultTag.visibility == View.VISIBLE) {
            tvDefaultTag.background = DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(2), Color.parseColor("#FFE8EFFF"))
        }

        // Both listeners are replaced on every bind, so each one captures the item and position of
        // the current bind.
        itemLayout.setOnClickListener {
            dispatchItemEvent(6, item, position, null)
        }
        ivDelete.setOnClickListener(DeleteClickListener(item, this, position))
    }

    /**
     * The ThrottledClickListener base decides when onValidClick runs. This listener holds the
     * delegate only so it can dispatch the event through it.
     */
    class DeleteClickListener(private val item: IItem?, private val delegate: PeriodItemDelegate, private val position: Int) : ThrottledClickListener() {
        override fun onValidClick(v: View) {
            // The cast throws if item is null or is not a PeriodItem. Here it is always built from
            // a PeriodItem in onBind.
            item as PeriodItem
            // A default cycle ("1") cannot be deleted. The user sees a toast and no event is sent.
            if(item.data?.defaultFlag == "1"){
                ToastUtils.showToast("默认周期不可删除")
                return
            }
            delegate.dispatchItemEvent(5, item, position, null)
        }
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.dataItemType == 10
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.dataGroupType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_shift_manage_period
    }
}
