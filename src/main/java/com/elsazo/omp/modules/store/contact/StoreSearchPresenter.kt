/*
 * Serves the store-search screen by subscribing to shop-loader observables and passing the parsed
 * results to the attached view. Each request follows the same path: a BaseNetObserver receives a
 * JSON array or object, converts it with fastjson into model classes, and calls a view method; on
 * error the same view method gets null or an empty list. fetchFlagshipStores fills the shared
 * `stores` cache, and findFlagshipStoreInCity reads it, so city lookups only find stores after a
 * fetch has succeeded. City shop counts and recommended locations go to a
 * RecommendContactPresenter that attachView creates.
 */
package com.elsazo.omp.modules.store.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.LogFacade
import com.elsazo.log.util.NullSafe
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.parseDouble
import com.elsazo.omp.base.utils.NumberFormatUtils
import com.elsazo.omp.base.utils.kt.ValueUtils
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.recommend.home.contact.RecommendContactPresenter
import com.elsazo.omp.modules.recommend.home.contact.RecommendHomeView
import com.elsazo.omp.modules.recommend.list.model.net.RecommendListRequest
import com.elsazo.omp.modules.store.compose.StoreDetailBottomSheetState
import com.elsazo.omp.modules.store.compose.StoreImagePreviewState
import com.elsazo.omp.modules.store.model.ShopDetailExtData
import com.elsazo.omp.modules.store.model.StoreFilterData
import com.elsazo.omp.modules.store.model.StoreInfoData
import com.elsazo.omp.modules.store.model.net.StoreSearchRequest
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver
import com.elsazo.service.ServiceLocator

/**
 * @description: 搜索门店
 */
class StoreSearchPresenter : StoreSearchView {
    private val TAG = "StoreSearchPresenter"
    /**
     * Set only when attachView receives a NearStoreView; every callback uses a safe call, so
     * responses that arrive while this is null are dropped.
     */
    private var view: NearStoreView? = null
    /**
     * Replaced with a new instance on every attachView call.
     */
    private var recommendPresenter: RecommendHomeView? = null
    /**
     * Resolved once when the presenter is constructed and used only for distance text.
     */
    private val locationService = ServiceLocator.getService(LocationService::class.java)
    /**
     * Flagship store cache, written only by fetchFlagshipStores and searched by
     * findFlagshipStoreInCity.
     */
    private val stores = mutableListOf<StoreInfoData>()

    override fun attachView(mvpView: MvpView?) {
        if (mvpView is NearStoreView) {
            view = mvpView
        }
        // The delegate gets the same view even when it is not a NearStoreView.
        recommendPresenter = RecommendContactPresenter().apply {
            attachView(mvpView)
        }
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun initialize() {
        view = null
        recommendPresenter?.initialize()
    }

    override fun fetchFlagshipStores() {
        LogFacade.info(TAG, "fetchFlagshipStores 开始获取旗舰店列表")

        LoaderCache.getInstance().shopLoader?.allFlagshipShops?.subscribe(object : BaseNetObserver() {
            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                // The cache is cleared before addAll so each response replaces the list instead of
                // appending to it. findFlagshipStoreInCity searches this cache.
                stores.clear()
                stores.addAll(jsonArray.toJavaList(StoreInfoData::class.java))

                LogFacade.info(TAG, "fetchFlagshipStores 获取旗舰店列表成功，共${stores.size}个旗舰店")
                // toList hands the view a copy, so a later clear or addAll on the cache does not
                // change the list the view holds.
                view?.onFlagshipStoresUpdated(stores.toList())
            }

            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
                // On failure the cache is emptied too, so findFlagshipStoreInCity returns null rather
                // than matching stores from an earlier load.
                stores.clear()
                LogFacade.error(TAG, "fetchFlagshipStores 获取旗舰店列表失败: code=$code, msg=$msg")
                view?.onFlagshipStoresUpdated(emptyList())
            }
        })
    }

    override fun loadFilterTree() {
        // Both outcomes go through applyStoreFilter; on error the filter view receives null
        // instead of an empty list.
        LoaderCache.getInstance().shopLoader?.shopSearchTree?.subscribe(object : BaseNetObserver() {
            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
                applyStoreFilter(null)
            }

            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                applyStoreFilter(jsonArray)
            }
        })
    }

    override fun getCityShopCount(cityCode: String?, adCode: String?) {
        LogFacade.info(TAG, "getCityShopCount cityCode:${cityCode} adCode:${adCode}")
        // This delegate call, and the one in fetchRecommendLocations, does nothing until
        // attachView has run.
        recommendPresenter?.getCityShopCount(cityCode, adCode)
    }

    override fun fetchRecommendLocations(recommendListRequest: RecommendListRequest, byCity: Boolean) {
        LogFacade.info(TAG, "getRecommendList byCity:${byCity} recommendListRequest:${recommendListRequest}")
        recommendPresenter?.fetchRecommendLocations(recommendListRequest, byCity)
    }

    override fun createStoreDetailBottomSheetState(
        store: StoreInfoData,
        show: Boolean,
        shopDetailExtData: ShopDetailExtData?,
    ): StoreDetailBottomSheetState {
        // Assembles the bottom sheet from the store plus optional extra detail; when
        // shopDetailExtData is null, business hours and images become empty lists and the age tags
        // and activity date are left out.
        return StoreDetailBottomSheetState(
            isVisible = show,
            store = store,
            storeContractInfo = buildContractInfo(store),
            storeStatus = buildTagList(
                tradeMode = store.contractTypeDesc,
                isNew = store.opening,
                operatingTime = shopDetailExtData?.shopAge,
                decorationDate = shopDetailExtData?.shopDecorationAge,
            ),
            infoTags = buildOpeningInfo(
                firstOrderDate = store.firstSaleDate,
                firstOrderDate2 = shopDetailExtData?.openShopActivityDate,
            ),
            businessHours = shopDetailExtData?.bizTimes.orEmpty(),
            preview = StoreImagePreviewState(),
            storeVibeLiveVos = shopDetailExtData?.imageList.orEmpty(),
            distance = getDistanceText(store),
        )
    }

    override fun getStoreLocation(store: StoreInfoData) : Location {
        // Same coordinate parsing as getDistanceText, plus the shop address.
        return Location().apply {
            latitude = store.latitude.parseDouble()
            longitude = store.longitude.parseDouble()
            address = store.shopAddress
        }
    }

    override fun searchStore(
        storeSearchRequest: StoreSearchRequest,
        searchIds: List<String>?,
        autoShow: Boolean?,
    ) {
        val loader = LoaderCache.getInstance().shopLoader
        // An empty list counts the same as null. For example, searchIds = emptyList() means nearby
        // mode, so results go to updateNearStoreList.
        val isSearchMode = !searchIds.isNullOrEmpty()
        // apply changes the caller's request object, and shopSearchIds is overwritten even with
        // null.
        loader?.searchStores(storeSearchRequest.apply {
            shopSearchIds = searchIds
        })?.subscribe(object : BaseNetObserver() {
            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                applyStoreList(jsonArray, isSearchMode, autoShow)
            }

            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
                applyStoreList(null, isSearchMode,autoShow)
            }
        })
    }

    override fun getShopDetailExt(shopId: String?) {
        LogFacade.info(TAG, "getShopDetailExt shopId:${shopId}")

        // A blank id returns after logging, with no showStoreDetail callback at all.
        if (shopId.isNullOrBlank()) return
        LoaderCache.getInstance().shopLoader?.getShopDetailExt(shopId)?.subscribe(object : BaseNetObserver() {
            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                val shopDetailExt = jsonObject.toJavaObject(ShopDetailExtData::class.java)
                // The view receives the shopId it asked for, so it can tell which store the result
                // belongs to.
                view?.showStoreDetail(shopId, shopDetailExt)
            }

            override fun showError(code: Int, msg: String?) {
                super.showError(code, msg)
                LogFacade.error(TAG, "获取门店详情外信息失败: code=$code, msg=$msg")
                view?.showStoreDetail(shopId, null)
            }
        })
    }

    override fun findFlagshipStoreInCity(cityCode: String?): StoreInfoData? {
        // A blank code returns null without searching the cache.
        if (cityCode.isNullOrBlank()) {
            LogFacade.error(TAG, "findFlagshipStoreInCity 城市编码为空")
            return null
        }

        // 获取指定城市的旗舰店，如果没有则返回城市内第一家包含城市编码的门店
        val storesInCity = stores.filter { it.gaoCityCode == cityCode }
        // Among stores whose gaoCityCode equals cityCode, the one with cityPriority "1" wins;
        // otherwise the first match in list order. Returns null when nothing matches, including
        // when the cache is still empty before fetchFlagshipStores has returned.
        val flagshipStore = storesInCity.find { it.cityPriority == "1" } ?: storesInCity.firstOrNull()

        LogFacade.info(TAG, "findFlagshipStoreInCity 获取指定城市的旗舰店: cityCode=$cityCode")
        return flagshipStore
    }

    private fun applyStoreFilter(summaryArray: JSONArray?) {
        // filterData is null only on the error path; a view that is not a StoreFilterView ignores
        // the result.
        val filterData = summaryArray?.toJavaList(StoreFilterData::class.java)
        (view as? StoreFilterView)?.updateFilter(filterData)
    }

    // 搜索模式交给筛选视图，否则更新附近门店列表
    private fun applyStoreList(jsonArray: JSONArray?, isSearchMode: Boolean,autoShow: Boolean?) {
        // storeList is null on error, so the view can tell a failure from an empty result.
        val storeList = jsonArray?.toJavaList(StoreInfoData::class.java)
        if (isSearchMode) {
            (view as? StoreFilterView)?.updateFilterStoreList(storeList,autoShow)
        } else {
            view?.updateNearStoreList(storeList)
        }
    }

    /**
     * Formats the distance between the store's coordinates and what locationService.getDistance
     * measures them against.
     */
    private fun getDistanceText(store: StoreInfoData): String? {
        val lat = store.latitude.parseDouble()
        val lon = store.longitude.parseDouble()
        val location = Location().apply {
            latitude = lat
            longitude = lon
        }

        // A distance of zero or less gives null, so no distance text is shown; positive values are
        // turned into a string before NumberFormatUtils formats them.
        return locationService.getDistance(location).takeIf { it > 0 }?.let { distance ->
            NumberFormatUtils.formatDistance(distance.toString())
        }
    }

    /**
     * Always holds the contact person and first-signing lines, each formatted as label, full-width
     * colon, then value, with "--" passed to NullSafe.orDefault for missing values.
     */
    private fun buildContractInfo(store: StoreInfoData): List<String> {
        val contractInfo = mutableListOf<String>(
            "${ValueUtils.getStringRes(R.string.contract_person)}：${NullSafe.orDefault(store.contactEmployeeName, "--")}",
            "${ValueUtils.getStringRes(R.string.first_sign)}：${NullSafe.orDefault(store.firstContractTime, "--")}"
        )
        // The renewal line is added only for a non-blank contractType other than "0". For example,
        // "0" gives two entries and "2" gives three.
        if (!store.contractType.isNullOrBlank() && store.contractType != "0") {
            contractInfo.add("${ValueUtils.getStringRes(R.string.renewal_sign)}：${NullSafe.orDefault(store.contractTime, "--")}")
        }
        return contractInfo
    }

    /**
     * Returns the POS first-order line and then the opening-activity line, skipping any date that
     * is null or blank. When both are blank the list is empty.
     */
    private fun buildOpeningInfo(
        firstOrderDate: String?,
        firstOrderDate2: String?
    ): List<String> {
        val openingInfo = mutableListOf<String>()
        if (!firstOrderDate.isNullOrBlank()) {
            openingInfo.add("${ValueUtils.getStringRes(R.string.pos_first_order)}：$firstOrderDate")
        }
        if (!firstOrderDate2.isNullOrBlank()) {
            openingInfo.add("${ValueUtils.getStringRes(R.string.opening_activity)}：$firstOrderDate2")
        }
        return openingInfo
    }

    /**
     * Tags keep a fixed order: trade mode, shop age, decoration age, then the opening label. Blank
     * values are skipped.
     */
    private fun buildTagList(
        tradeMode: String?,
        isNew: String?,
        operatingTime: String?,
        decorationDate: String?
    ): MutableList<String> {
        val tags = mutableListOf<String>()
        if (!tradeMode.isNullOrBlank()) tags.add(tradeMode)
        if (!operatingTime.isNullOrBlank()) tags.add(operatingTime)
        if (!decorationDate.isNullOrBlank()) tags.add(decorationDate)
        // Only the exact string "1" adds the opening label. For example, isNew "0", "true" or null
        // adds nothing.
        if ( isNew == "1") {
            tags.add(ValueUtils.getStringRes(R.string.open_time))
        }
        return tags
    }
}
