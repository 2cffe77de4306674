/*
 * Home card model that wraps a CardDataItem and reports group type 1 and item type 14.
 */
package com.elsazo.omp.modules.main.fragment.home.model

import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainBaseItem

class HomeAreaItem(cardItem: CardDataItem) : MainBaseItem(cardItem) {
    override fun getDataGroupType() = 1
    override fun getDataItemType() = 14
}
