/*
 * Wraps one ContractorData as a list row whose item and group types are both 0.
 */
package com.elsazo.omp.modules.recommend.dialog

import com.elsazo.omp.base.adapter.base.IItem

class ContractorItem(var data: ContractorData) : IItem {

    override fun getDataItemType(): Int = 0

    override fun getDataGroupType(): Int = 0

}
