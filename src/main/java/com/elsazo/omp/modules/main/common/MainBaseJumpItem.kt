/*
 * Wraps a CardDataItem built in code, holding a single TabDetailItem with a jump target, auth flag
 * and third-party auth URL. This lets navigation data travel through the same item type as server
 * cards. The item reports group type 0 and data item type 0.
 */
package com.elsazo.omp.modules.main.common

import com.elsazo.omp.modules.common.model.CardDataItem

class MainBaseJumpItem(
    item: CardDataItem?
) : MainBaseItem(item) {

    companion object {
        fun create(
            jump: String? = null,
            isAuth: Int? = 0,
            thirdAuthUrl: String? = null
        ): MainBaseJumpItem = MainBaseJumpItem(
            item = CardDataItem().apply {
                tabDataStructureDetails = arrayListOf<CardDataItem.TabDetailItem>().apply {
                    add(
                        element = CardDataItem.TabDetailItem().apply {
                            this.eventInfo = CardDataItem.EventInfo()
                            this.jump = jump
                            // A null isAuth leaves the TabDetailItem's own default in place, and
                            // only the argument's default value of 0 is written.
                            isAuth?.let { this.isAuth = isAuth }
                            this.thirdAuthUrl = thirdAuthUrl
                        }
                    )
                }
            }
        )
    }

    override fun getDataGroupType(): Int {
        return 0
    }

    override fun getDataItemType(): Int {
        return 0
    }
}
