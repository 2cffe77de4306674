/*
 * Binds a summary card. The first detail entry becomes the headline amount and title, and the
 * remaining entries go to a metric bar. Tapping a metric or the whole card sends event code 1 with
 * a jump item built from the jump string, but only when that string is not blank. An unrefreshed
 * item sends event code 2 on every bind.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.delegate

import android.view.View
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizSummaryItem
import com.elsazo.omp.modules.main.fragment.homebiz.widget.HomeBizSummaryMetricBar

class HomeBizSummaryDelegate : HomeBizBaseDelegate() {

    override fun getItemType(): Int = 100

    override fun getLayoutId(): Int = R.layout.item_home_biz_summary

    override fun onBind(holder: ItemViewHolder, item: IItem, index: Int) {
        val typedItem = item as? HomeBizSummaryItem ?: return
        applyCardBackground(holder, typedItem)
        if (!typedItem.isRefreshed) {
            dispatchItemEvent(2, typedItem, index, null)
        }

        val cardItem = typedItem.cardItem ?: return

        val layoutView: View = holder.itemView.findViewById(R.id.layoutView)
        val mainAmountView: TextView = holder.itemView.findViewById(R.id.mainAmountView)
        val mainTitleView: TextView = holder.itemView.findViewById(R.id.mainTitleView)
        val actionView: View = holder.itemView.findViewById(R.id.actionView)

        val tabDetails = cardItem.tabDataStructureDetails
        val mainItem = tabDetails?.getOrNull(0)

        // A missing first entry or blank content shows "--" instead of an empty amount.
        mainAmountView.text = (mainItem?.content ?: "").nonBlankOrDefault("--")
        mainTitleView.text = mainItem?.title.nonEmptyOrDefault()
        bindActionView(actionView, cardItem)
        val subListView: HomeBizSummaryMetricBar = holder.itemView.findViewById(R.id.subListView)
        // drop(1) skips the headline entry, and a null list gives an empty bar. Taps on metrics
        // with a blank jump do nothing.
        subListView.bindMetrics(tabDetails?.drop(1).orEmpty()) { model ->
            model.jump.takeUnless { it.isNullOrBlank() }?.let { jump ->
                dispatchItemEvent(1, MainBaseJumpItem.create(jump, 0, null), index, null)
            }
        }

        val jump = cardItem.jump
        if (!jump.isNullOrBlank()) {
            layoutView.setOnClickListener {
                dispatchItemEvent(1, MainBaseJumpItem.create(jump, 0, null), index, null)
            }
        } else {
            // Views are reused across binds, so the listener is cleared here. Otherwise a previous
            // card's jump would still fire.
            layoutView.setOnClickListener(null)
        }
    }
}
