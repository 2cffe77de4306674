/*
 * Serializable list row with texts, hints, optional arrow and line flags, a jump value and a TYPE
 * choice that starts as ALL, reported as group 5, item 2.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.setting.model

import com.elsazo.omp.base.adapter.base.IItem
import java.io.Serializable

class PunchShiftItem : IItem, Serializable {
    var id: String? = null
    var name: String? = null
    var content: String? = null
    var hint: String? = null
    var hintRect: String? = null
    var textBold: Boolean = false

    var extra: String? = null
    var arrowShow: Boolean? = null
    var lineShow: Boolean? = null
    var jump: String? = null
    var viewType = TYPE.ALL

    enum class TYPE {
        TOP,
        MIDDLE,
        BOTTOM,
        ALL
    }

    override fun getDataGroupType(): Int = 5

    override fun getDataItemType(): Int = 2
}
