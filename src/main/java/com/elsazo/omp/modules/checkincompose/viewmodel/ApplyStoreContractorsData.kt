/*
 * Folds one page of contractor records into the view model's per-tab history. Each record is
 * mapped to a list item, and the page either replaces or extends the tab's stored list. The lists
 * are then pushed to the UI through updateTabLists. Any exception in these steps is logged and not
 * rethrown.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.log.LogFacade
import com.elsazo.omp.modules.checkincompose.model.toMonthlyStoreItem
import com.elsazo.omp.modules.checkincompose.model.StoreContractorDto

/**
 * 处理单店合同人驻店经营列表数据
 * @param newData 新一页数据
 * @param isAppend 是否追加（加载更多）
 * @param tab 当前tab
 */
internal fun StoreCheckInViewModel.applyStoreContractors(
    newData: List<StoreContractorDto>,
    isAppend: Boolean,
    tab: String
) {
    try {
        // 转换为列表项
        val newItems = newData.map { contractor ->
            contractor.toMonthlyStoreItem()
        }

        // 更新对应tab的数据
        val newList = if (!isAppend) {
            // A first page or refresh drops what the tab held, while appending to a tab with no
            // entry starts from an empty list, so 2 stored plus 3 new gives 5.
            newItems
        } else {
            (historyItemsByTab[tab] ?: emptyList()) + newItems
        }

        historyItemsByTab[tab] = newList

        LogFacade.info(
            "StoreCheckInViewModel",
            "历史Tab[$tab]数据处理完成：模式=${if (isAppend) "追加" else "替换"}, 新增=${newItems.size}, 总数=${newList.size}"
        )

        // 更新UI状态（显示当前tab的数据）
        updateTabLists(
            all = historyItemsByTab["all"],
            completed = historyItemsByTab["completed"],
            uncompleted = historyItemsByTab["uncompleted"]
        )
    } catch (e: Exception) {
        LogFacade.error("StoreCheckInViewModel", "处理单店合同人驻店经营列表数据失败：${e.message}")
    }
}
