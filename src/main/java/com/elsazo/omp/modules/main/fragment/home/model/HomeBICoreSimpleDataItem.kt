/*
 * Date-aware home card with group type 1 and item type 27, leaving the MainDateBaseItem defaults
 * unchanged.
 */
package com.elsazo.omp.modules.main.fragment.home.model

import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainDateBaseItem

/**
 *@description:收益看板
 */
class HomeBICoreSimpleDataItem(cardItem: CardDataItem) : MainDateBaseItem(cardItem) {
    override fun getDataGroupType() = 1
    override fun getDataItemType() = 27
}
