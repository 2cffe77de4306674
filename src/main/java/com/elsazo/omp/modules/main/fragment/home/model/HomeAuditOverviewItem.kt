/*
 * Date-aware home card with group type 1 and item type 22. Its init turns on the inherited
 * useCardTime flag for every instance.
 */
package com.elsazo.omp.modules.main.fragment.home.model

import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainDateBaseItem

class HomeAuditOverviewItem(cardItem: CardDataItem) : MainDateBaseItem(cardItem) {

  init {
    useCardTime = true
  }

  override fun getDataGroupType(): Int {
    return 1
  }

  override fun getDataItemType(): Int {
    return 22
  }
}
