/*
 * Binds a PunchInRecordItem into the PunchRecordView of the item_punch_in_record_new layout,
 * claiming items whose data item type is 7 and group type is 5. A photo tap becomes an adapter
 * item event that carries the record's picture.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.punch.delegate

import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.item.PunchInRecordItem
import com.elsazo.omp.modules.checkin.punchin.widget.PunchRecordView

class PunchRecordDelegate : BaseItemDelegate() {

    override fun getLayoutId(): Int = R.layout.item_punch_in_record_new

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.getDataItemType() == 7
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.getDataGroupType() == 5
    }

    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        // Null holders and items of any other class are skipped, so the lines below can read the
        // item's fields directly.
        if (holder == null || item !is PunchInRecordItem) {
            return
        }
        val punchRecordView = holder.getView<PunchRecordView>(R.id.punchRecordView)
        punchRecordView.bindData(item.data, item.showLine, item.backgroundMode)
        punchRecordView.setOnPhotoClickListener {
            val punchInRecord = (item as PunchInRecordItem).data
            // Event code 3 carries a map whose data entry is the record's pic, which is null when
            // the record or its pic is null.
            dispatchItemEvent(
                3,
                null,
                -1,
                mapOf("data" to punchInRecord?.pic)
            )
        }
    }

}
