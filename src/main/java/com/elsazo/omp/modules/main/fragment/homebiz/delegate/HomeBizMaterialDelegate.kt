/*
 * Binds the home-biz material card, item type 120, into a recycled holder. It styles the card,
 * sets the title and action, and lists each tab detail as a row that scrolls in a
 * VerticalMarqueeLayout. An item that has not been refreshed dispatches event 2 and shows the
 * empty view until a refreshed item is bound. Each row parses its JSON extra for a state that
 * picks the label colors. Rows with a jump URL dispatch event 1 with a jump item when tapped.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizMaterialItem
import com.elsazo.omp.modules.main.fragment.homebiz.style.HomeBizStyle
import com.elsazo.omp.modules.main.fragment.homebiz.widget.VerticalMarqueeLayout

class HomeBizMaterialDelegate : HomeBizBaseDelegate() {

    companion object {
        private const val VISIBLE_COUNT = 3
        private const val INTERVAL_MS = 3000L
        private const val ANIM_DURATION_MS = 400L
        private const val STATUS_ONE = "1"
        private const val STATUS_TWO = "2"
    }

    override fun getItemType(): Int = 120

    override fun getLayoutId() = R.layout.item_home_biz_material

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        // Items of any other class are ignored and the holder is left unchanged.
        val bizItem = item as? HomeBizMaterialItem ?: return
        applyCardBackground(holder, bizItem)
        if (!bizItem.isRefreshed) {
            // This is sent on every bind while isRefreshed is false, so rebinding an unrefreshed
            // item sends the event again.
            dispatchItemEvent(2, bizItem, position, null)
        }

        // Without a cardItem the bind stops after the background, so the title, action and list
        // keep whatever the recycled holder last showed.
        val cardItem = bizItem.cardItem ?: return

        val titleView: TextView = holder.itemView.findViewById(R.id.titleView)
        val actionView: View = holder.itemView.findViewById(R.id.actionView)
        val layout: VerticalMarqueeLayout = holder.itemView.findViewById(R.id.marqueeView)
        val emptyView : View = holder.itemView.findViewById(R.id.emptyView)
        val layoutView: View = holder.itemView.findViewById(R.id.layoutView)
        layoutView.background = ShapeDrawables.solidDrawable(
            "#F8F9FA", 8f
        )

        titleView.text = cardItem.cardTitle.nonBlankOrDefault()
        bindActionView(actionView, cardItem)
        val data: List<CardDataItem.TabDetailItem> = cardItem.tabDataStructureDetails ?: emptyList()
        // Stops any run left from this view's previous bind before the layout is shown, hidden or
        // refilled.
        layout.stopMarquee()

        // Example: an unrefreshed item with three details still shows only the empty view. A
        // refreshed item with a null or empty list shows it too.
        if (!bizItem.isRefreshed || data.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            layout.visibility = View.GONE
            return
        } else {
            emptyView.visibility = View.GONE
            layout.visibility = View.VISIBLE
        }

        val contentLayout = layout.contentLayout
        data.forEach {
            contentLayout.addView(createDetailRow(contentLayout, it, position))
        }
        // Lets the marquee build a fresh row for any data index, using the same builder and card
        // position as the first rows.
        layout.cloneItemCallback = { index ->
            createDetailRow(contentLayout, data[index], position)
        }

        // Three rows are visible, and each step comes every 3000 ms with a 400 ms animation; all
        // three are set before startMarquee.
        layout.visibleCount = VISIBLE_COUNT
        layout.intervalMs = INTERVAL_MS
        layout.animDurationMs = ANIM_DURATION_MS
        layout.startMarquee()
    }

    private fun createDetailRow(
        parent: ViewGroup,
        detail: CardDataItem.TabDetailItem,
        position: Int
    ): View {
        // attachToRoot is false, so the row gets layout params typed for the parent but is added
        // by the caller.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_biz_material_row, parent, false)
        // A null or malformed extra, a non-object value, or one without "state" gives a null
        // status instead of throwing.
        val status = runCatching {
            JSON.parseObject(detail.extra)
        }.getOrNull()?.getString("state")

        val stateView = itemView.findViewById<TextView>(R.id.stateView)
        // The label shows only when a non-blank state exists. Its text is subContent, or empty
        // when that is null.
        stateView.visibility = if (status.isNullOrBlank()) View.GONE else View.VISIBLE
        stateView.text = detail.subContent ?: ""
        stateView.setTextColor(HomeBizStyle.getAccentColor(status))
        stateView.background = ShapeDrawables.strokedDrawable(HomeBizStyle.getBorderColor(status),
            1f, HomeBizStyle.getBackgroundColor(status), 2f
        )
        itemView.findViewById<TextView>(R.id.nameView).text = detail.title.nonBlankOrDefault()

        // A row gets a click only when its jump is non-blank. The event carries the card's adapter
        // position, not the row's index.
        detail.jump?.takeIf { it.isNotBlank() }?.let { url ->
            itemView.setOnClickListener {
                dispatchItemEvent(
                    1,
                    MainBaseJumpItem.create(url, 0, null),
                    position,
                    null
                )
            }
        }
        return itemView
    }
}
