/*
 * Binds a PunchShiftItem into the item_punch_in_shift layout for items of data item type 2 and
 * group type 5. onBind first shows or hides the change-shift button from canChangeShift and routes
 * its clicks to adapter event 8. It then fills the shift text, its color and the cross-day tag
 * from the item's shift data. When punch mode is "1" and there is no shift, it shows a
 * manual-selection prompt instead.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.punch.delegate

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.ThrottledClickListener
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.item.PunchShiftItem

class PunchShiftDelegate : BaseItemDelegate() {

    override fun getLayoutId(): Int = R.layout.item_punch_in_shift

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.getDataItemType() == 2
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.getDataGroupType() == 5
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        if (holder == null || item !is PunchShiftItem) {
            return
        }
        val shiftView = holder.getView<TextView>(R.id.shiftView)
        val lineView = holder.getView<View>(R.id.lineView)
        val changeShiftView = holder.getView<View>(R.id.changeShiftView)
        val crossDayTagView: View = holder.getView<TextView>(R.id.workCrossDayTag)

        // The line view is always made INVISIBLE, so it keeps its space in the layout without
        // being drawn.
        lineView.visibility = View.INVISIBLE
        shiftView.visibility = View.VISIBLE

        /**
         * 处理换班
         */
        changeShiftView.visibility = if (item.canChangeShift==true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The listener is attached even when the button is GONE, and onValidClick dispatches event
        // 8 with no extra data.
        changeShiftView.setOnClickListener(object : ThrottledClickListener(){
                override fun onValidClick(v: View) {
                    this@PunchShiftDelegate.dispatchItemEvent(8, null, 0, null)
                }
            }
        )

        val data = item.data

        /**
         * 手动选择班次
         */
        if ("1" == item.punchMode && data == null) {
            // With null data and any other punch mode, nothing here sets the text, color or tag
            // visibility.
            shiftView.text = "暂无排班请手动选择"
            shiftView.setTextColor(Color.parseColor("#FF9BA3B2"))
            crossDayTagView.visibility=View.GONE
        }
        /**
         * 班次展开显示
         */
        if (data != null) {
            // On a rest day only the shift name is shown and the cross-day tag is hidden.
            if(item.restDay==true){
                shiftView.text = data.shiftName.nonEmptyOrDefault()
                crossDayTagView.visibility=View.GONE
            }else{
                // For example, name A, start 09:00 and end 18:00 give "A：09:00—18:00".
                shiftView.text = data.shiftName.nonEmptyOrDefault() + "："+data.workStartTime.nonEmptyOrDefault() + "—" + data.workEndTime.nonEmptyOrDefault()
                // Only a crossDay value of exactly "1" shows the tag, and null or any other string
                // hides it.
                crossDayTagView.visibility=if(data.crossDay=="1"){View.VISIBLE}else{View.GONE}
            }

            // Rest days and working shifts get the same text color.
            shiftView.setTextColor(Color.parseColor("#FF5A6073"))
        }
    }


}
