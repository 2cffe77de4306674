/*
 * Drives a paged store list: initialize seeds the UI state from a header and optional first-screen
 * stores, then requests page 1. refresh re-requests page 1 and loadMore requests the next page.
 * All three go through fetchStores, which allows one request at a time via isLoading and sets the
 * matching loading flag. On success it parses the JSON into a page and merges or replaces the list
 * in the exposed state; on failure it shows a toast and rolls back paging. initialize must run
 * first, since without a contractorId the other entry points do nothing.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.AppContext
import com.elsazo.omp.base.compose.activity.BaseViewModel
import com.elsazo.omp.base.compose.components.title.TitleViewState
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.checkincompose.model.toMultiStoreShopTab
import com.elsazo.omp.modules.checkincompose.model.MultiStoreListHeaderUiModel
import com.elsazo.omp.modules.checkincompose.model.MultiStoreListUiState
import com.elsazo.omp.modules.checkincompose.model.MultiStoreShopTabDto
import com.elsazo.omp.modules.checkincompose.model.StoreItemUiModel
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * 多店名单页（Compose）的 ViewModel。
 *
 * 对外暴露 [MultiStoreListUiState]，内部持有 stores + 分页/加载状态。
 */
class MultiStoreListViewModel : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(MultiStoreListUiState())
    val uiState: StateFlow<MultiStoreListUiState> = mutableUiState

    /**
     * Holds the stores passed to initialize; fetched pages are never written here, so prepareLoad
     * can use it to restore the first-screen list after a failed initial load.
     */
    private var stores: List<StoreItemUiModel> = emptyList()
    private var contractorId: String? = null
    /**
     * Last committed page; 0 until a page arrives or a load-more is sent.
     */
    private var pageIndex: Int = 0
    /**
     * Keeps fetchStores to one request in flight; set before subscribing and cleared in
     * onRequestDone.
     */
    private var isLoading: Boolean = false

    internal data class MultiStorePagedResult(
        val storeItems: List<StoreItemUiModel>,
        val hasMore: Boolean
    )

    /**
     * 初始化入口。
     *
     * 约束：
     * - 若 [contractorId] 缺失，直接进入错误态；
     * - 若首屏已携带 [stores]，写入 UI 并以 storeCount 判断是否还有更多页。
     */
    fun initialize(
        contractorId: String?,
        header: MultiStoreListHeaderUiModel,
        initialStores: List<StoreItemUiModel> = emptyList()
    ) {
        this.contractorId = contractorId
        this.stores = initialStores
        this.pageIndex = 0

        val title = AppContext.application.resources.getString(R.string.compose_multi_store_list_title)
        /**
         * hasMore starts from the header count: with totalStoreCount 25 and 10 initial stores it
         * is true. The full-screen loading state shows only when no stores were supplied.
         */
        mutableUiState.update { current ->
            current.copy(
                titleState = TitleViewState(title = title, showLine = false),
                header = header,
                stores = if (initialStores.isEmpty()) emptyList() else initialStores,
                isInitialLoading = initialStores.isEmpty(),
                hasMore = header.totalStoreCount > initialStores.size,
                errorMessage = null
            )
        }

        /**
         * The state above is written before this check, so the title and header still show
         * alongside the error.
         */
        if (contractorId.isNullOrBlank()) {
            LogFacade.warn(TAG, "initialize: contractorId is null")
            mutableUiState.update { it.copy(isInitialLoading = false, errorMessage = "合同人信息缺失") }
            return
        }

        fetchStores(pageIndex = 1, loadType = LoadType.INITIAL)
    }

    /**
     * 下拉刷新。
     *
     * 约束：当 [contractorId] 缺失时直接忽略，避免无效请求。
     */
    fun refresh() {
        val id = contractorId
        if (id.isNullOrBlank()) {
            return
        }
        fetchStores(pageIndex = 1, loadType = LoadType.REFRESH)
    }

    /**
     * 触底加载更多。
     *
     * 约束：
     * - 若当前 hasMore=false，直接忽略；
     * - 若 [contractorId] 缺失，直接忽略。
     */
    fun loadMore() {
        // hasMore comes from the header count in initialize, and from the page size after each
        // successful page.
        if (!uiState.value.hasMore) {
            return
        }
        val id = contractorId
        if (id.isNullOrBlank()) {
            return
        }
        fetchStores(pageIndex = pageIndex + 1, loadType = LoadType.LOAD_MORE)
    }

    private fun fetchStores(pageIndex: Int, loadType: LoadType) {
        if (isLoading) {
            return
        }
        // Only null stops here; the public entry points filter out blank ids before calling.
        val id = contractorId ?: return
        isLoading = true
        // A load-more takes its page index when sent; prepareLoad steps it back if the request fails.
        if (loadType == LoadType.LOAD_MORE) this.pageIndex = pageIndex
        LogFacade.info(TAG, "fetchStores: contractorId=$id, pageIndex=$pageIndex, loadType=$loadType")

        mutableUiState.update {
            when (loadType) {
                // An initial load over supplied stores keeps the list visible without the
                // full-screen loading state.
                LoadType.INITIAL -> it.copy(isInitialLoading = it.stores.isEmpty(), errorMessage = null)
                LoadType.REFRESH -> it.copy(isRefreshing = true, errorMessage = null)
                LoadType.LOAD_MORE -> it.copy(isLoadingMore = true, errorMessage = null)
            }
        }

        // The callbacks below run later, so they use the loadType and pageIndex captured from this
        // call rather than reading fields.
        LoaderCache.getInstance().checkInLoader.getMultiStoreList(pageIndex, PAGE_SIZE)
            .subscribe(object : BaseNetObserver() {
                override fun onObjectData(jsonObject: JSONObject) {
                    LogFacade.info(TAG, "fetchStores success: $jsonObject")
                    val paged = parsePagedResult(jsonObject)
                    applyPagedResult(paged, loadType, pageIndex)
                }

                override fun showError(code: Int, msg: String?) {
                    LogFacade.error(TAG, "fetchStores failed: code=$code, msg=$msg")
                    ToastUtils.showToast(msg.nonBlankOrDefault("网络异常，请稍后重试"))
                    prepareLoad(loadType)
                }

                // isLoading is cleared only here, so every further fetch is ignored until this
                // callback runs.
                override fun onRequestDone() {
                    super.onRequestDone()
                    isLoading = false
                    mutableUiState.update {
                        it.copy(
                            isInitialLoading = false,
                            isRefreshing = false,
                            isLoadingMore = false
                        )
                    }
                }
            })
    }

    /**
     * Maps the response's list array to store items. hasMore is true when the page is full, so 10
     * items give true and 7 give false. A last page of exactly 10 needs one more, empty, request
     * before hasMore turns false.
     */
    private fun parsePagedResult(json: JSONObject): MultiStorePagedResult {
        val list = json.getJSONArray("list")
            .toJavaList(MultiStoreShopTabDto::class.java)
            .map { it.toMultiStoreShopTab() }

        // 用“本页是否满一页”推断是否还有下一页。
        val hasMore = list.size >= PAGE_SIZE

        return MultiStorePagedResult(
            storeItems = list,
            hasMore = hasMore
        )
    }

    /**
     * 请求失败时回滚分页索引；首屏请求失败时恢复初始门店列表。
     */
    private fun prepareLoad(type: LoadType) {
        // A failed load-more for page 3 steps pageIndex back from 3 to 2, so the next loadMore
        // asks for page 3 again.
        if (type == LoadType.LOAD_MORE) {
            pageIndex = (pageIndex - 1).coerceAtLeast(0)
        }
        // Puts the supplied stores back and recomputes hasMore from the header count.
        if (type == LoadType.INITIAL && stores.isNotEmpty()) {
            mutableUiState.update {
                it.copy(stores = stores, hasMore = it.header.totalStoreCount > stores.size)
            }
        }
    }

    private fun applyPagedResult(
        result: MultiStorePagedResult,
        loadType: LoadType,
        pageIndex: Int
    ) {
        // Initial load and refresh commit page 1 only when it arrives (a load-more did when sent).
        this.pageIndex = pageIndex
        mutableUiState.update { state ->
            val mergedStores = when (loadType) {
                // Load-more appends the page. Initial load and refresh replace the list, so a
                // refresh drops all earlier pages and paging restarts at 1.
                LoadType.LOAD_MORE -> state.stores + result.storeItems
                else -> result.storeItems
            }
            state.copy(
                stores = mergedStores,
                hasMore = result.hasMore,
                errorMessage = null
            )
        }
    }

    private enum class LoadType {
        INITIAL,
        REFRESH,
        LOAD_MORE
    }

    companion object {
        private const val TAG = "MultiStoreListViewModel"
        /**
         * Requested page size, and also the threshold parsePagedResult uses to decide hasMore.
         */
        private const val PAGE_SIZE = 10
    }
}
