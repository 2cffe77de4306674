/*
 * Renders the fixed salary explanation row. It joins three text segments into one spanned string,
 * gives each segment its own foreground color and highlights the report name in the middle.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.delegate

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.model.DescTextItem

class SalaryDescTextDelegate : BaseItemDelegate() {

    @SuppressLint("SetTextI18n")
    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        // The item's fields are never read. DescTextItem only selects the row, and the same text
        // is built on every bind.
        if (item !is DescTextItem || holder == null) return
        val tv = holder.itemView.findViewById<TextView>(R.id.descTextView)
        // The literal is a Long in Kotlin, so toInt() keeps the ARGB bits with alpha in the sign
        // bit. The lead and tail spans use the same body color, and the report name red.
        val leadSpan: ForegroundColorSpan = ForegroundColorSpan(0xFF5A6073.toInt())
        val reportNameSpan: ForegroundColorSpan = ForegroundColorSpan(0xFFFC3F41.toInt())
        val tailSpan: ForegroundColorSpan = ForegroundColorSpan(0xFF5A6073.toInt())
        val ssbTips: SpannableStringBuilder = SpannableStringBuilder()
        // start is taken before each append, so each span covers exactly the segment just added.
        // For a first segment of length n, the span covers [0, n).
        var start: Int = ssbTips.length
        ssbTips.append("每次编辑保存后，系统将按最新的时薪，根据工时进行计算，可在")
        ssbTips.setSpan(leadSpan, start, ssbTips.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        start = ssbTips.length
        ssbTips.append("【导出考勤报表】")
        ssbTips.setSpan(reportNameSpan, start, ssbTips.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        start = ssbTips.length
        ssbTips.append("中查看人员的预估薪资。系统当前仅支持按时薪计算薪资，更多薪资计算维度将在后续版本中逐步优化。")
        ssbTips.setSpan(tailSpan, start, ssbTips.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // SpannedString makes a fixed copy, so later changes to the builder cannot reach the view.
        tv.text = SpannedString(ssbTips)
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        // Matches only items that report item type 11; a null item never matches.
        return item?.getDataItemType() == 11
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        // A null item gives null here, which is not equal to 0, so it fails this check too.
        return item?.getDataGroupType() == 0
    }

    override fun getLayoutId(): Int {
        return R.layout.item_salary_desc_text
    }
}
