/*
 * Keeps the title given at construction, which cannot be changed afterwards, and an emptyType that
 * starts null and can be set later. It is list row group 0, item 1.
 */
package com.elsazo.omp.modules.main.common

import com.elsazo.omp.base.adapter.base.IItem

/**
 * The empty/error state row of a tab's list; emptyType picks its image and label.
 */
class MainEmptyItem(private val title: String?) : IItem {

    var emptyType: MainEmptyType? = null

    fun getTitle(): String? = title

    override fun getDataGroupType(): Int = 0

    override fun getDataItemType(): Int = 1
}
