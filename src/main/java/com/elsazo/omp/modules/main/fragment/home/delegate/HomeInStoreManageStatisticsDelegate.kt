package com.elsazo.omp.modules.main.fragment.home.delegate

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeInStoreManageStatisticsItem

class HomeInStoreManageStatisticsDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        val homeItem = item as? HomeInStoreManageStatisticsItem ?: return
        val composeView = holder.itemView as? ComposeView ?: return
        // Fall back to the bind-time position when the holder has no adapter position yet, so the
        // expose report always gets a usable index.
        val bindingAdapterPosition = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: position
        composeView.apply {
            // Dispose the composition on detach so a recycled view does not keep the previous
            // item's composition alive.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            // Metrics are built once per bind, outside setContent, so recomposition reuses them.
            val statisticsMetrics = createMetrics(homeItem.cardItem)
            setContent {
                val cardTitle = homeItem.cardItem?.cardTitle.orEmpty()
                InStoreStatisticsCardEntry(
                    cardTitle = cardTitle,
                    startTime = homeItem.startTime,
                    showLoading = homeItem.showLoading,
                    metrics = statisticsMetrics,
                    onChooseAccountClick = {
                        homeItem.cardItem?.let { item ->
                            report(1, MainBaseJumpItem.create(item.jump, item.isAuth, item.thirdAuthUrl), 0, null)
                        }
                    },
                    onExposeMetric = {
                        report(6, homeItem, bindingAdapterPosition, null)
                    }
                )
            }
        }
        // Request data only while the item is unrefreshed, so rebinding does not repeat the
        // request.
        if (!homeItem.isRefreshed()) {
            report(2, homeItem, position, null)
        }
    }

    override fun matchesItemType(item: IItem, position: Int): Boolean =
        item.dataItemType == 26

    override fun matchesGroupType(item: IItem, position: Int): Boolean = item.dataGroupType == 1

    override fun getLayoutId(): Int = R.layout.compose_view
}
