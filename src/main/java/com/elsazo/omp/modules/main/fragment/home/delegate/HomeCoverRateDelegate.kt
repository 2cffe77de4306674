/*
 * Binds a home-screen coverage card with a loading spinner, a tappable date selector, one top
 * summary and up to three lower blocks. onBind maps tabDataStructureDetails entries by index:
 * entry 0 fills the top block, 1 the start block, 2 the middle block and 3 the end block. A click
 * on any of these blocks dispatches event 1 with the item and that index. The calendar control
 * dispatches event 6 with the holder's adapter position, and showLoading swaps the spinner with
 * the content. Event 2 is dispatched on each bind while isRefreshed is false.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.common.refresh.RotatingImageView
import com.elsazo.omp.modules.main.fragment.home.model.HomeCoverRateItem

class HomeCoverRateDelegate : BaseItemDelegate() {

    /**
     * The position is read from the holder when the click happens, not captured at bind time, so
     * it follows any later move of the row.
     */
    private fun onCalendarClick(item: IItem, holder: ItemViewHolder, view: View) {
        dispatchItemEvent(6, item, holder.adapterPosition, null)
    }

    /**
     * The four block handlers all send event 1 with the same item; only the index, 0 to 3, tells
     * the receiver which block was tapped.
     */
    private fun onTopItemClick(item: IItem, index: Int, view: View) {
        dispatchItemEvent(1, item, index, null)
    }

    private fun onStartItemClick(item: IItem, index: Int, view: View) {
        dispatchItemEvent(1, item, index, null)
    }

    private fun onMiddleItemClick(item: IItem, index: Int, view: View) {
        dispatchItemEvent(1, item, index, null)
    }

    private fun onEndItemClick(item: IItem, index: Int, view: View) {
        dispatchItemEvent(1, item, index, null)
    }

    override fun onBind(holder: ItemViewHolder, item: IItem, viewType: Int) {
        val layoutView = holder.itemView.findViewById<View>(R.id.layoutView)
        val titleView = holder.itemView.findViewById<TextView>(R.id.titleView)
        val contentLayout = holder.itemView.findViewById<View>(R.id.contentLayout)
        val loadingView = holder.itemView.findViewById<RotatingImageView>(R.id.loadingView)
        val calendarLayout = holder.itemView.findViewById<View>(R.id.calendarLayout)
        val calendarView = holder.itemView.findViewById<TextView>(R.id.calendarView)
        val topLayout = holder.itemView.findViewById<View>(R.id.topLayout)
        val title = holder.itemView.findViewById<TextView>(R.id.title)
        val contentView = holder.itemView.findViewById<TextView>(R.id.contentView)
        val subContentView = holder.itemView.findViewById<TextView>(R.id.subContentView)
        val startLayout = holder.itemView.findViewById<ViewGroup>(R.id.startLayout)
        val startTitle = holder.itemView.findViewById<TextView>(R.id.startTitle)
        val startContent = holder.itemView.findViewById<TextView>(R.id.startContent)
        val startSubContent = holder.itemView.findViewById<TextView>(R.id.startSubContent)
        val middleLayout = holder.itemView.findViewById<ViewGroup>(R.id.middleLayout)
        val middleTitle = holder.itemView.findViewById<TextView>(R.id.middleTitle)
        val middleContent = holder.itemView.findViewById<TextView>(R.id.middleContent)
        val middleSubContent = holder.itemView.findViewById<TextView>(R.id.middleSubContent)
        val endLayout = holder.itemView.findViewById<ViewGroup>(R.id.endLayout)
        val endTitle = holder.itemView.findViewById<TextView>(R.id.endTitle)
        val endContent = holder.itemView.findViewById<TextView>(R.id.endContent)
        val endSubContent = holder.itemView.findViewById<TextView>(R.id.endSubContent)
        layoutView.background = DrawableUtils.createRoundDrawable(
            dpToPxInt(8), Color.WHITE
        )
        // The calendar pill uses a 22dp corner radius, unlike the 8dp card. Its listener is set
        // before the type check, so it is attached even when the item is not a HomeCoverRateItem.
        calendarLayout.background = DrawableUtils.createRoundDrawable(
            dpToPxInt(22), Color.parseColor("#0d091e76")
        )
        calendarLayout.setOnClickListener {
            onCalendarClick(item, holder, it)
        }
        val t = item as? HomeCoverRateItem
        t?.let {
            // INVISIBLE, rather than GONE, keeps the hidden view's space in the layout, so the
            // card does not change height when loading toggles.
            if (it.showLoading) {
                loadingView.visibility = View.VISIBLE
                contentLayout.visibility = View.INVISIBLE
                loadingView.startAnimation()
            } else {
                loadingView.visibility = View.INVISIBLE
                contentLayout.visibility = View.VISIBLE
                loadingView.stopAnimation()
            }
            // Only a columnCount above 2 shows the end block. With columnCount 2 the end block is
            // hidden even if entry 3 exists, though its text and listener are still set below.
            if (it.columnCount > 2) {
                endLayout.visibility = View.VISIBLE
            } else {
                endLayout.visibility = View.GONE
            }
            titleView.text =  it.cardItem.cardTitle.nonEmptyOrDefault()
            // timeContent is assigned without a default, unlike the other texts.
            calendarView.text = it.timeContent
            // Entries past index 3 are ignored. A block with no entry keeps whatever text and
            // listener it already had, since nothing resets it here. Titles are shown raw, while
            // content and subContent fall back to "--" when blank.
            it.cardItem?.tabDataStructureDetails?.forEachIndexed { index, itemInfo ->
                when (index) {
                    0 -> {
                        title.text = itemInfo.title
                        contentView.text = itemInfo.content.nonBlankOrDefault("--")
                        subContentView.text = itemInfo.subContent.nonBlankOrDefault("--")
                        // Inside this listener, it is the clicked View, shadowing the item. index
                        // is captured per entry, so each block reports its own slot.
                        topLayout.setOnClickListener {
                            onTopItemClick(item, index, it)
                        }
                    }
                    1 -> {
                        startTitle.text = itemInfo.title
                        startContent.text = itemInfo.content.nonBlankOrDefault("--")
                        startSubContent.text = itemInfo.subContent.nonBlankOrDefault("--")
                        startLayout.setOnClickListener {
                            onStartItemClick(item, index, it)
                        }
                    }
                    2 -> {
                        middleTitle.text = itemInfo.title
                        middleContent.text = itemInfo.content.nonBlankOrDefault("--")
                        middleSubContent.text = itemInfo.subContent.nonBlankOrDefault("--")
                        middleLayout.setOnClickListener {
                            onMiddleItemClick(item, index, it)
                        }
                    }
                    3 -> {
                        endTitle.text = itemInfo.title
                        endContent.text = itemInfo.content.nonBlankOrDefault("--")
                        endSubContent.text = itemInfo.subContent.nonBlankOrDefault("--")
                        endLayout.setOnClickListener {
                            onEndItemClick(item, index, it)
                        }
                    }
                }
            }
            // isRefreshed is not changed here, so each bind while it is false dispatches event 2
            // with the item and viewType.
            if (!it.isRefreshed) {
                dispatchItemEvent(2, item, viewType, null)
            }
        }
    }

    override fun matchesItemType(item: IItem, viewType: Int): Boolean {
        return item.dataItemType == 16
    }

    override fun matchesGroupType(item: IItem, viewType: Int): Boolean {
        return item.dataGroupType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_cover_rate_home
    }

}
