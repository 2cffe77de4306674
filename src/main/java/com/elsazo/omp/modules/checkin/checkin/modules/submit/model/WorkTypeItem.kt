/*
 * Holds the sign-in type groups and the selected type for one adapter row. It reports group 5 and
 * item type 9, the pair CheckInTypeDelegate matches, and passes refresh checks to
 * ItemRefreshHelper.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.submit.model

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.SignInType
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.SignInTypeGroup

class WorkTypeItem : IItem {
    var signInTypeGroups: List<SignInTypeGroup> = emptyList()

    var selectedType: SignInType? = null

    var title = "选择签到工作类型"

    override fun isRefreshed(): Boolean {
        return ItemRefreshHelper.isRefreshed(this)
    }

    override fun getDataGroupType(): Int {
        return 5
    }

    override fun getDataItemType(): Int {
        return 9
    }
}
