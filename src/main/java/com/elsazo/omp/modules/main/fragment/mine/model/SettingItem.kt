/*
 * Describes one settings row as mutable properties that the page fills in and the row's binding
 * reads; the nullable look fields stay null until the page sets them. @JvmOverloads gives Java
 * callers constructors taking two, three or four arguments.
 */
package com.elsazo.omp.modules.main.fragment.mine.model

import com.elsazo.omp.base.adapter.base.IItem

/**
 * A settings row: title, where a tap goes ([jump], or [extraData] for the page's own handling),
 * an icon (local [resId] first, else the [icon] url), texts and the row's look.
 */
open class SettingItem @JvmOverloads constructor(
    var content: String?,
    var jump: String?,
    var icon: String? = null,
    var extra: String? = null
) : IItem {
    var extraData: String? = null
    var subContent: String? = null
    /**
     * -1 means there is no local drawable, so the icon url is used instead.
     */
    var resId: Int = -1
    var marginStart: Int? = null
    var marginEnd: Int? = null
    var marginTop: Int? = null
    var contentBold: Boolean? = null
    var arrowShow: Boolean? = null
    var dividerShow: Boolean? = null
    var showLine = false

    override fun getDataGroupType(): Int = 3

    override fun getDataItemType(): Int = 4
}
