/*
 * Wraps one PunchShiftData as a list item with data item type 10 and group type 1, and asks
 * ItemRefreshHelper whether it is refreshed.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper
import java.io.Serializable

class ShiftItem : IItem, Serializable {
    var data: PunchShiftData? = null
    override fun isRefreshed(): Boolean = ItemRefreshHelper.isRefreshed(this)
    override fun getDataItemType(): Int = 10

    override fun getDataGroupType(): Int = 1

    companion object {
        private const val serialVersionUID: Long = 1837064963456615262L
    }
}
