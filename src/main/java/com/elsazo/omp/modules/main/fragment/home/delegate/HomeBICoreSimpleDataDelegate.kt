/*
 * Renders BI core metric cards on the home list with Compose inside the row's ComposeView. onBind
 * reads an optional subTitle from the card's extra JSON and converts the card into metric items.
 * It then sets a BICoreSimpleDataCard whose header click dispatches the card's jump as a
 * MainBaseJumpItem. The content is set on every bind, refreshed or not, so showLoading and the
 * metrics reflect the item at bind time. An unrefreshed item then asks for a refresh.
 */
package com.elsazo.omp.modules.main.fragment.home.delegate

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.alibaba.fastjson.JSON
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.modules.main.common.MainBaseJumpItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeBICoreSimpleDataItem

class HomeBICoreSimpleDataDelegate: BaseItemDelegate() {

    override fun matchesItemType(item: IItem, position: Int): Boolean {
        return item.getDataItemType() == 27
    }

    override fun matchesGroupType(item: IItem, position: Int): Boolean {
        return item.getDataGroupType() == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.compose_view
    }

    override fun onBind(holder: ItemViewHolder, item: IItem, position: Int) {
        if (item !is HomeBICoreSimpleDataItem) {
            return
        }

        // Nothing is drawn if the content view is not a ComposeView.
        val composeView = holder.getContentView() as? ComposeView ?: return
        var subTitle: String? = null
        val extra = item.cardItem.extra
        // Malformed JSON is only logged and leaves subTitle null, as does a missing subTitle key.
        if (extra != null && extra.isNotBlank()) {
            try {
                subTitle = JSON.parseObject(extra).getString("subTitle")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Disposes the composition when the row is detached, so a recycled holder composes afresh
        // on its next setContent.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        // Built once per bind outside setContent, so recompositions reuse the same list.
        val metricList = toMetricItems(item.cardItem)
        composeView.setContent {
            val cardItem = item.cardItem
            // The header click reads item.cardItem again when clicked, not the value captured at
            // bind time.
            BICoreSimpleDataCard(
                title = cardItem?.cardTitle ?: "",
                subTitle = subTitle.nonEmptyOrDefault(""),
                showLoading = item.showLoading,
                metricItems = metricList,
                onHeaderClick = {
                    val clickedCardItem = item.cardItem ?: return@BICoreSimpleDataCard
                    val jumpItem = MainBaseJumpItem.create(clickedCardItem.jump, clickedCardItem.isAuth, clickedCardItem.thirdAuthUrl)
                    // open the card's jump target
                    dispatchItemEvent(1, jumpItem, 0, null)
                }
            )
        }

        // A refreshed card is not requested again, while an unrefreshed one dispatches a request
        // on every bind.
        if (item.isRefreshed) {
            return
        }
        // request a refresh of this card
        dispatchItemEvent(2, item, position, null)
    }

}
