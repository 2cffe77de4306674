/*
 * Network observer for one page request of a history tab. A successful response is parsed into
 * contractor records, the tab's more-pages flag is set, and the records go to
 * applyStoreContractors in the append mode given by the caller. On error a toast is shown. When
 * the request is done, finishTabLoading clears the tab's loading state.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.omp.modules.checkincompose.model.StoreContractorDto
import com.elsazo.omp.network.base.BaseNetObserver

/**
 * 分页数据获取回调
 */
internal class PageFetchCallback(
    private val pageSize: Int,
    private val viewModel: StoreCheckInViewModel,
    private val tab: String,
    private val isAppend: Boolean
) : BaseNetObserver() {
    override fun onObjectData(jsonObject: JSONObject) {
        super.onObjectData(jsonObject)

        // 解析列表数据
        val newData = jsonObject.getJSONArray("list")?.toJavaList(StoreContractorDto::class.java)
        // A full page means more may follow: with pageSize 20, 20 records gives true and 19 gives
        // false, and a missing list counts as 0.
        val hasMore = newData?.size ?: 0 >= pageSize

        // 更新更多数据标记
        viewModel.hasMoreMap[tab] = hasMore

        // 处理数据
        viewModel.applyStoreContractors(newData ?: emptyList(), isAppend, tab)
        LogFacade.info(
            "StoreCheckInViewModel",
            "历史Tab[$tab]数据获取成功：条数=${newData?.size ?: 0}, hasMore=$hasMore, 当前总数=${viewModel.historyItemsByTab[tab]?.size ?: 0}"
        )
    }

    override fun showError(code: Int, msg: String?) {
        viewModel.showToast(msg ?: "网络请求失败，请重试")
        // 失败时恢复页码
        if (isAppend) {
            // Steps the tab's page index back by one with 1 as the floor, so 3 becomes 2, while 1
            // or a missing entry stays 1.
            viewModel.pageIndexMap[tab] = ((viewModel.pageIndexMap[tab] ?: 1) - 1).coerceAtLeast(1)
            LogFacade.info("StoreCheckInViewModel", "加载失败，恢复页码：pageIndex=${viewModel.pageIndexMap[tab]}")
        }
    }

    override fun onRequestDone() {
        super.onRequestDone()
        viewModel.finishTabLoading(tab) // 更新加载状态
    }
}
