/*
 * Home card model with group type 1, which SaleHomeDelegate tests for, and with item type 19.
 */
package com.elsazo.omp.modules.main.fragment.home.model

import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainBaseItem
import java.io.Serializable

class HomeAchievementItem(cardItem: CardDataItem) : MainBaseItem(cardItem) {
  override fun getDataGroupType(): Int {
    return 1
  }

  override fun getDataItemType(): Int {
    return 19
  }

  /**
   * Serializable holder of four nullable strings that start null. This class never creates or
   * reads one.
   */
  class AchievementData : Serializable {
    var target: String? = null // 目标达成情况
    var completed: String? = null // 目标达成情况
    var rationOfCompletion: String? = null // 目标达成率
    var timeCycle: String? = null // 周期
  }
}
