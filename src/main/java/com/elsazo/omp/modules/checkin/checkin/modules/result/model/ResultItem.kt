/*
 * Check-in result row holding an icon, text, tip and confirm label, kept by CheckInPresenter when
 * plans reload.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.result.model

import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.IItem

class ResultItem : IItem {

    var icon: Int = R.drawable.icon_check_success_green
    var content: String = ""
    var tip: String = ""
    var confirm: String = ""

    override fun getDataGroupType(): Int = 5

    override fun getDataItemType(): Int = 8
}
