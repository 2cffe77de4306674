/*
 * Home card with group type 1 and item type 21, wrapping a CardDataItem through MainBaseItem.
 */
package com.elsazo.omp.modules.main.fragment.home.model

import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainBaseItem
import java.io.Serializable

class HomeBICoreDataItem(cardItem: CardDataItem) : MainBaseItem(cardItem) {
    override fun getDataGroupType(): Int {
        return 1
    }

    override fun getDataItemType(): Int {
        return 21
    }

    /**
     * Plain serializable record of four nullable strings, null until assigned. Nothing else in
     * this class refers to it.
     */
    class BICoreData : Serializable {
        var data: String? = null// 实际值
        var dataName: String? = null// 数据名称
        var weekSequential: String? = null// 周环比
        var daySequential: String? = null// 日环比
    }
}
