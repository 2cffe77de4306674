/*
 * Binds one shift row in a list adapter: it shows the shift name, a default tag, and text that
 * joins the shift's cycles, and it sends click events back through dispatchItemEvent. It claims
 * items whose dataItemType is 10 and dataGroupType is 1, and it inflates item_shift. Delete taps
 * go through a throttled listener that refuses rows flagged as default before any event is
 * dispatched.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.delegate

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
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model.ShiftItem

class ShiftDelegate : BaseItemDelegate() {

    @SuppressLint("SetTextI18n")
    override fun onBind(holder: ItemViewHolder?, i: IItem?, position: Int) {
        // 列表数据
        val item = i as? ShiftItem ?: return
        // Binding stops if the item is not a ShiftItem or the holder is null.
        val contentView = holder?.itemView ?: return
        val layout = contentView.findViewById<View>(R.id.itemLayout)
        // 名称
        val tvTitle = contentView.findViewById<TextView>(R.id.tvShiftName)
        // 标签
        val tvTag = contentView.findViewById<TextView>(R.id.tvDefaultTag)
        // line
        val lineView = contentView.findViewById<View>(R.id.customLineView)
        val tvShiftCycle = contentView.findViewById<TextView>(R.id.timeRangeView)
        val ivDelete = contentView.findViewById<ImageView>(R.id.ivDelete)
        val data = item.data
        tvTitle.text = data?.shiftName.nonEmptyOrDefault()
        // The tag is visible only when defaultFlag is exactly "1".
        tvTag.visibility = if (data?.defaultFlag == "1") View.VISIBLE else View.GONE
        val cycles = data?.cycles
        // Each cycle becomes name, start and end, e.g. two cycles give "A：09:00—12:00  |
        // B：13:00—18:00"; null cycles give an empty string.
        val cycleText = (cycles?.joinToString(separator = "  |  ") {
            it.cycleName + "：" + it.workStartTime + "—" + it.workEndTime
        })?:""
        // The separator line is hidden for the first row.
        if (position == 0) {
            lineView.visibility = View.GONE
        }
        tvShiftCycle.text=cycleText
        // The rounded background is built only for a visible tag, with a 2dp radius converted to
        // pixels.
        if (tvTag.visibility == View.VISIBLE) {
            tvTag.background = DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(2),
                Color.parseColor("#FFE8EFFF")
            )
        }
        // A tap on the row sends event 11 with the bound item and position.
        layout.setOnClickListener { dispatchItemEvent(11, item, position, null) }
        ivDelete.setOnClickListener(DeleteClickListener(item, this, position))
    }

    /**
     * Holds the item, delegate and position captured at bind time, so the dispatched position is
     * the one from the last bind of this row.
     */
    class DeleteClickListener(
        private val i: IItem,
        private val delegate: ShiftDelegate,
        private val position: Int
    ) : ThrottledClickListener() {
        override fun onValidClick(v: View) {
            // The cast relies on onBind creating this listener only for a ShiftItem.
            val data = (i as ShiftItem).data
            // Default shifts get a toast and no event; all others dispatch event 10.
            if (data?.defaultFlag == "1") {
                ToastUtils.showToast("默认班次不可删除")
                return
            }
            delegate.dispatchItemEvent(10, i, position, null)
        }
    }

    /**
     * The itemType argument is not used; the match depends only on the item's own dataItemType
     * being 10.
     */
    override fun matchesItemType(i: IItem?, itemType: Int): Boolean {
        return i?.dataItemType == 10
    }

    override fun matchesGroupType(i: IItem?, groupType: Int): Boolean {
        return i?.dataGroupType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_shift
    }


}
