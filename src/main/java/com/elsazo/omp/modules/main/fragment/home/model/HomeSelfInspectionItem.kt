/*
 * Date-aware home card with group type 1 and item type 24 that turns on useCardTime in init.
 */
package com.elsazo.omp.modules.main.fragment.home.model

import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainDateBaseItem

class HomeSelfInspectionItem(cardItem: CardDataItem) : MainDateBaseItem(cardItem) {

    /**
     * Starts false, and this class never sets it.
     */
    var isStore = false

    init {
        useCardTime = true
    }

    override fun getDataGroupType(): Int {
        return 1
    }

    override fun getDataItemType(): Int {
        return 24
    }
}
