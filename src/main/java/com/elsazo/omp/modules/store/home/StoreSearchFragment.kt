/*
 * Runs a map screen that searches stores and recommended locations around the map centre, in one
 * of three modes: "store", "mixed" and "recommend". Map callbacks (first fix, centre moves, marker
 * taps) and presenter callbacks (store lists, flagship stores, recommendations, shop details) fill
 * the list fields. refreshMapMarkers then redraws markers from those lists according to mode.
 * Opening one bottom panel goes through hideDialogsExcept, which hides the rest, and the Compose
 * detail sheet is driven by the uiState flow. When fromSource is "1" the page acts as a store
 * picker that returns the chosen store through OpenNativePageHandler and finishes the activity.
 */
package com.elsazo.omp.modules.store.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.log.LogFacade
import com.elsazo.omp.R
import com.elsazo.omp.base.EmptyViewFragment
import com.elsazo.omp.base.ThrottledClickListener
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.kt.parseDouble
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.base.widget.pop.BaseBottomView
import com.elsazo.omp.databinding.FragmentStoreSearchBinding
import com.elsazo.omp.modules.common.OmpAppCheck
import com.elsazo.omp.modules.dialog.FlagshipWelcomeDialog
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.map.MapLocation
import com.elsazo.omp.modules.map.MapSelectionState
import com.elsazo.omp.modules.map.contact.MapUiState
import com.elsazo.omp.modules.map.contact.MapView
import com.elsazo.omp.modules.map.contact.MapViewCallback
import com.elsazo.omp.modules.recommend.list.model.net.RecommendListRequest
import com.elsazo.omp.modules.recommend.model.RecommendDetailData
import com.elsazo.omp.modules.recommend.view.RecommendDetailDialog
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.modules.store.compose.StoreComposeEvent
import com.elsazo.omp.modules.store.compose.StoreDetailBottomSheet
import com.elsazo.omp.modules.store.compose.StoreDetailBottomSheetState
import com.elsazo.omp.modules.store.compose.StoreImagePreviewState
import com.elsazo.omp.modules.store.contact.StoreFilterView
import com.elsazo.omp.modules.store.contact.StoreSearchPresenter
import com.elsazo.omp.modules.store.contact.StoreSearchView
import com.elsazo.omp.modules.store.listener.StoreListener
import com.elsazo.omp.modules.store.model.ShopDetailExtData
import com.elsazo.omp.modules.store.model.StoreFilterData
import com.elsazo.omp.modules.store.model.StoreInfoData
import com.elsazo.omp.modules.store.model.TagItem
import com.elsazo.omp.modules.store.model.net.StoreSearchRequest
import com.elsazo.omp.modules.store.view.FilterDialog
import com.elsazo.omp.modules.store.view.MapLayerDialog
import com.elsazo.omp.webview.handler.OpenNativePageHandler
import com.elsazo.service.ServiceLocator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Implements StoreFilterView for presenter callbacks and MapViewCallback for map events. The map
 * arrives later through bindMap, so every map call goes through the nullable mapPresenter.
 */
class StoreSearchFragment : EmptyViewFragment(), StoreFilterView, MapViewCallback {

    companion object {
        const val TAG = "StoreSearchFragment"
        /**
         * Request code for the city picker. The keyword search uses the literal 2000, and
         * onActivityResult tells the two apart by these values.
         */
        const val REQUEST_PICK_CITY = 1001
    }

    private lateinit var binding: FragmentStoreSearchBinding
    /**
     * Null until bindMap runs; until then the safe calls skip marker and camera updates.
     */
    private var mapPresenter: MapView? = null
    /**
     * Assigned in afterViewsCreated; as a lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: StoreSearchView
    private var lastLocation: Location? = null
    /**
     * Store whose marker was tapped last. The sheet's navigate, select and detail events act on
     * it, and showStoreDetail applies a response only while its shopId still matches.
     */
    private var selectedStore: StoreInfoData? = null
    private var searchText: String? = null
    /**
     * searchKey and filterType come back from the search page and are sent to it again by
     * navigateToSearch; filterType 2 routes the result to applyPickedStore, any other value to
     * applyPickedLocation.
     */
    private var searchKey: String? = null
    private var filterType: Int? = null
    /**
     * Store chosen on the search page; updateNearbyStores moves its matching entry to the end of
     * the list.
     */
    private var pickedStore: StoreInfoData? = null
    private var fromSource: String? = null
    private var callbackId: String? = null
    /**
     * Latest map centre. requestStores searches around it and only logs an error while it is null
     * or invalid.
     */
    private var mapCenter: Location? = null
    /**
     * Location the page centres on and takes its city from. Some paths edit its fields in place
     * (picked place, reverse geocode, resetSearch); others replace it whole (first fix, city
     * picker, flagship click).
     */
    private var currentLocation: Location? = null
    var cityCode: String? = null
    /**
     * One of "store", "mixed" or "recommend", set from the layer panel; most visibility and
     * request decisions branch on it.
     */
    private var mode: String = "store"
    private var timeTag: String = "ALL"
    /**
     * startDate and endDate are expanded by requestStores into whole-year bounds; null means no
     * bound, and recommend mode clears both.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    private var isPicking = false
    private var selectedRecommend: RecommendDetailData? = null
    private var flagshipStore: StoreInfoData? = null
    /**
     * Lets only the first location callback place the map.
     */
    private var firstLocate = true

    private val filters: MutableList<StoreFilterData> = mutableListOf()
    private val tags: MutableList<TagItem> = mutableListOf()
    /**
     * Merged list last drawn on the map. Marker taps are resolved against it, so a flagship marker
     * can be tapped even when the search did not return that store.
     */
    private val nearStores: MutableList<StoreInfoData> = mutableListOf()
    private val flagshipStores: MutableList<StoreInfoData> = mutableListOf()
    /**
     * Latest store search result, shown by both list panels and cleared whenever the filters
     * change.
     */
    private val nearbyStores: MutableList<StoreInfoData> = mutableListOf()
    private val recommendStores: MutableList<RecommendDetailData> = mutableListOf()

    /**
     * Single source for the Compose detail sheet. It starts hidden with an empty StoreInfoData;
     * changes go through update, except the full replacement in showSelectedStore.
     */
    private val uiState = MutableStateFlow(
        StoreDetailBottomSheetState(
            isVisible = false,
            store = StoreInfoData(),
            storeContractInfo = emptyList(),
            storeStatus = emptyList(),
            infoTags = emptyList(),
            businessHours = emptyList(),
            storeVibeLiveVos = emptyList(),
            preview = StoreImagePreviewState()
        )
    )
    /**
     * Keyed by shopId and holds only successful loads. With cacheTtlMillis at 10 minutes, it
     * limits repeat presenter.getShopDetailExt calls while the page lives.
     */
    private val detailCache = mutableMapOf<String, CachedShopDetailExt>()
    private val cacheTtlMillis = TimeUnit.MINUTES.toMillis(10)

    /**
     * Pairs a detail response with the wall-clock time it was stored, which getCachedDetail
     * compares against cacheTtlMillis.
     */
    private data class CachedShopDetailExt(
        val data: ShopDetailExtData,
        val timestamp: Long
    )

    private val locationService: LocationService =
        ServiceLocator.getService(LocationService::class.java)

    /**
     * Fallback used by applyInitialLocation when the first fix is null or fails isValid. Being
     * lazy, it is only built in that case.
     */
    private val defaultLocation: Location by lazy {
        Location().apply {
            latitude = 39.909187
            longitude = 116.397455
            cityCode = "010"
            city = "北京市"
        }
    }

    /**
     * Shared by both list panels and by the sheet's events. In picker mode, navigation and H5
     * jumps are suppressed, and only the detail action does anything: it finishes the page with
     * the chosen store. Outside picker mode the detail action does nothing.
     */
    private val storeListener: StoreListener = object : StoreListener {
        override fun onAddressClick(location: Location) {
            if (isPickerMode()) return
            openNavigation(location)
        }

        override fun onStoreClick(data: StoreInfoData?) {
            if (isPickerMode()) return
            // A store without h5JumpUrl is ignored.
            data?.h5JumpUrl?.let { RouteDispatcher.route(it) }
        }

        override fun onStoreDetailClick(data: StoreInfoData?) {
            if (isPickerMode()) {
                completeStoreSelection(data)
            }
        }
    }

    override fun getPageName(): String {
        return TAG
    }

    /**
     * Wires every panel before switchMode, which sets marker styles and visibility and may start a
     * store search that the panels display. The first call has oldMode null and dateRangeChanged
     * true, so with the default "store" mode it only runs requestStores.
     */
    override fun initView() {
        setupFilterDialog()
        initFilteredStoresDialog()
        setupNearStoreDialog()
        setupStoreDetailBottomSheet()
        setupRecommendDialog()
        setupMapLayerDialog()
        switchMode()
        setFilterVisible()
    }

    private fun setupStoreDetailBottomSheet() {
        binding.storeDetailBottomSheet.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the sheet
            // does not outlive the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val state by uiState.collectAsState()
                StoreDetailBottomSheet(
                    state = state,
                    onIntent = { handleStoreDetailAction(it) }
                )
            }
        }

        // Collects only while the view is at least STARTED and restarts on return, keeping
        // isPicking equal to the sheet's isVisible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { state ->
                    if (isPicking != state.isVisible) {
                        isPicking = state.isVisible
                    }
                }
            }
        }
    }

    private fun setupMapLayerDialog() {
        binding.mapLayerDialog.mapLayerClickListener = (object :
            MapLayerDialog.MapLayerClickListener {
            override fun onMapLayerClick(
                selectedLayerType: String,
                selectedStartDate: String,
                selectedEndDate: String,
                selectedTimeTag: String
            ) {
                LogFacade.info(
                    TAG,
                    "切换图层 -> 类型: $selectedLayerType, 时间范围: $selectedStartDate - $selectedEndDate, 标签: $selectedTimeTag",
                )


                // oldMode is captured before mode is overwritten, so switchMode can choose its
                // path from the transition.
                val oldMode = mode
                mode = selectedLayerType
                timeTag = selectedTimeTag

                // With timeTag "ALL" both bounds become null whatever the panel sent, so choosing
                // "ALL" twice counts as no change.
                val newStartDate = if (timeTag == "ALL") null else selectedStartDate
                val newEndDate = if (timeTag == "ALL") null else selectedEndDate


                // Compared before the fields are overwritten. Example: an old range null..null and
                // a new tag other than "ALL" with values S and E gives true; going from S..E back
                // to "ALL" also gives true.
                val dateRangeChanged = (startDate != newStartDate) || (endDate != newEndDate)
                startDate = newStartDate
                endDate = newEndDate
                LogFacade.info(TAG, "时间范围更新，开始：$startDate，结束：$endDate。")


                // Runs after every field is updated, because switchMode and requestStores read
                // mode, startDate and endDate.
                switchMode(oldMode, dateRangeChanged)
            }
        })
    }

    /**
     * The near, filtered and recommend panels share one margin rule. The dashboard sits 12 dp
     * above an open panel's reported height, hides while a panel starts or pauses, and returns to
     * 105 dp when the panel stops.
     */
    private fun setupNearStoreDialog() {
        binding.nearStoresDialog.onBottomViewListener = (object :
            BaseBottomView.BottomViewListener {
            override fun onShown(bottomMargin: Int) {
                applyBottomMargin(bottomMargin)
            }

            override fun onPause() {
                binding.dashboardLayout.visibility = View.INVISIBLE
            }

            override fun onStart() {
                binding.dashboardLayout.visibility = View.INVISIBLE
            }

            override fun onStop() {
                resetBottomMargin()
            }

        })
        binding.nearStoresDialog.listener = storeListener
    }

    private fun setupRecommendDialog() {
        binding.recommendInfoView.onBottomViewListener = (object : BaseBottomView.BottomViewListener {
            override fun onShown(openHeight: Int) {
                applyBottomMargin(openHeight)
            }

            override fun onPause() {
                binding.dashboardLayout.visibility = View.INVISIBLE
            }

            override fun onStart() {
                binding.dashboardLayout.visibility = View.INVISIBLE
            }

            // Closing the recommend panel also clears the selected "recommend" marker, keeping the
            // map selection in step with the panel.
            override fun onStop() {
                resetBottomMargin()
                LogFacade.info(TAG, "清理推荐点")
                mapPresenter?.clearSelectedMarker(true, "recommend")
            }
        })
        binding.recommendInfoView.listener = (object : RecommendDetailDialog.Listener {
            override fun onLocationSelected(location: Location) {
                openNavigation(location)
            }

            // A null audit id does nothing; otherwise the detail page gets it as "shopId".
            override fun onDetailAction(shopLocationAuditId: String?) {
                shopLocationAuditId?.let {
                    ARouter.getInstance().build("/recommended/location/info")
                        .withString("shopId", it)
                        .withString("page_from", "/shop/map/search")
                        .navigation(activity)
                }
            }
        })
    }

    /**
     * Maps each sheet event to fragment state. NavigateEvent does nothing while selectedStore is
     * null, and DetailEvent then reaches onStoreClick with null, which ignores it. SelectStore
     * still reaches completeStoreSelection, which in picker mode returns all-null store fields.
     */
    private fun handleStoreDetailAction(action: StoreComposeEvent) {
        when (action) {
            is StoreComposeEvent.ClosePreview -> {
                // A default StoreImagePreviewState closes the image preview but leaves the sheet
                // open.
                uiState.update { current ->
                    current.copy(preview = StoreImagePreviewState())
                }
            }

            is StoreComposeEvent.PreviewImageEvent -> {
                uiState.update { current ->
                    current.copy(preview = StoreImagePreviewState(true, currentIndex = action.index))
                }
            }

            is StoreComposeEvent.CloseEvent -> {
                dismissDetailSheet()
            }

            is StoreComposeEvent.NavigateEvent -> {
                // Navigation goes through storeListener, so picker mode blocks it the same way as
                // a list tap.
                selectedStore?.let { store ->
                    val location = presenter.getStoreLocation(store)
                    storeListener.onAddressClick(location)
                }
            }

            is StoreComposeEvent.SelectStore -> {
                completeStoreSelection(selectedStore)
            }

            is StoreComposeEvent.DetailEvent -> {
                storeListener.onStoreClick(selectedStore)
            }
        }
    }

    /**
     * True only when fromSource equals "1"; null or any other value means browse mode.
     */
    private fun isPickerMode(): Boolean = !(fromSource != "1")


    /**
     * Handles a place picked on the search page. Its coordinates and address are written into the
     * existing currentLocation, so nothing moves if that is null; searchText takes the address
     * either way. refreshSearchUi then recentres the map and switches the bar to search-result
     * mode.
     */
    private fun applyPickedLocation(jsonData: String) {
        val location = JSON.parseObject(jsonData).toJavaObject(Location::class.java)
        location?.let {
        currentLocation?.latitude = it.latitude
        currentLocation?.longitude = it.longitude
            currentLocation?.address = it.address
        searchText = it.address
        }
        refreshSearchUi()
    }

    /**
     * Handles a store picked on the search page. pickedStore is set first so updateNearbyStores
     * can find it. The map then shows that single store as the result, and 1000 ms later
     * moveMapToSelected moves to currentLocation again.
     */
    private fun applyPickedStore(jsonData: String) {
        val store = JSON.parseObject(jsonData).toJavaObject(StoreInfoData::class.java)
        store?.let {
            pickedStore = it
            currentLocation?.latitude = it.latitude.parseDouble()
            currentLocation?.longitude = it.longitude.parseDouble()
            moveMapToCurrent()
            updateNearbyStores(mutableListOf(it))
            postOnUiThreadDelayed({ moveMapToSelected() }, 1000)
        }
    }

    private fun isRecommendMode(): Boolean = mode == "recommend"

    private fun isStoreMode(): Boolean = mode == "store"

    /**
     * A null or blank address shows the mode's placeholder in grey; other text is shown dark.
     * Example: in "recommend" mode with null, the hint is "搜索地点".
     */
    private fun setSearchText(address: String? = null) {
        val empty = address.isNullOrBlank()
        val realText = if (isRecommendMode()) "搜索地点" else "搜索地点或门店"
        binding.searchInputView.text = if (empty) realText else address
        binding.searchInputView.setTextColor(if (empty) Color.parseColor("#B0B9CB") else Color.parseColor("#161C27"))
    }

    /**
     * Confirming replaces the tag selection and searches with isAuto true. Old results are dropped
     * first, so the list panels show no stale stores. Reset only clears tags and the badge and
     * does not search.
     */
    private fun setupFilterDialog() {
        binding.filterDialog.setListener(object : FilterDialog.Listener {
            override fun onConfirm(tags: List<TagItem>?) {
                nearbyStores.clear()
                // The parameter tags shadows the field, so the field is reached through
                // this@StoreSearchFragment.
                this@StoreSearchFragment.tags.clear()
                hideDialogsExcept()
                tags?.let { this@StoreSearchFragment.tags.addAll(it) }
                updateFilterBadge()
                requestStores(true)
            }

            override fun onReset() {
                tags.clear()
                updateFilterBadge()
            }
        })
    }

    private fun initFilteredStoresDialog() {
        binding.filteredStoresDialog.onBottomViewListener = (object : BaseBottomView.BottomViewListener {
            override fun onShown(bottomMargin: Int) {
                binding.dashboardLayout.visibility = View.VISIBLE
                binding.dashboardLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.bottomMargin = bottomMargin + ScreenUtils.dpToPxInt(12)
                }
            }

            override fun onPause() {
                binding.dashboardLayout.visibility = View.INVISIBLE
            }

            override fun onStart() {
                binding.dashboardLayout.visibility = View.INVISIBLE
            }

            override fun onStop() {
                binding.dashboardLayout.visibility = View.VISIBLE
                binding.dashboardLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.bottomMargin = ScreenUtils.dpToPxInt(105)
                }
            }

        })
        binding.filteredStoresDialog.listener = storeListener
        // The panel's reset clears tags and results and closes every panel without animation; no
        // new search starts.
        binding.filteredStoresDialog.onRestClick = {
            clearFilters()
            hideDialogsExcept(isAnim = false)
        }
    }

    fun setFilterVisible(visible: Boolean = true) {
        // The layer button shows only when the caller allows it, the page is not a picker, and
        // OmpAppCheck.isNotOmpApp returns false.
        val realVisible = visible && !isPickerMode() && !OmpAppCheck.isNotOmpApp()
        binding.mapLayerView.visibility = if (realVisible) View.VISIBLE else View.GONE
    }

    /**
     * Recomputes the bar from searchText. Blank text brings back the city, filter and layer
     * controls, plus the flagship button when one exists; any text hides them. clearView uses
     * isNullOrEmpty, so text of only spaces counts as blank for the other views but still shows
     * the clear button.
     */
    private fun refreshSearchUi() {
        moveMapToCurrent()
        setSearchText(searchText)
        binding.cityLayout.visibility = if (searchText.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.flagShipView.visibility = if (searchText.isNullOrBlank() && flagshipStore != null) View.VISIBLE else View.GONE
        updateCityVisibility()
        setFilterVisible(searchText.isNullOrBlank())
        updateNearStoreVisibility()
        updateLocateVisibility()
        binding.clearView.visibility = if (searchText.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Toggles filterLayout, shown only outside recommend mode and with no search text.
     */
    private fun updateCityVisibility() {
        binding.filterLayout.visibility =
            if (isRecommendMode() || !searchText.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /**
     * Toggles the recommendation count, shown only outside "store" mode and with no search text.
     */
    private fun updateNearStoreVisibility() {
        binding.recommendationCountLayout.visibility =
            if (isStoreMode() || !searchText.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /**
     * INVISIBLE rather than GONE keeps the store list button's place in the layout while it is
     * hidden.
     */
    private fun updateLocateVisibility() {
        binding.storeListView.visibility =
            if (isRecommendMode() || !searchText.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
    }

    private fun requestCityUpdate() {
        postOnUiThread { updateCityInfo() }
    }

    /**
     * Runs after the city picker has replaced currentLocation. It clears the bar text, recentres,
     * and refreshes city, flagship and recommendation data through updateCityInfo.
     */
    private fun onCityPicked() {
        setSearchText()
        moveMapToCurrent()
        requestCityUpdate()
    }

    /**
     * Does nothing in "store" mode or when currentLocation has no city code; otherwise it requests
     * both the count and the list. adCode may be null.
     */
    private fun refreshRecommendData() {
        if (isStoreMode()) {
            return
        }
        val cityCode = currentLocation?.cityCode
        val adCode = currentLocation?.adCode

        if (cityCode.isNullOrBlank()) {
            LogFacade.warn(TAG, "选中城市的城市代码为空，无法刷新推荐数据。")
            return
        }
        requestRecommendCount(cityCode, adCode)
        requestRecommendList(cityCode)
    }

    /**
     * A no-op outside picker mode. The callback map carries the store fields (each null if store
     * is null) and the launch callbackId, and the activity finishes right after.
     */
    private fun completeStoreSelection(store: StoreInfoData?) {
        if (!isPickerMode()) {
            return
        }
        OpenNativePageHandler.doCallback(mapOf(
            "regionName" to store?.regionName,
                "shopCode" to store?.shopCode,
                "shopAddress" to store?.shopAddress,
                "shopId" to store?.shopId,
                "latitude" to store?.latitude,
                "longitude" to store?.longitude,
                "callbackId" to callbackId))
        activity?.finish()
    }

    /**
     * Rebuilds the state from the current store and visibility with the new detail. preview and
     * isH5 are carried over, so an open image preview and the picker flag survive the refresh.
     */
    private fun applyDetailData(data: ShopDetailExtData) {
        uiState.update { current ->
            presenter.createStoreDetailBottomSheetState(
                current.store,
                current.isVisible,
                data
            ).copy(preview = current.preview, isH5 = current.isH5)
        }
    }

    /**
     * Emits only when the sheet or its preview is visible; otherwise the same state object is
     * kept, so collectors see no change.
     */
    private fun dismissDetailSheet() {
        uiState.update { current ->
            if (current.isVisible || current.preview.isVisible) {
                current.copy(
                    isVisible = false,
                    preview = StoreImagePreviewState()
                )
            } else {
                current
            }
        }
    }

    private fun requestRecommendCount(cityCode: String, adCode: String? = null) {
        // Resets the shown count to 0 before requesting, so an earlier city's number is not left
        // on screen.
        showNearbyCount(0)
        presenter.getCityShopCount(cityCode, adCode)
        LogFacade.info(TAG, "【推荐位置数量-网络请求】，城市代码：$cityCode，行政区代码：$adCode")
    }

    /**
     * Applies the new mode's styles and visibility, then picks what to load from the transition.
     * From "mixed", going to "recommend" only redraws; other modes search again if the dates
     * changed. From "recommend", any other mode searches. From anything else, including the first
     * call with null, non-"store" modes refresh city data and a date change searches. Example:
     * "store" to "recommend" runs requestCityUpdate, and requestStores returns at once.
     */
    private fun switchMode(oldMode: String? = null, dateRangeChanged: Boolean = true) {
        LogFacade.info(TAG, "${oldMode}模式切换到${mode}")
        applyMapMode()
        setSearchText()
        updateCityVisibility()
        updateNearStoreVisibility()
        updateLocateVisibility()

        // Recommend mode keeps no dates or tags, so they are dropped before the branches; the
        // caller computed dateRangeChanged before this reset.
        if (isRecommendMode()) {
            startDate = null
            endDate = null
            clearFilters()
            LogFacade.info(TAG, "推荐模式下时间范围已清空。")
        }

        when (oldMode) {
            "mixed" -> {
                if (mode == "recommend") {
                    refreshMapMarkers()
                    return
                }
                if (dateRangeChanged) {
                    requestStores()
                } else {
                    refreshMapMarkers()
                }
            }

            "recommend" -> {
                if (mode == "recommend") {
                    return
                }
                requestStores()
            }

            else -> {
                if (mode != "store") {
                    requestCityUpdate()
                }
                if (dateRangeChanged) {
                    requestStores()
                }
            }
        }
    }

    /**
     * Builds a fresh MapUiState for each call and assigns marker drawables by mode. "recommend"
     * sets only pageIndex and pageSize with isSelected false; an unknown mode sends all defaults.
     */
    private fun applyMapMode() {
        val ui = MapUiState()
        when (mode) {
            "mixed" -> {
                ui.pageIndex = R.drawable.icon_marker_position_normal
                ui.pageSize = R.drawable.icon_marker_position_selected
                ui.total = R.drawable.icon_marker_store_normal
                ui.count = R.drawable.icon_marker_store_selected
                ui.zoomLevel = R.drawable.icon_marker_flag_ship_store_normal
                ui.maxZoom = R.drawable.icon_marker_flag_ship_store_selected
                ui.keyword = "mixed"
                ui.isSelected = true
            }

            "store" -> {
                ui.total = R.drawable.icon_marker_store_normal
                ui.count = R.drawable.icon_marker_store_selected
                ui.zoomLevel = R.drawable.icon_marker_flag_ship_store_normal
                ui.maxZoom = R.drawable.icon_marker_flag_ship_store_selected
                ui.keyword = "store"
                ui.isSelected = true
            }

            "recommend" -> {
                ui.pageIndex = R.drawable.icon_marker_position_normal
                ui.pageSize = R.drawable.icon_marker_position_selected
                ui.keyword = "recommend"
                ui.isSelected = false
            }
        }
        mapPresenter?.setUiState(ui)
    }

    /**
     * Rebuilds nearStores from the merged lists and maps it in one order, so index i of storeList
     * and infoList describe the same store. Null coordinates become 0.0. Example: flagShip "1"
     * gives flagShipStore true and isSelected true.
     */
    private fun refreshMapMarkers() {
        nearStores.clear()
        nearStores.addAll(mergeStoresForMap())
        val storeList = nearStores.map {
            MapLocation().apply {
                latitude = it.latitude?.let { str -> str.parseDouble() } ?: 0.0
                longitude = it.longitude?.let { str -> str.parseDouble() } ?: 0.0
                type = "store"
                flagShipStore = it.flagShip == "1"
            }
        }
        val infoList = nearStores.map { store ->
            MapSelectionState().apply {
                name = store.shopCode
                address = store.shopName.nonEmptyOrDefault("--")
                isSelected = store.flagShip == "1"
            }
        }
        val recommendList = recommendStores.map {
            MapLocation().apply {
                latitude = it.latitude?.let { str -> str.parseDouble() } ?: 0.0
                longitude = it.longitude?.let { str -> str.parseDouble() } ?: 0.0
                type = "recommend"
            }
        }


        // "mixed" sends both marker groups, "store" only stores, "recommend" only recommendations
        // with -1 as last argument; any other mode draws nothing.
        when (mode) {
            "mixed" -> {
                mapPresenter?.addMarkers(recommendList, storeList, infoList, 0)
            }

            "store" -> {
                mapPresenter?.addMarkers(null, storeList, infoList, 0)
            }

            "recommend" -> {
                mapPresenter?.addMarkers(recommendList, null, null, -1)
            }
        }
    }

    /**
     * Skipped in recommend mode. It searches around mapCenter, not currentLocation, with the
     * current tag ids and an optional signing time range.
     */
    private fun requestStores(isAuto: Boolean? = false) {
        if (isRecommendMode()) {
            LogFacade.info(TAG, "地图当前为推荐模式，跳过门店搜索操作。")
            return
        }
        // takeIf turns an invalid centre into null, so the error branch logs instead of sending a
        // request.
        mapCenter?.takeIf { it.isValid() }.let { location ->
            location?.let {
                // A stored value Y becomes "Y.01.01 00:00:00" and the end value "Y.12.31
                // 23:59:59", covering whole years; a null or blank value leaves that bound null.
                val startTime = startDate?.takeIf { it.isNotBlank() }?.let { "${it}.01.01 00:00:00" }
                val endTime = endDate?.takeIf { it.isNotBlank() }?.let { "${it}.12.31 23:59:59" }
                val options = StoreSearchRequest().apply {
                    this.latitude = it.latitude.toString()
                    this.longitude = it.longitude.toString()
                    signStartTime = startTime
                    signEndTime = endTime
                }
                val tagIds = tags.map {
                    it.id.nonEmptyOrDefault()
                }
                presenter.searchStore(options, tagIds, isAuto)
                LogFacade.infoWithTag(
                    TAG,
                    "【门店搜索-网络请求】，时间范围：(${options.signStartTime}, ${options.signEndTime})，位置：(${options.latitude}, ${options.longitude})，筛选标签：$tagIds，自动展示：${isAuto}",
                    1
                )
            } ?: run {
                LogFacade.error(TAG, "搜索门店失败，位置无效：$mapCenter")
            }
        }
    }

    private fun requestRecommendList(cityCode: String) {
        RecommendListRequest().apply {
            this.cityCode = cityCode
            this.limit = 0
        }.let {
            presenter.fetchRecommendLocations(it, true)
            LogFacade.info(TAG, "【推荐位置列表-网络请求】，城市代码：$cityCode")
        }

    }

    private fun openNavigation(location: Location) {
        locationService.openNavigation(context, location)
    }

    private fun navigateToSearch() {
        // Opens the search page for the mode with the city, the last key and filterType (2 when
        // unset), using request code 2000, which onActivityResult handles.
        val path = if (isRecommendMode()) {
            "/recommended/location/search"
        } else {
            "/store/search/search"
        }

        ARouter.getInstance().build(path)
            .withString("city_code", currentLocation?.cityCode)
            .withString("search_key", searchKey)
            .withInt("filter_type", filterType ?: 2)
            .navigation(activity, 2000)
    }

    /**
     * Back button: with search text it reopens the search page and clears the result; without text
     * it finishes the activity.
     */
    private fun handleSearchBar() {
        val hasSearchText = !searchText.isNullOrEmpty()
        if (hasSearchText) {
            navigateToSearch()
            resetSearch()
        } else {
            // 退出页面
            activity?.finish()
        }
    }

    private fun openCityPicker() {
        hideDialogsExcept()
        ARouter.getInstance().build("/recommended/location/city")
            .withString("key_searched_list", "store_search_list")
            .navigation(activity, REQUEST_PICK_CITY)
    }

    /**
     * Empty strings clear the search; every check uses isNullOrBlank or isNullOrEmpty, so they
     * count as no search. filterType returns to the same default 2 that navigateToSearch sends.
     */
    private fun resetSearch() {
        searchText = ""
        searchKey = ""
        filterType = 2
        lastLocation?.let { last ->
            currentLocation?.let {
                it.longitude = last.longitude
                it.latitude = last.latitude
            }
        }
        refreshSearchUi()
    }

    /**
     * Replaces currentLocation with the flagship's location from the presenter, centres on it, and
     * 300 ms later moves there again with moveMapToSelected.
     */
    private fun handleFlagshipClick() {
        val flagship = flagshipStore ?: run {
            LogFacade.warn(TAG, "flagShipView点击，当前城市暂无旗舰店数据")
            return
        }
        currentLocation = presenter.getStoreLocation(flagship)
        moveMapToCurrent()
        postOnUiThreadDelayed({ moveMapToSelected() }, 300)
        LogFacade.info(TAG, "点击旗舰店：${flagship.shopName}")

    }


    override fun updateSearchParams(extraMap: Map<String, Any?>) {
        // The as String? casts accept a missing key or null but throw ClassCastException for a
        // value of another type.
        fromSource = extraMap["from"] as String?
        callbackId = extraMap["callbackId"] as String?
    }

    override fun bindMap(mapView: MapView?) {
        mapPresenter = mapView
    }

    override fun onMyLocationChanged(location: Location?) {
        if (firstLocate) {
            firstLocate = false
            applyInitialLocation(location)
        }
    }

    /**
     * Every centre change stores the centre and starts a store search, which requestStores skips
     * in recommend mode.
     */
    override fun onMapCenterChanged(location: Location?) {
        if (location == null) {
            LogFacade.warn(TAG, "地图中心点改变回调失败，location 参数为空。")
            return
        }
        mapCenter = location
        LogFacade.infoWithTag(TAG, "地图中心点已改变：经度=${location.longitude}, 纬度=${location.latitude}", 1)
        requestStores()
    }

    private fun applyInitialLocation(location: Location?) {
        // Falls back to defaultLocation when the fix is null or invalid, then centres and looks up
        // the city.
        val useLoc = location?.takeIf { it.isValid() } ?: defaultLocation
        currentLocation = useLoc
        LogFacade.info(TAG, "初次定位成功：$useLoc")
        moveMapToCurrent()
        requestCityUpdate()
    }

    private fun moveMapToCurrent() {
        // Centres at zoom 16 only for a non-null, valid currentLocation; otherwise it logs a
        // warning and the map stays put.
        currentLocation?.takeIf { it.isValid() }?.let {
            val latitude = it.latitude
            val longitude = it.longitude
            mapPresenter?.centerToLocation(it, 16f)
            LogFacade.infoWithTag(
                TAG,
                "地图已移动到选中位置：经度=$longitude, 纬度=$latitude, 地址=${it.address}",
                1
            )
        } ?: LogFacade.warn(TAG, "无法移动到选中的位置,location:${currentLocation}")
    }

    /**
     * A known city uses the stored code directly. Otherwise it reverse geocodes a new Location
     * carrying only the coordinates and continues in onReverseGeocodeResult. refreshRecommendData
     * reads currentLocation.cityCode, so it does not need the cityCode property set after it.
     */
    private fun updateCityInfo() {
        LogFacade.info(TAG, "更新当前城市信息：$currentLocation")
        currentLocation?.let { location ->
            if (location.isValidCity()) {
                binding.cityView.text = location.city
                refreshRecommendData()

                cityCode = location.cityCode
                refreshFlagshipState()
                LogFacade.info(TAG, "使用已知城市代码更新推荐点数量：${location.city}")
            } else {
                val locationService = ServiceLocator.getService(LocationService::class.java)
                locationService.reverseGeocode(
                    Location().apply {
                        this.longitude = location.longitude
                        this.latitude = location.latitude
                    }
                ) { locationList ->
                    onReverseGeocodeResult(locationList)
                }
            }
        }
    }

    /**
     * Takes the first geocode result; an empty list only logs. City fields are copied into the
     * existing currentLocation, so its coordinates stay.
     */
    private fun onReverseGeocodeResult(locationList: List<Location>) {
        val location = locationList.firstOrNull()
        if (location != null) {
            binding.cityView.text = location.city
            currentLocation?.apply {
                this.city = location.city
                this.cityCode = location.cityCode
                this.adCode = location.adCode
            }
            cityCode = location.cityCode
            refreshFlagshipState()
            refreshRecommendData()
            LogFacade.infoWithTag(TAG, "通过经纬度解析到城市：${location.city}", 1)
        } else {
            LogFacade.warn(TAG, "无法通过经纬度解析到城市信息。")
        }
    }

    /**
     * Needs a city code in currentLocation. When the presenter finds a flagship, the button shows,
     * even with search text present, and FlagshipWelcomeDialog.show runs on each such call.
     */
    private fun refreshFlagshipState() {
        val code = currentLocation?.cityCode ?: return
        flagshipStore = presenter.findFlagshipStoreInCity(code)
        val flagship = flagshipStore
        if (flagship != null) {
            binding.flagShipView.visibility = View.VISIBLE
            LogFacade.info(TAG, "当前城市有旗舰店：${flagship.shopName} cityCode: $code")
            FlagshipWelcomeDialog.show(childFragmentManager)
        } else {
            binding.flagShipView.visibility = View.GONE
            LogFacade.info(TAG, "当前城市没有旗舰店 cityCode: $code")
        }
    }

    /**
     * Resolves a tapped marker by exact equality of parsed coordinates, which holds because
     * refreshMapMarkers built the markers from the same strings. The first entry at those
     * coordinates wins. A store tap with no match sets selectedStore to null and shows nothing.
     */
    override fun showMapLocation(location: MapLocation?) {
        if (location == null) return

        if (location.isRecommend) {
            val rec = recommendStores.firstOrNull {
                it.latitude?.let { lat -> lat.parseDouble() } == location.latitude &&
                        it.longitude?.let { lng -> lng.parseDouble() } == location.longitude
            }
            selectedRecommend = rec
            rec?.let { showRecommendDetail() }
        } else {
            selectedStore = nearStores.find {
                it.latitude?.let { lat -> lat.parseDouble() } == location.latitude &&
                        it.longitude?.let { lng -> lng.parseDouble() } == location.longitude
            }
            selectedStore?.let { showSelectedStore() }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.backView.setOnClickListener {
            handleSearchBar()
        }
        binding.searchInputView.setOnClickListener(object : ThrottledClickListener() {
            override fun onValidClick(v: View?) {
                openSearchAndRefresh()
            }
        })
        binding.cityLayout.setOnClickListener {
            openCityPicker()
        }
        binding.filterLayout.setOnClickListener {
            showFilterDialog()
        }
        binding.clearView.setOnClickListener {
            resetSearch()
        }
        binding.mapLayerView.setOnClickListener {
            toggleLayerPanel()
        }
        // Sends the whole currentLocation as JSON to the recommendation list; nothing happens
        // while it is null.
        binding.recommendationCountLayout.setOnClickListener {
            currentLocation?.let {
                ARouter.getInstance().build("/recommended/location/list")
                    .withString("city_data", JSON.toJSONString(it))
                    .withString("page_from", "/shop/map/search")
                    .navigation(activity)
            }
        }
        // This button clears the map's markers through mapPresenter; it does not recentre.
        binding.locateCurrentView.setOnClickListener {
            mapPresenter?.clearMarkers()
        }
        binding.storeListView.setOnClickListener {
            handleStoreListClick()
        }
        binding.flagShipView.setOnClickListener(object : ThrottledClickListener() {
            override fun onValidClick(v: View?) {
                handleFlagshipClick()
            }
        })
    }

    override fun afterViewsCreated() {
        super.afterViewsCreated()
        // Creates and attaches the presenter here, so presenter use must come after this point.
        presenter = StoreSearchPresenter()
        presenter.attachView(this)
        presenter.loadFilterTree()
        presenter.fetchFlagshipStores()
    }

    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter.initialize()
    }

    override fun initData() {
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToParent is false, so the returned root is not yet added to container.
        binding = FragmentStoreSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Code 1001 replaces currentLocation with the picked city and refreshes. Code 2000 needs data;
     * a missing filter_type reads as -1, so only an explicit 2 is treated as a store and anything
     * else as a place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_CITY) {
            data?.getStringExtra("key_picked_city")?.let {
                currentLocation = JSON.parseObject(it).toJavaObject(Location::class.java)
                onCityPicked()
            }
        } else if (requestCode == 2000 && data != null) {
            searchKey = data.getStringExtra("search_key")
            filterType = data.getIntExtra("filter_type", -1)
            if (filterType == 2) {
                data.getStringExtra("search_data")?.let { dataString -> applyPickedStore(dataString) }
            } else {
                data.getStringExtra("search_data")?.let { dataString -> applyPickedLocation(dataString) }
            }
        }
    }

    override fun onDestroyView() {
        // Hides the sheet before the view goes, so uiState does not keep it visible for a
        // recreated view.
        dismissDetailSheet()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touches are not consumed by the root view
        view.setOnTouchListener { _, _ -> false }
    }

    private fun showFilterDialog() {
        updateFilterPanel(isOpen = true)
    }

    private fun openSearchAndRefresh() {
        hideDialogsExcept()
        navigateToSearch()
        // resetSearch runs 1000 ms later, after navigateToSearch has already sent searchKey and
        // filterType.
        postOnUiThreadDelayed({ resetSearch() }, 1000)
    }

    private fun toggleLayerPanel() {
        // Tapping while the layer panel is open closes all panels. Otherwise only that panel is
        // shown, seeded with the current mode and timeTag.
        if (binding.mapLayerDialog.isOpening) {
            hideDialogsExcept(isAnim = false)
        } else {
            // 如果不是打开状态 就显示
            hideDialogsExcept(binding.mapLayerDialog)
            binding.mapLayerDialog.initSelection(mode, timeTag)
        }
    }

    private fun handleStoreListClick() {
        // Any active tag opens the filtered list; otherwise the near list opens. Both read
        // nearbyStores.
        if (tags.isNotEmpty()) {
            showFilteredStoresDialog(isOpen = true)
        } else {
            showNearStoresDialog(isOpen = true)
        }
    }

    /**
     * isOpen true is the tap path: an open panel closes, and a closed one opens with current
     * filters and tags. isOpen false is the data path from updateFilter.
     */
    private fun updateFilterPanel(isOpen: Boolean = true) {
        if (isOpen) {
            if (binding.filterDialog.isOpening) {
                hideDialogsExcept(isAnim = false)
                return
            }
        }
        if (isOpen) {
            hideDialogsExcept(binding.filterDialog)
            binding.filterDialog.setFilterData(filters, tags, true)
        } else {
            // isOpening turns true only once the panel has slid in: filters that come while it slides fill it too
            if (binding.filterDialog.isOpening || binding.filterDialog.visibility == View.VISIBLE) {
                binding.filterDialog.setFilterData(filters, tags, false)
            }
        }
    }

    /**
     * With isOpen true, a second tap on an open panel closes everything. With false, used when new
     * data arrives, the other panels are hidden and the items replaced.
     */
    private fun showNearStoresDialog(isOpen: Boolean = false) {
        if (binding.nearStoresDialog.isOpening && isOpen) {
            hideDialogsExcept(isAnim = false)
            return
        }
        hideDialogsExcept(binding.nearStoresDialog)
        binding.nearStoresDialog.setItems(nearbyStores)
    }

    private fun showFilteredStoresDialog(isOpen: Boolean = false) {
        if (binding.filteredStoresDialog.isOpening && isOpen) {
            hideDialogsExcept(isAnim = false)
            return
        }
        hideDialogsExcept(binding.filteredStoresDialog)
        // Passes a copy, so later clears of nearbyStores do not change the list the panel holds.
        binding.filteredStoresDialog.showStores(nearbyStores.toMutableList(), tags)
    }

    /**
     * Returns nearby stores plus flagship stores whose shopId is not among them, nearby first.
     * Entries are keyed by shopId, so stores sharing an id, null included, collapse into one.
     * Example: nearby ids [1, 2] and flagship ids [2, 3] give [1, 2, 3] with mergedCount 1.
     */
    private fun mergeStoresForMap(): List<StoreInfoData> {
        if (flagshipStores.isEmpty()) {
            LogFacade.debug(TAG, "mergeStoresForMap 没有旗舰店数据，直接返回附近门店列表")
            return nearbyStores.toList()
        }

        if (nearbyStores.isEmpty()) {
            LogFacade.debug(TAG, "mergeStoresForMap 没有附近门店数据，返回旗舰店列表")
            return flagshipStores.toList()
        }

        val nearbyIds = nearbyStores.mapNotNull { it.shopId }.toSet()
        val allShopMap = nearbyStores.associateBy { it.shopId }.toMutableMap()
        var mergedCount = 0
        flagshipStores.forEach {
            if (!nearbyIds.contains(it.shopId)) {
                allShopMap[it.shopId] = it
                mergedCount++
            }
        }
        val mergedVoList = allShopMap.values.toList()

        LogFacade.info(
            TAG,
            "mergeStoresForMap 合并完成: 附近门店=${nearbyStores.size}个, 旗舰店=${flagshipStores.size}个,  新增=${mergedCount}个, 最终=${mergedVoList.size}个"
        )

        return mergedVoList
    }

    /**
     * Expired entries are removed only on read. Example: stored at time T, a read at T+600001 ms
     * removes it and returns null, while a read at exactly T+600000 ms still returns the data.
     */
    private fun getCachedDetail(shopId: String): ShopDetailExtData? {
        val cached = detailCache[shopId] ?: return null
        val expired = System.currentTimeMillis() - cached.timestamp > cacheTtlMillis
        return if (expired) {
            detailCache.remove(shopId)
            null
        } else {
            cached.data
        }
    }

    /**
     * Hides each of the five panels that is not visibleDialog, compared by identity; null hides
     * them all. Unless clearBottom is true, the detail sheet closes too, which is why
     * showSelectedStore passes true.
     */
    private fun hideDialogsExcept(
        visibleDialog: View? = null,
        isAnim: Boolean = true,
        clearBottom: Boolean = false
    ) {
        if (!clearBottom) dismissDetailSheet()
        listOf(
            binding.nearStoresDialog,
            binding.filteredStoresDialog,
            binding.filterDialog,
            binding.mapLayerDialog,
            binding.recommendInfoView
        ).forEach { dialog ->
            if (dialog !== visibleDialog) {
                dialog.hideAnimation(isAnim)
            }
        }
    }

    override fun showNearbyCount(count: Int) {
        binding.recommendationCountView.text = count.toString()
        LogFacade.info(TAG, "更新推荐位置数量为：$count")
    }

    /**
     * Uses moveToLocation rather than centerToLocation, and does nothing while either object is
     * null.
     */
    private fun moveMapToSelected() {
        currentLocation?.let { mapPresenter?.moveToLocation(it) }
    }

    private fun showRecommendDetail() {
        hideDialogsExcept(binding.recommendInfoView)
        binding.recommendInfoView.updateData(selectedRecommend)
    }

    /**
     * Keeps the sheet while hiding the panels, then shows a basic sheet before any detail exists.
     * Detail comes at once from an unexpired cache entry, or later from
     * presenter.getShopDetailExt; a blank shopId skips both.
     */
    private fun showSelectedStore() {
        hideDialogsExcept(isAnim = true, clearBottom = true)
        val store = selectedStore ?: return
        uiState.value = presenter.createStoreDetailBottomSheetState(
            store,
            true,
            null
        ).copy(isH5 = isPickerMode())
        val shopId = store.shopId
        if (!shopId.isNullOrBlank()) {
            val cached = getCachedDetail(shopId)
            if (cached != null) {
                applyDetailData(cached)
            } else {
                presenter.getShopDetailExt(shopId)
            }
        }
    }

    /**
     * Every non-null response is cached, but applied only if the sheet is still open on this
     * shopId and selectedStore has the same id. Example: tap A, then B before A's detail returns;
     * A's data is cached and B's sheet is untouched.
     */
    override fun showStoreDetail(shopId: String, data: ShopDetailExtData?) {
        if (data != null) {
            detailCache[shopId] = CachedShopDetailExt(data, System.currentTimeMillis())
        }
        val state = uiState.value
        val currentShopId = state.store.shopId
        val isShowingShop = !currentShopId.isNullOrBlank() && currentShopId == shopId && state.isVisible
        val isSelectedShop = selectedStore?.shopId == shopId
        if (data != null && isShowingShop && isSelectedShop) {
            applyDetailData(data)
        }
    }

    private fun applyBottomMargin(bottomMargin: Int) {
        binding.dashboardLayout.visibility= View.VISIBLE
        binding.dashboardLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.bottomMargin = bottomMargin + DisplayUtils.dpToPxInt(12)
        }
    }

    private fun resetBottomMargin() {
        binding.dashboardLayout.visibility= View.VISIBLE
        binding.dashboardLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.bottomMargin = DisplayUtils.dpToPxInt(105)
        }
    }

    /**
     * Null and empty both leave the filter tree empty; the panel is refilled only if it is
     * showing.
     */
    override fun updateFilter(filterVos: List<StoreFilterData>?) {
        filters.clear()
        LogFacade.info(TAG, "清空筛选条件列表。")
        filterVos?.let {
            if (it.isNotEmpty()) {
                filters.addAll(it)
                LogFacade.info(TAG, "更新筛选条件列表，共 ${it.size} 条筛选条件。")
            } else {
                LogFacade.info(TAG, "未收到新的筛选条件。")
            }
        } ?: run {
            LogFacade.info(TAG, "未收到新的筛选条件。")
        }
        updateFilterPanel(isOpen = false)
    }

    /**
     * Replaces the flagship list, then refreshes the city's flagship button and redraws markers,
     * since mergeStoresForMap adds these stores to the map.
     */
    override fun onFlagshipStoresUpdated(flagshipStores: List<StoreInfoData>) {
        LogFacade.info(TAG, "onFlagshipStoresUpdated 收到${flagshipStores.size}个旗舰店数据")

        this.flagshipStores.clear()
        this.flagshipStores.addAll(flagshipStores)

        refreshFlagshipState()
        refreshMapMarkers()
    }

    override fun updateNearStoreList(storeList: List<StoreInfoData>?) {
        updateNearbyStores(storeList)
        // 弹窗已经打开时，自动刷新一次
        if (binding.nearStoresDialog.isOpening) {
            LogFacade.info(TAG, "附近门店弹窗正在打开，刷新门店列表。")
            showNearStoresDialog()
        } else {
            LogFacade.info(TAG, "附近门店数据已更新，但弹窗未打开。")
        }
    }

    /**
     * autoShow true, or an already open filtered panel, shows the new list; otherwise only the
     * markers change.
     */
    override fun updateFilterStoreList(data: List<StoreInfoData>?, autoShow: Boolean?) {
        updateNearbyStores(data)

        // 只有在需要自动弹出 或 弹窗已经打开 时才刷新
        val isDialogOpen = binding.filteredStoresDialog.isOpening

        if (autoShow == true || isDialogOpen) {
            LogFacade.info(TAG, "筛选门店弹窗刷新，自动弹出: $autoShow, 当前状态: $isDialogOpen")
            showFilteredStoresDialog()
        } else {
            LogFacade.info(TAG, "筛选门店列表已更新，但未触发弹窗刷新。")
        }
    }

    /**
     * Null and empty both clear the recommend markers; the redraw runs in every case.
     */
    override fun displayNearbyRecommendations(recommendList: List<RecommendDetailData>?) {
        recommendStores.clear()
        if (!recommendList.isNullOrEmpty()) {
            recommendStores.addAll(recommendList)
            LogFacade.info(TAG, "地图上显示了 ${recommendStores.size} 个推荐点位。")
        } else {
            LogFacade.info(TAG, "没有可显示的推荐点位。")
        }
        refreshMapMarkers()
    }

    /**
     * Drops results and tags and resets the badge, but neither redraws markers nor searches again.
     */
    private fun clearFilters() {
        nearbyStores.clear()
        tags.clear()
        updateFilterBadge()
        LogFacade.info(TAG, "筛选条件和搜索结果已重置。")
    }

    /**
     * Example: three tags show "·3" in red with the red arrow; zero tags hide the count and
     * restore the dark text and black arrow.
     */
    private fun updateFilterBadge() {
        val count = tags.size
        if (count > 0) {
            binding.filterView.setTextColor(Color.parseColor("#FC3F41"))
            binding.filterArrowView.setImageResource(R.drawable.icon_down_arrow_red)
            binding.filterCountView.visibility = View.VISIBLE
            binding.filterCountView.text = "·$count"
        } else {
            binding.filterView.setTextColor(Color.parseColor("#161C27"))
            binding.filterArrowView.setImageResource(R.drawable.icon_down_arrow_black)
            binding.filterCountView.visibility = View.GONE
        }

        LogFacade.infoWithTag(TAG, if (count > 0) "筛选条件已更新，共 $count 个筛选条件。" else "筛选条件已清空。", 1)
    }

    /**
     * Copies the list and redraws markers. An entry that matches pickedStore by latitude,
     * longitude and shopCode strings moves to the end; with several matches, the last one moves.
     * Example: [A, B, C] with B matching becomes [A, C, B]; a single-store list stays as is.
     */
    private fun updateNearbyStores(storeList: List<StoreInfoData>?) {
        nearbyStores.clear()
        if (!storeList.isNullOrEmpty()) {
            var newIndex = -1
            storeList.forEachIndexed { index, newStore ->
                val picked = pickedStore
                if (picked != null &&
                    picked.latitude == newStore.latitude &&
                    picked.longitude == newStore.longitude &&
                    picked.shopCode == newStore.shopCode) {
                    newIndex = index
                }
                nearbyStores.add(newStore)
            }
            if (nearbyStores.size > 1 && newIndex > -1) {
                nearbyStores.add(nearbyStores.removeAt(newIndex))
                LogFacade.info(TAG, "已调整搜索门店到列表末尾：${pickedStore?.shopName}")
            }
            LogFacade.info(TAG, "更新地图门店标记点，共 ${nearbyStores.size} 个门店。")
            refreshMapMarkers()
        } else {
            LogFacade.info(TAG, "没有新的门店数据，清空地图标记点。")
            refreshMapMarkers()
        }
    }
}
