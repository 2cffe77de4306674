package com.elsazo.omp.modules.main.fragment.todo.model

import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainBaseItem
import com.elsazo.omp.modules.main.fragment.todo.model.net.WorkValidityData

/**
 * 工作有效性上报
 */
class WorkValidItem(item: CardDataItem?) : MainBaseItem(item) {

    var data: WorkValidityData = WorkValidityData()

    override fun getDataGroupType(): Int = 9

    override fun getDataItemType(): Int = 2

}
