/*
 * Shows the stores found for a phone number as map markers and opens a Compose bottom sheet with
 * details for a tapped marker. readExtraData keeps the phone, and afterViewsCreated creates the
 * presenter and starts the search. The results arrive through updateSearchStoreList, which
 * rebuilds the markers. A tapped marker reaches showMapLocation, which picks the matching store
 * and builds the sheet state; extended details come from a timed cache or from the presenter,
 * which answers through showStoreDetail. uiState is shared by the sheet, the event handler and a
 * lifecycle collector that clears the selected marker when the sheet hides.
 */
package com.elsazo.omp.modules.store.contract

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.elsazo.log.LogFacade
import com.elsazo.omp.R
import com.elsazo.omp.base.EmptyViewFragment
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.kt.parseDouble
import com.elsazo.omp.databinding.ContractPersonMapBinding
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.map.MapLocation
import com.elsazo.omp.modules.map.MapSelectionState
import com.elsazo.omp.modules.map.contact.MapUiState
import com.elsazo.omp.modules.map.contact.MapView
import com.elsazo.omp.modules.map.contact.MapViewCallback
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.modules.store.compose.StoreDetailBottomSheet
import com.elsazo.omp.modules.store.compose.StoreComposeEvent
import com.elsazo.omp.modules.store.compose.StoreDetailBottomSheetState
import com.elsazo.omp.modules.store.compose.StoreImagePreviewState
import com.elsazo.omp.modules.store.contract.contact.ContractPersonSearchPresenter
import com.elsazo.omp.modules.store.contract.contact.StoreSearchListView
import com.elsazo.omp.modules.store.listener.StoreListener
import com.elsazo.omp.modules.store.model.ShopDetailExtData
import com.elsazo.omp.modules.store.model.StoreInfoData
import com.elsazo.service.ServiceLocator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class ContractPersonSearchFragment : EmptyViewFragment(), StoreSearchListView, MapViewCallback {
    /**
     * Cache entry that pairs the details with the wall-clock time they were stored;
     * getCachedShopDetail compares that time against cacheTtlMillis.
     */
    private data class CachedShopDetailExt(
        val data: ShopDetailExtData,
        val timestamp: Long,
    )

    private lateinit var binding: ContractPersonMapBinding

    /**
     * The current search results; markers are built from this list in order, and showMapLocation
     * finds a tapped marker's store here by its coordinates.
     */
    private val stores = mutableListOf<StoreInfoData>()
    /**
     * Sole state of the bottom sheet, starting hidden with an empty store; it is kept in the
     * fragment rather than the view, so it survives view recreation.
     */
    private val uiState = MutableStateFlow(
        StoreDetailBottomSheetState(
            false, StoreInfoData(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), StoreImagePreviewState(), null
        )
    )
    private lateinit var presenter: ContractPersonSearchPresenter
    /**
     * Keyed by shopId; an expired entry is removed only when getCachedShopDetail reads it, and
     * nothing else clears the map.
     */
    private val shopDetailCache = mutableMapOf<String, CachedShopDetailExt>()
    private val cacheTtlMillis = TimeUnit.MINUTES.toMillis(10)
    /**
     * Set by readExtraData and read once in afterViewsCreated to start the phone search.
     */
    private var pendingPhone: String? = null

    private val locationService: LocationService =
        ServiceLocator.getService(LocationService::class.java)


    /**
     * Set through bindMap; every map call goes through ?., so calls made before binding are
     * dropped without effect.
     */
    private var mapPresenter: MapView? = null
    private var selectedStore: StoreInfoData? = null
    /**
     * Holds the sheet visibility from the previous uiState emission, so the collector can detect a
     * change from visible to hidden.
     */
    private var storeLoading: Boolean = false

    /**
     * Center used by moveMapToLocation when the view is first set up.
     */
    private val defaultLocation = Location().apply {
        latitude = 39.909187
        longitude = 116.397455
        cityCode = "010"
        city = "北京市"
    }
    private val storeListener = object : StoreListener {

        override fun onStoreClick(data: StoreInfoData?) {
            data?.h5JumpUrl?.let { RouteDispatcher.route(it) }
        }

        override fun onAddressClick(location: Location) {
            navigateToLocation(location)
        }

        override fun onStoreDetailClick(data: StoreInfoData?) {
        }
    }

    companion object {
        const val TAG = "ContractPersonSearchFragment"

    }

    override fun getPageName(): String {
        return "ContractPersonSearchPage"
    }

    override fun updateSearchStoreList(list: MutableList<StoreInfoData>?) {
        updateStores(list)
    }

    /**
     * Only the "data" key is read; if it is missing, pendingPhone stays null and no search is
     * started.
     */
    fun readExtraData(extra: Map<String, String>) {
        pendingPhone = extra["data"]
    }

    override fun bindMap(mapView: MapView?) {
        mapPresenter = mapView
    }

    override fun initData() {
    }

    override fun initView() {
        setupStoreDetailBottomSheet()
        configureMarkerStyle()
        // Deferred through postOnUiThread; if no map is bound by then, the map is not moved.
        postOnUiThread { moveMapToLocation() }
    }

    override fun initListener() {
        super.initListener()
        binding.topBarLayout.setOnClickListener {
            closeFragment()
        }
    }

    override fun onMyLocationChanged(location: Location?) {
    }

    override fun onMapCenterChanged(location: Location?) {
    }

    override fun showMapLocation(location: MapLocation?) {
        if (location == null) return
        // Takes the first store whose parsed coordinates exactly equal the marker's, so two stores
        // at the same point always resolve to the earlier one.
        val targetStore = stores.firstOrNull { store ->
            store.latitude?.parseDouble() == location.latitude &&
                    store.longitude?.parseDouble() == location.longitude
        }
        // With no match, selectedStore becomes null and the sheet keeps whatever state it had.
        selectedStore = targetStore
        if (targetStore != null) {
            loadSelectedStoreDetail()
        }
    }

    override fun afterViewsCreated() {
        super.afterViewsCreated()
        presenter = ContractPersonSearchPresenter()
        presenter.attachView(this)
        // readExtraData must run before this point, or the phone search is skipped.
        pendingPhone?.let { presenter.searchStoresByPhone(it) }
    }

    override fun onDestroyView() {
        // uiState outlives the view, so visibility and preview are reset here before the view is
        // torn down.
        clearStoreDetail()
        super.onDestroyView()
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = ContractPersonMapBinding.inflate(inflater, parent, false)
        return binding.root
    }

    private fun navigateToLocation(location: Location) {
        locationService.openNavigation(context, location)
    }

    private fun handleStoreDetailIntent(event: StoreComposeEvent) {
        // Close hides the sheet, Navigate opens navigation to the presenter's location for the
        // selected store, and Detail routes to its h5JumpUrl. The two preview events open the
        // image preview at the given index or reset it.
        when (event) {
            is StoreComposeEvent.CloseEvent -> clearStoreDetail()
            is StoreComposeEvent.NavigateEvent -> selectedStore?.let { storeListener.onAddressClick(presenter.getStoreLocation(it)) }
            is StoreComposeEvent.DetailEvent -> storeListener.onStoreClick(selectedStore)
            is StoreComposeEvent.PreviewImageEvent -> uiState.update {
                it.copy(preview = StoreImagePreviewState(isVisible = true, currentIndex = event.index))
            }

            is StoreComposeEvent.ClosePreview -> uiState.update {
                it.copy(preview = StoreImagePreviewState())
            }
        }
    }

    private fun closeFragment() {
        activity?.finish()
    }

    private fun moveMapToLocation() {
        mapPresenter?.centerToLocation(defaultLocation, 4.5f)
    }

    private fun configureMarkerStyle() {
        // The marker type in refreshMapMarkers and the argument to clearSelectedMarker use the
        // same "store" string as this keyword.
        val uiStates = MapUiState().apply {
            total = R.drawable.icon_marker_store_normal
            count = R.drawable.icon_marker_store_selected
            keyword = "store"
            isSelected = true
        }
        mapPresenter?.setUiState(uiStates)
    }

    private fun setupStoreDetailBottomSheet() {
        binding.storeDetailBottomSheet.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by uiState.collectAsState()
                StoreDetailBottomSheet(
                    state = state, onIntent = ::handleStoreDetailIntent
                )
            }
        }

        // Runs only while the view is at least STARTED and restarts on each start; StateFlow
        // replays its current value, so storeLoading is refreshed on restart.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Clear the selected store marker once the bottom sheet gets hidden.
                uiState.collect { state ->
                    val previous = storeLoading
                    storeLoading = state.isVisible
                    // Example: the sheet is shown, so storeLoading is true; a Close event emits
                    // isVisible false, previous is true, and the selected marker is cleared.
                    if (previous && !state.isVisible) {
                        mapPresenter?.clearSelectedMarker(true, "store")
                    }
                }
            }
        }
    }

    private fun refreshMapMarkers() {
        // Locations and selection states are built index-aligned from stores; a missing coordinate
        // becomes 0.0 and shop names pass through nonEmptyOrDefault with "--".
        mapPresenter?.addMarkers(
        null, stores.map {
            MapLocation().apply {
                latitude = it.latitude?.parseDouble() ?: 0.0
                longitude = it.longitude?.parseDouble() ?: 0.0
                type = "store"
            }
        },
        stores.map {
            MapSelectionState().apply {
                    name = it.shopCode
                    address = it.shopName.nonEmptyOrDefault("--")
                }
            },
            -1)
    }

    private fun loadSelectedStoreDetail() {
        val store = selectedStore ?: return
        // Opens the sheet at once with the basic store data and no extended detail, so something
        // shows while the detail loads.
        uiState.value = presenter.createStoreDetailBottomSheetState(store, true, null)
        val shopId = store.shopId
        if (!shopId.isNullOrBlank()) {
            // A cache hit is applied directly and skips the request; a null or blank shopId leaves
            // the sheet without extended detail.
            getCachedShopDetail(shopId)?.let { detail ->
                applyShopDetail(detail)
                return
            }
            presenter.getShopDetailExt(shopId)
        }
    }

    private fun getCachedShopDetail(shopId: String): ShopDetailExtData? {
        val cached = shopDetailCache[shopId] ?: return null
        // Example: an entry stored at t=0 is served up to t=600000 ms inclusive; a read at 600001
        // ms removes it and returns null.
        return if (System.currentTimeMillis() - cached.timestamp <= cacheTtlMillis) {
            cached.data
        } else {
            shopDetailCache.remove(shopId)
            null
        }
    }

    private fun applyShopDetail(data: ShopDetailExtData) {
        // Rebuilds the state from the current store and visibility with the new detail, but keeps
        // the preview so an open image preview is not reset.
        uiState.update { currentState ->
            presenter.createStoreDetailBottomSheetState(
                currentState.store,
                currentState.isVisible,
                data,
            ).copy(
                preview = currentState.preview
            )
        }
    }

    private fun clearStoreDetail() {
        uiState.update { state ->
            if (!state.isVisible && !state.preview.isVisible) {
                return@update state
            }
            state.copy(
                isVisible = false,
                preview = StoreImagePreviewState()
            )
        }
    }

    private fun updateStores(list: MutableList<StoreInfoData>?) {
        // Replaces the list instead of merging it, so a null or empty result removes all markers.
        stores.clear()
        list?.let {
            stores.addAll(it)
        }
        if (stores.isEmpty()) {
            LogFacade.info(TAG, "没有新的门店数据，清空地图标记。")
        }
        LogFacade.info(TAG, "更新地图门店标记点，共 ${stores.size} 个门店。")
        refreshMapMarkers()
    }

    override fun showStoreDetail(shopId: String, detail: ShopDetailExtData?) {
        // A null detail is neither cached nor applied, so the next selection of that shop requests
        // it again.
        if (detail != null) {
            shopDetailCache[shopId] =
                CachedShopDetailExt(detail, System.currentTimeMillis())
        }
        val isCurrentVisible =
            uiState.value.store.shopId?.isNotBlank() == true && uiState.value.store.shopId == shopId &&
                    uiState.value.isVisible
        // Detail is applied only while the sheet still shows this shop and it is still the
        // selected one; a late answer for an earlier store only fills the cache.
        val isSelectedStore = selectedStore?.shopId == shopId
        if (detail != null && isCurrentVisible && isSelectedStore) {
            applyShopDetail(detail)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to each child fragment after the default handling.
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }
}
