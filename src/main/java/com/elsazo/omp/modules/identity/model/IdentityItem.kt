/*
 * Holds one identity's name, id and virtual value as nullable strings, plus a selected flag that
 * starts false. It is list row group 0, item 0.
 */
package com.elsazo.omp.modules.identity.model

import com.elsazo.omp.base.adapter.base.IItem

/** One identity (functional type) of the user in the drawer's identity list. */
class IdentityItem : IItem {
    var name: String? = null
    var id: String? = null
    var virtual: String? = null
    var selected = false

    override fun getDataGroupType(): Int = 0

    override fun getDataItemType(): Int = 0
}
