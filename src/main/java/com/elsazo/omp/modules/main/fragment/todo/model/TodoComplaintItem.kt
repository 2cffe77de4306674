/*
 * Wraps a CardDataItem as a MainBaseItem of group type 9 and item type 6.
 */
package com.elsazo.omp.modules.main.fragment.todo.model

import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainBaseItem
import com.elsazo.omp.modules.main.fragment.todo.model.net.WorkValidityData

class TodoComplaintItem(item: CardDataItem?) : MainBaseItem(item) {

    /**
     * Same payload type as WorkValidItem; starts empty, so it is never null.
     */
    var data: WorkValidityData = WorkValidityData()

    override fun getDataGroupType(): Int = 9

    override fun getDataItemType(): Int = 6

}
