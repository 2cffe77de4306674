/*
 * Date-aware home card with group type 1 and item type 26. Its init sets both inherited flags,
 * useCardTime and useMonthPicker, to true.
 */
package com.elsazo.omp.modules.main.fragment.home.model

import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainDateBaseItem

class HomeInStoreManageStatisticsItem(cardItem: CardDataItem) : MainDateBaseItem(cardItem) {

  init {
    useCardTime = true
    useMonthPicker = true
  }

  override fun getDataGroupType(): Int {
    return 1
  }

  override fun getDataItemType(): Int {
    return 26
  }

}
