/*
 * Turns a flat list of server card records into ordered home-screen categories, each with one flat
 * list of list items ready for display. buildCategories groups cards by category id and sorts the
 * categories; buildCategory then groups each category's cards by panel group, maps each card type
 * to an item through createDefaultItem or createBizItem, and flattens the groups into one list,
 * adding header rows for non-default groups. Two card types make no row: one only sets
 * showCalendar, the other creates a BiAuthState that caches a url with an expiry time. Cards whose
 * type neither factory knows are dropped.
 */
package com.elsazo.omp.modules.main.fragment.home.compose

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.utils.DateUtils
import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeAchievementItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeAnnouncementItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeAreaItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeAuditOverviewItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeBICoreDataItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeBICoreSimpleDataItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeBIDataItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeCardItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeComplaintItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeCoverRateItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeDataItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeFlexFourItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeFlexItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeFlexNewItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeInStoreManageStatisticsItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeInfoItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeLimitItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeLineItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeOneItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeRefreshItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeRevenueItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeRiskItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeSaleItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeSelfInspectionItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeStaffItem
import com.elsazo.omp.modules.main.fragment.home.model.HomeTwoItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizAttendanceItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizBaseItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizContractStatItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizGroupHeaderItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizHealthItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizInspectionItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizLineItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizMaterialItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizPieItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizQualificationItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizRankingItem
import com.elsazo.omp.modules.main.fragment.homebiz.model.HomeBizSummaryItem
import com.elsazo.omp.network.ServerTime

object HomeCardUtils {

    const val UNKNOWN = "UNKNOWN"

    /**
     * Built from the first card seen for a category id; later cards with the same id cannot change
     * its name, sort or default flag.
     */
    data class CategoryInfo(
        val id: String,
        val name: String,
        val sort: Int,
        val isDefault: Boolean = false
    )

    /**
     * items is already sorted and flattened, with group headers in place; biAuthState stays null
     * when the category has no BI dashboard card.
     */
    data class CategoryResult(
        val info: CategoryInfo,
        val items: List<IItem>,
        val showCalendar: Boolean,
        val biAuthState: BiAuthState? = null
    )

    /**
     * Holds thirdAuthUrl and a cached url with the time it was stored; a timestamp of 0 means
     * nothing is cached.
     */
    class BiAuthState(
        val thirdAuthUrl: String,
        var url: String? = null,
        var timestamp: Long = 0L,
        val expireMillis: Long = DEFAULT_EXPIRE_MILLIS
    ) {

        // A cached url is usable only while it is non-blank and younger than expireMillis.
        fun isValid(): Boolean =
            url?.isNotBlank() == true &&
                    timestamp > 0L &&
                    System.currentTimeMillis() - timestamp < expireMillis

        /**
         * Stamps the current time, so expiry counts from this call: with the default, a url stored
         * at time t is valid until just before t + 1,800,000 ms.
         */
        fun updateUrl(url: String) {
            this.url = url
            this.timestamp = System.currentTimeMillis()
        }

        /**
         * Resetting both fields makes isValid return false whatever expireMillis is.
         */
        fun clear() {
            url = null
            timestamp = 0L
        }

        companion object {
            /**
             * 30 minutes: 30 * 60 * 1000 = 1,800,000 ms.
             */
            const val DEFAULT_EXPIRE_MILLIS = 30 * 60 * 1000L
        }
    }

    fun buildCategories(cardList: List<CardDataItem>): List<CategoryResult> {
        // Linked maps keep first-seen order, and sortedBy is stable, so categories with equal sort
        // values keep the order of the input list.
        val groupedCards = linkedMapOf<String, MutableList<CardDataItem>>()
        val categoryInfoMap = linkedMapOf<String, CategoryInfo>()
        for (card in cardList) {
            val categoryId = card.panelGroupCategoryId
            if (!categoryInfoMap.containsKey(categoryId)) {
                // Only the first card of a category supplies its CategoryInfo.
                categoryInfoMap[categoryId] = CategoryInfo(
                    id = categoryId,
                    name = card.panelGroupCategoryName,
                    sort = card.panelGroupCategorySort,
                    isDefault = card.isDefaultGroupCategory == 1
                )
            }
            // Within a category, cards stay in input order until buildCategory sorts them by group
            // and card sort.
            groupedCards.getOrPut(categoryId) { mutableListOf() }.add(card)
        }
        // For example, category A with sort 2 seen before category B with sort 1 gives the result
        // order B, A.
        val sortedCategories = categoryInfoMap.values.sortedBy { it.sort }
        // Each id in categoryInfoMap also has a list in groupedCards, so orEmpty only satisfies
        // the nullable lookup.
        return sortedCategories.map { category ->
            buildCategory(category, groupedCards[category.id].orEmpty())
        }
    }

    /**
     * Cards in a category are bucketed by panelGroupId; buckets are sorted by panelGroupSort and
     * items within a bucket by cardSort, then all are concatenated.
     */
    private fun buildCategory(category: CategoryInfo, cards: List<CardDataItem>): CategoryResult {
        val groupedItems = linkedMapOf<String, GroupBucket>()
        var showCalendar = false
        var biAuthState: BiAuthState? = null

        for (card in cards) {
            when {
                // If a category has several BI dashboard cards, the last one's auth url wins;
                // these cards never become rows.
                card.cardType == "Card_BI_Dashboard" -> {
                    biAuthState = BiAuthState(card.thirdAuthUrl)
                    continue
                }
                card.cardType == "Card_Calendar_Show" -> {
                    showCalendar = true
                    continue
                }
            }

            // isDefaultGroup == 1 selects the default factory, otherwise the biz factory; a type
            // known only to the other factory returns null and the card is skipped.
            val item = if (card.isDefaultGroup == 1) {
                createDefaultItem(card)
            } else {
                createBizItem(card)
            } ?: continue

            // A group's sort, name and default flag come from its first card; later cards in the
            // same group only add items.
            val groupId = card.panelGroupId
            val bucket = groupedItems[groupId]
            if (bucket != null) {
                bucket.items += SortableItem(card.cardSort, item)
            } else {
                groupedItems[groupId] = GroupBucket(
                    sort = card.panelGroupSort,
                    id = groupId,
                    name = card.panelGroupName ?: "",
                    isDefault = card.isDefaultGroup == 1,
                    items = mutableListOf(SortableItem(card.cardSort, item))
                )
            }
        }

        val flattenedItems = mutableListOf<IItem>()
        // titleIndex counts only header rows, so headers are numbered 0, 1, 2 in sorted order even
        // when default groups sit between them.
        var titleIndex = 0
        groupedItems.values.sortedBy { it.sort }.forEach { bucket ->
            val items = mutableListOf<IItem>()
            if (!bucket.isDefault) {
                items += HomeBizGroupHeaderItem(
                    bucket.id,
                    bucket.name,
                    titleIndex++
                )
            }
            // The stable sort keeps equal cardSort values in input order; every bucket starts with
            // one item, so the last() call below never sees an empty list, and only a
            // HomeBizBaseItem at the end gets the isLastInGroup flag.
            bucket.items.sortedBy { it.sort }.forEach { items += it.item }
            (items.last() as? HomeBizBaseItem)?.isLastInGroup = true
            flattenedItems.addAll(items)
        }

        return CategoryResult(category, flattenedItems, showCalendar, biAuthState)
    }

    /**
     * Some types get time settings here at build time; a time read from the clock is fixed when
     * the item is created, not when it is shown. Two turnover types both build HomeRevenueItem,
     * with unit 1 or 10000.
     */
    private fun createDefaultItem(card: CardDataItem): IItem? {
        return when (card.cardType) {
            "A1_1" -> HomeOneItem(card)
            "A2_1" -> HomeTwoItem(card)
            "A3_1" -> HomeFlexItem(card)
            "A3B3_1" -> HomeSaleItem(card)
            "Card_Home_Info" -> HomeInfoItem(card)
            "Card_Cover_Rate" -> HomeCoverRateItem(card).apply {
                // Start comes from DateUtils.getMonthStartMillis of the current device time; end
                // is the current device time.
                setStartTime(DateUtils.getMonthStartMillis(System.currentTimeMillis()))
                setEndTime(System.currentTimeMillis())
            }
            "Card_Overview_Average_Turnover" -> HomeRevenueItem(card).apply { setUnit(1) }
            "Card_Turnover_Overview" -> HomeRevenueItem(card).apply { setUnit(10000) }
            "Card_Shop_Core_Data" -> HomeBICoreSimpleDataItem(card)
            "Card_Home_Staff" -> HomeStaffItem(card)
            "Card_Home_Limit" -> HomeLimitItem(card)
            "Card_Achievement_Overview" -> HomeAchievementItem(card)
            "Card_Home_Card" -> HomeCardItem(card)
            "Card_Home_Line" -> HomeLineItem(card)
            "Card_Home_BI_Data_Card" -> HomeBIDataItem(card)
            "Card_Home_BI_Core_Data_Card" -> HomeBICoreDataItem(card)
            "Card_Home_Inspect" -> HomeAuditOverviewItem(card).apply {
                // Start and max both take the value of DateUtils.getYesterdayMillis.
                setStartTime(DateUtils.getYesterdayMillis())
                setMaxTime(DateUtils.getYesterdayMillis())
            }
            "Card_InStore_Manage_Statistics" -> HomeInStoreManageStatisticsItem(card).apply {
                // Unlike the other cases this reads ServerTime instead of the device clock, and it
                // turns card time on.
                setStartTime(ServerTime.getServerTimeMillis())
                setUseCardTime(true)
            }
            "Card_Staff_Work" -> HomeFlexNewItem(card).apply {
                // The action string passed in equals this card's own type name.
                setStartTime(System.currentTimeMillis())
                setAction("Card_Staff_Work")
            }
            "Card_Store_Area_Count" -> HomeAreaItem(card)
            "Card_Announcement" -> HomeAnnouncementItem(card)
            "Card_Risk_Warning" -> HomeRiskItem(card)
            "Card_Home_Plan" -> HomeFlexItem(card)
            "Card_Home_Complaint" -> HomeComplaintItem(card)
            "Card_Talent_Incubation" -> HomeFlexFourItem(card)
            "Card_Data_Board" -> HomeDataItem(card)
            "Card_SelfInspection_Employee" -> HomeSelfInspectionItem(card).apply {
                // Same start and end as the cover rate card: getMonthStartMillis of now, then now.
                setStartTime(DateUtils.getMonthStartMillis(System.currentTimeMillis()))
                setEndTime(System.currentTimeMillis())
            }
            "Card_SelfInspection_Shop" -> HomeSelfInspectionItem(card).apply {
                // The shop variant sets no times here: it marks the item as a store and turns card
                // time off.
                isStore = true
                setUseCardTime(false)
            }
            "Card_Refresh" -> HomeRefreshItem(card)
            else -> null
        }
    }

    /**
     * Handles the ten non-default card types; any other type returns null so buildCategory skips
     * the card.
     */
    private fun createBizItem(card: CardDataItem): IItem? {
        return when (card.cardType) {
            "Card_Rsk_Attendance" -> HomeBizAttendanceItem(card)
            "Card_Qlt_Health" -> HomeBizHealthItem(card)
            "Card_Rsk_Material" -> HomeBizMaterialItem(card)
            "Card_Rsk_Qualification" -> HomeBizQualificationItem(card)
            "Card_Biz_Pie" -> HomeBizPieItem(card)
            "Card_Biz_Ranking" -> HomeBizRankingItem(card)
            "Card_Qlt_ContractStat" -> HomeBizContractStatItem(card)
            "Card_Qlt_Inspection" -> HomeBizInspectionItem(card)
            "Card_Biz_Line" -> HomeBizLineItem(card)
            "Card_Biz_Summary" -> HomeBizSummaryItem(card)
            else -> null
        }
    }

    /**
     * items is mutable so cards that come later in the same group can be appended before sorting.
     */
    private data class GroupBucket(
        val sort: Int,
        val id: String,
        val name: String,
        val isDefault: Boolean,
        val items: MutableList<SortableItem>
    )

    /**
     * Pairs a card's cardSort with its built item so the group can be ordered once all of its
     * cards have been read.
     */
    private data class SortableItem(
        val sort: Int,
        val item: IItem
    )
}
