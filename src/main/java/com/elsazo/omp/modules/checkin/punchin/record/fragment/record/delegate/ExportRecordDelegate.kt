/*
 * Renders one export-record row in the list. It claims items whose data item type is 7 and group
 * type is 5, and fills in the date range and creation time. It maps the status codes "1", "2" and
 * "3" to a colored label. Only status "2" reveals the download link, which reports a click as item
 * event -1 with the item and its position.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.record.delegate

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.utils.StringUtils
import com.elsazo.omp.modules.checkin.punchin.record.fragment.record.model.item.ExportRecordItem

class ExportRecordDelegate : BaseItemDelegate() {
    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        // Both this check and matchesGroupType must accept an item for the delegate to apply to
        // it.
        return item != null && item.getDataItemType() == 7
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item != null && item.getDataGroupType() == 5

    }

    override fun getLayoutId(): Int {
        return R.layout.item_export_record
    }

    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        if (holder == null) {
            return
        }

        val dateRangeView = holder.getView<TextView>(R.id.dateRangeView)
        val operateTimeView = holder.getView<TextView>(R.id.operateTimeView)
        val statusView = holder.getView<TextView>(R.id.statusView)
        val downloadView = holder.getView<TextView>(R.id.downloadView)
        val lineView = holder.getView<View>(R.id.lineView)

        if (item is ExportRecordItem) {
            val data = item.data
            // A row with no data returns early, so its views keep whatever the previous bind left
            // in them.
            if (data == null) {
                return
            }
            dateRangeView.text = StringUtils.nullToEmpty(data.timeHorizon)
            operateTimeView.text = StringUtils.nullToEmpty(data.createTime)
            // The link and divider are hidden on every bind so that a row reused from a status "2"
            // item doesn't keep them; only case "2" shows them again.
            downloadView.isVisible = false
            lineView.visibility = View.INVISIBLE
            // A status outside "1", "2" and "3" sets no label, so the status text and color stay
            // as the last bind left them.
            when (data.status) {
                "1" -> {
                    statusView.text = "生成中"
                    statusView.setTextColor(Color.parseColor("#3A53FF"))
                }
                "2" -> {
                    statusView.text = "生成成功"
                    statusView.setTextColor(Color.parseColor("#0AD388"))
                    downloadView.isVisible = true
                    lineView.isVisible = true
                    // The listener is only set here and is not cleared in the other cases; it is
                    // reachable only while the link is visible.
                    downloadView.setOnClickListener {
                        dispatchItemEvent(
                            -1,
                            item,
                            position,
                            null
                        )
                    }
                }
                "3" -> {
                    statusView.text = "生成失败"
                    statusView.setTextColor(Color.parseColor("#FC3F41"))
                }
            }

        }

    }

}
