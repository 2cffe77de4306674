/*
 * Home card model reporting group type 1 and item type 17, with no state of its own.
 */
package com.elsazo.omp.modules.main.fragment.home.model

import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainBaseItem

class HomeRiskItem(cardItem: CardDataItem) : MainBaseItem(cardItem) {
  override fun getDataGroupType(): Int {
    return 1
  }

  override fun getDataItemType(): Int {

    return 17
  }

}
