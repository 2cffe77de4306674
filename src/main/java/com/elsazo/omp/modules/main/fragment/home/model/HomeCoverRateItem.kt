/*
 * Date-aware home card with group type 1 and item type 16 that turns on useCardTime.
 */
package com.elsazo.omp.modules.main.fragment.home.model

import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainDateBaseItem

class HomeCoverRateItem(cardItem: CardDataItem) : MainDateBaseItem(cardItem) {
  
  var columnCount = 0
  
  init {
    useCardTime = true
    // This overrides the 0 initializer, so each new instance starts with 3 columns.
    columnCount = 3
  }

  override fun getDataGroupType(): Int {
    return 1
  }

  override fun getDataItemType(): Int {
    return 16
  }
 
}
