/*
 * Announcement home card that only sets its type pair, group type 1 and item type 25, on top of
 * MainBaseItem.
 */
package com.elsazo.omp.modules.main.fragment.home.model

import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainBaseItem

/**
 *@description:公告
 */
class HomeAnnouncementItem(cardItem: CardDataItem) : MainBaseItem(cardItem) {
    override fun getDataGroupType() = 1

    override fun getDataItemType() = 25
}
