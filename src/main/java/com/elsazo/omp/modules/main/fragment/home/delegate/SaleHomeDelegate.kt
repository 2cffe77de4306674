/*
 * Binds one sales home card: the delegate claims items whose data item type is 1 and whose data
 * group type is 1, and it inflates item_sale_home. onBind copies up to six entries of the item's
 * cardItem detail list into fixed text slots, chosen by their position in the list. Taps on the
 * headline content and on the three lower blocks go out through dispatchItemEvent with code 1 and
 * the entry index. Binding an item that is not yet refreshed also dispatches code 2 with the
 * adapter position. onBind never calls colorIntegerPart.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.modules.main.common.MainBaseItem

/**
 *@description:销售人员首页
 */

class SaleHomeDelegate : BaseItemDelegate() {
    
    override fun matchesItemType(item: IItem, position: Int) = item.dataItemType == 1
    
    override fun matchesGroupType(item: IItem, position: Int) = item.dataGroupType == 1
    
    override fun getLayoutId() = R.layout.item_sale_home
    
    /**
     * Views are looked up again on every bind, and every id below must exist in item_sale_home,
     * because using a view that findViewById did not find throws.
     */
    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        val title = holder.itemView.findViewById<TextView>(R.id.title)
        val contentView = holder.itemView.findViewById<TextView>(R.id.contentView)
    
        val subStartTitle = holder.itemView.findViewById<TextView>(R.id.sub_start_title)
        val subStartContent = holder.itemView.findViewById<TextView>(R.id.sub_start_content)
        val subEndTitle = holder.itemView.findViewById<TextView>(R.id.sub_end_title)
        val subEndContent = holder.itemView.findViewById<TextView>(R.id.sub_end_content)
        val startLayout = holder.itemView.findViewById<ViewGroup>(R.id.start_Layout)
        val startTitle = holder.itemView.findViewById<TextView>(R.id.start_title)
        val startContent = holder.itemView.findViewById<TextView>(R.id.start_content)
        val startSubContent = holder.itemView.findViewById<TextView>(R.id.start_sub_content)
    
    
        val middleLayout = holder.itemView.findViewById<ViewGroup>(R.id.middle_Layout)
        val middleTitle = holder.itemView.findViewById<TextView>(R.id.middle_title)
        val middleContent = holder.itemView.findViewById<TextView>(R.id.middle_content)
        val middleSubContent = holder.itemView.findViewById<TextView>(R.id.middle_sub_content)
    
    
        val endLayout = holder.itemView.findViewById<ViewGroup>(R.id.end_Layout)
        val endTitle = holder.itemView.findViewById<TextView>(R.id.end_title)
        val endContent = holder.itemView.findViewById<TextView>(R.id.end_content)
        val endSubContent = holder.itemView.findViewById<TextView>(R.id.end_sub_content)
    
        // The background is set before the type check, so any item gets the white card with 8 dp
        // rounded corners.
        val layoutView = holder.findViewById<View>(R.id.layoutView)
        layoutView.background = DrawableUtils.createRoundDrawable(DisplayUtils.dpToPxInt(8), Color.WHITE)
        // Any item that is not a MainBaseItem stops here, so no slot text is written and no event
        // is dispatched.
        val mainItem = item as? MainBaseItem ?: return
        // The index picks the slot. Index 0 fills the header, 1 and 2 fill the two sub pairs, and
        // 3 to 5 fill the start, middle and end blocks with their subContent. Entries past index 5
        // are ignored, and a null list binds nothing. Slots with no entry are not cleared, so a
        // recycled holder keeps the text from its earlier bind.
        mainItem.cardItem?.tabDataStructureDetails?.forEachIndexed { index, cardDetailsBean ->
            when (index) {
                0 -> {
                    title.text = cardDetailsBean.title
                    contentView.text = cardDetailsBean.content
                    // The third argument is the entry index, not the adapter position. Indexes 1
                    // and 2 get no listener.
                    contentView.setOnClickListener {
                        dispatchItemEvent(1, item, index, null)
                    }
                }
                1 -> {
                    subStartTitle.text = cardDetailsBean.title
                    subStartContent.text = cardDetailsBean.content
                   
                }
                2 -> {
                    subEndTitle.text = cardDetailsBean.title
                    subEndContent.text =cardDetailsBean.content
                   
                }
                3 -> {
                    startTitle.text = cardDetailsBean.title
                    startContent.text = cardDetailsBean.content
                    startSubContent.text = cardDetailsBean.subContent
                    startLayout.setOnClickListener {
                        dispatchItemEvent(1, item, index, null)
                    }
                }
                4 -> {
                    middleTitle.text = cardDetailsBean.title
                    middleContent.text = cardDetailsBean.content
                    middleSubContent.text = cardDetailsBean.subContent
                    middleLayout.setOnClickListener {
                        dispatchItemEvent(1, item, index, null)
                    }
                }
                5 -> {
                    endTitle.text = cardDetailsBean.title
                    endContent.text = cardDetailsBean.content
                    endSubContent.text = cardDetailsBean.subContent
                    endLayout.setOnClickListener {
                        dispatchItemEvent(1, item, index, null)
                    }
                }
            }
        }
    
        // This runs after the slots are filled, on every bind while isRefreshed is false. The flag
        // is not changed here.
        if (!mainItem.isRefreshed) {
            dispatchItemEvent(2, item, position, null)
        }
    }
    
    /**
     * Colors and bolds the text before its last '.'. For "1234.56" the point is at index 4, so
     * "1234" is styled and ".56" stays plain. Empty text returns "0.00" with no spans.
     */
    @Deprecated("")
    fun colorIntegerPart(text: String, color: Int): SpannableString {
        if (TextUtils.isEmpty(text)) return SpannableString("0.00")
        val spannableString = SpannableString(text)
        try {
            // With no '.', lastIndexOf returns -1, so setSpan rejects the range, and the catch
            // returns the text unstyled.
            val pointIndex: Int = text.lastIndexOf('.')
            
            spannableString.setSpan(
                ForegroundColorSpan(color),
                0, pointIndex,
                24
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0, pointIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return spannableString
    }
}
