/*
 * Binds a HomeBizHealthItem as two cards built from the tab list of its card data. Tab 0 fills the
 * health card with a title, an optional date and a score. Tab 1, when present, fills the complaint
 * card with a title, a count and an optional action button. An unrefreshed item dispatches event 2
 * but still renders whatever card data it already holds, and clicks leave through
 * dispatchItemEvent with event 1.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.delegate

import android.view.View
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.ShapeDrawables
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizHealthItem

/**
 * 健康卡片 delegate。
 *
 * 第一个 tab 渲染健康分卡片，第二个 tab 渲染投诉卡片（没有时隐藏）。
 */
class HealthDelegate : HomeBizBaseDelegate() {

    companion object {
        private const val VIEW_TYPE = 110
    }

    override fun getLayoutId(): Int = R.layout.item_home_biz_health

    override fun getItemType(): Int = VIEW_TYPE

    override fun onBind(holder: ItemViewHolder, itemData: IItem, pos: Int) {
        val item = itemData as? HomeBizHealthItem ?: return
        applyCardBackground(holder, item)

        if (!item.isRefreshed) {
            // 数据尚未刷新时请求刷新
            dispatchItemEvent(2, item, pos, null)
        }

        // Without card data, only the background and any refresh request are applied, and the card
        // views keep what an earlier bind put in them.
        val data = item.getCardItem() ?: return
        val tabs = data.getTabDataStructureDetails()
        // getOrNull returns null past the end of the list, so a list with only one tab leaves
        // complaintTab null, and the complaint card is hidden below.
        val healthTab = tabs?.getOrNull(0)
        val complaintTab = tabs?.getOrNull(1)

        val healthCard = holder.itemView.findViewById<View>(R.id.healthCard)
        val healthTitleView = holder.itemView.findViewById<TextView>(R.id.healthTitleView)
        val healthDateView = holder.itemView.findViewById<TextView>(R.id.healthDateView)
        val healthScoreView = holder.itemView.findViewById<TextView>(R.id.healthScoreView)
        val healthUnitView = holder.itemView.findViewById<TextView>(R.id.healthUnitView)

        healthCard.background = ShapeDrawables.solidDrawable("#F6F0E9", 8f)
        healthTitleView.text = healthTab?.getTitle().nonEmptyOrDefault()

        val dateText = healthTab?.getContent()?.trim().orEmpty()
        if (dateText.isEmpty()) {
            // INVISIBLE rather than GONE keeps the date's space in the layout.
            healthDateView.visibility = View.INVISIBLE
        } else {
            healthDateView.visibility = View.VISIBLE
            healthDateView.text = dateText
        }

        val scoreText = healthTab?.getSubContent().nonBlankOrDefault("--")
        healthScoreView.text = scoreText

        // Views are recycled, so the listener from an earlier bind is cleared first. A new one is
        // set only when tab 0 has a non-blank jump.
        healthCard.setOnClickListener(null)
        if (!healthTab?.getJump().isNullOrBlank()) {
            // Sends event 1 with a jump item built from tab 0's jump at position 0.
            healthCard.setOnClickListener { onTabClick(healthTab, it) }
        }

        val complaintCard = holder.itemView.findViewById<View>(R.id.complaintCard)
        val columnGap = holder.itemView.findViewById<View>(R.id.columnGap)
        val complaintTitleView = holder.itemView.findViewById<TextView>(R.id.complaintTitleView)
        val complaintCountView = holder.itemView.findViewById<TextView>(R.id.complaintCountView)
        val complaintActionView = holder.itemView.findViewById<TextView>(R.id.complaintActionView)

        if (complaintTab == null) {
            complaintCard.visibility = View.GONE
            columnGap.visibility = View.GONE
            return
        }

        complaintCard.visibility = View.VISIBLE
        columnGap.visibility = View.VISIBLE
        complaintCard.background = ShapeDrawables.solidDrawable("#FFF5F5", 8f)
        complaintTitleView.text = complaintTab.getTitle().nonEmptyOrDefault()
        complaintCountView.text = complaintTab.getContent().nonBlankOrDefault("--")

        val actionText = complaintTab.getSubContent()?.trim().orEmpty()
        val canJump = !complaintTab.getJump().isNullOrBlank()
        complaintActionView.setOnClickListener(null)
        // The action needs both non-blank text and a non-blank jump. For example, text "View" with
        // a null jump hides the button.
        if (actionText.isEmpty() || !canJump) {
            complaintActionView.visibility = View.GONE
        } else {
            complaintActionView.visibility = View.VISIBLE
            complaintActionView.text = actionText
            complaintActionView.background = ShapeDrawables.solidDrawable("#FFFFFF", 40f)
            // Sends the whole item at position 1, not the adapter position.
            complaintActionView.setOnClickListener { onComplaintClick(item, it) }
        }
    }

    private fun onTabClick(tabDetail: CardDataItem.TabDetailItem?, view: View) {
        dispatchItemEvent(
            1,
            MainBaseJumpItem.create(tabDetail?.getJump(), 0, null),
            0,
            null
        )
    }

    private fun onComplaintClick(item: IItem, view: View) {
        dispatchItemEvent(1, item, 1, null)
    }
}
