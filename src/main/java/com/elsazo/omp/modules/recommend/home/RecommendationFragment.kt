/*
 * Drives a map page of recommended shops: the first location fix, or a fixed fallback, becomes
 * currentLocation, its city is resolved and a shop count is requested, and each map-center change
 * requests the shops near the new center. The presenter created in afterViewsCreated gets this
 * fragment as its view. Nearby results are kept in shopList and turned into map markers, and
 * tapping a marker finds its shop again by coordinates and opens the detail sheet. Two bottom
 * sheets, the detail dialog and the shop list, are shown one at a time and move the dashboard's
 * bottom margin. City, search, list, detail and upload screens are opened for a result, and
 * onActivityResult routes each request code back into location, city and search-bar updates.
 */
package com.elsazo.omp.modules.recommend.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.elsazo.log.LogFacade
import com.elsazo.omp.R
import com.elsazo.omp.base.EmptyViewFragment
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.widget.pop.BaseBottomView
import com.elsazo.omp.databinding.FragmentRecommonedBinding
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.map.MapLocation
import com.elsazo.omp.modules.map.contact.MapUiState
import com.elsazo.omp.modules.map.contact.MapView
import com.elsazo.omp.modules.map.contact.MapViewCallback
import com.elsazo.omp.modules.recommend.home.contact.RecommendContactPresenter
import com.elsazo.omp.modules.recommend.home.contact.RecommendHomeView
import com.elsazo.omp.modules.recommend.home.contact.RecommendNearbyView
import com.elsazo.omp.modules.recommend.list.model.net.RecommendListRequest
import com.elsazo.omp.modules.recommend.model.RecommendDetailData
import com.elsazo.omp.modules.recommend.view.RecommendDetailDialog
import com.elsazo.omp.modules.recommend.view.ShopListBottomView
import com.elsazo.service.ServiceLocator

class RecommendationFragment : EmptyViewFragment(), RecommendNearbyView, MapViewCallback {
    /**
     * Set through bindMap. Every map call uses a safe call, so until a map is bound, marker,
     * center and UI-state updates are skipped without notice.
     */
    private var mapPresenter: MapView? = null
    /**
     * Lateinit, so it must be set in afterViewsCreated before requestRecommendList or
     * requestRecommendCount run.
     */
    private lateinit var presenter: RecommendHomeView

    override fun getPageName(): String = "ControlFragmentPage"

    /**
     * The location the page works from. The first fix sets it, a picked city replaces it, and
     * search results and city resolution edit it in place; city, count, list and search requests
     * all read it.
     */
    private var currentLocation: Location? = null
    /**
     * The map's current center and the only input to the nearby-shop request; it is kept apart
     * from currentLocation.
     */
    private var centerLocation: Location? = null

    /**
     * Address shown in the search box. Null or empty means no active search, which decides the
     * whole search-bar layout and what the back button does.
     */
    private var searchText: String? = null
    /**
     * Key returned by the search screen and passed back to it the next time it is opened.
     */
    private var searchKey: String? = null

    private var selectedShop: RecommendDetailData? = null
    /**
     * Last nearby result set. Markers are built from it, and showMapLocation searches it to map a
     * tapped marker back to its shop.
     */
    private var shopList: List<RecommendDetailData>? = null
    private lateinit var binding: FragmentRecommonedBinding

    /**
     * Only the first location fix sets up the page. Later onMyLocationChanged calls are ignored.
     */
    private var firstLocate = true
    override fun bindMap(map: MapView?) {
        mapPresenter = map
    }

    override fun initData() {

    }

    /**
     * Fallback used when the first fix is null or invalid. This same instance becomes
     * currentLocation, so later in-place edits to currentLocation change it too.
     */
    private val defaultLocation = Location().also {
        it.latitude = 39.909187
        it.longitude = 116.397455
        it.cityCode = "010"
        it.city = "北京市"
    }

    override fun onMyLocationChanged(location: Location?) {
        if (firstLocate) {
            firstLocate = false
            onInitialLocation(location)
        }
    }

    override fun showMapLocation(location: MapLocation?) {
        // Markers carry no shop id, so the shop is found by exact equality of its parsed
        // coordinates with the marker's. With duplicate coordinates the first match wins; with no
        // match selectedShop becomes null and the dialog is still updated.
        val item = shopList?.find { it.latitude?.toDoubleOrNull() == location?.latitude && it.longitude?.toDoubleOrNull() == location?.longitude }
        selectedShop = item
        showDetailDialog()
    }

    override fun initListener() {
        super.initListener()
        binding.backView.setOnClickListener {
            goBack()
        }
        binding.searchInputView.setOnClickListener {
            onSearchBoxClick()
        }
        binding.clearView.setOnClickListener {
            clearSearch()
        }
        binding.cityView.setOnClickListener {
            openCityPicker()
        }
        binding.recommendationCountLayout.setOnClickListener {
            openList()
        }
        binding.locateCurrentView.setOnClickListener {
            // Only clears markers; the map is not recentered here.
            mapPresenter?.clearMarkers()
        }
        binding.storeListView.setOnClickListener {
            toggleShopList()
        }
        binding.addShopLayout.setOnClickListener {
            openUpload()
        }
        binding.shopListView.onBottomViewListener = createBottomViewListener()
        binding.shopListView.listener = createShopListListener()
        // Only the detail dialog passes true, so closing it also clears the selected recommend
        // marker.
        binding.recommendDialog.onBottomViewListener = createBottomViewListener(true)
        binding.recommendDialog.listener = createDialogListener()
    }

    override fun afterViewsCreated() {
        super.afterViewsCreated()
        presenter = RecommendContactPresenter()
        presenter.attachView(this)
    }

    override fun initView() {
        // Goes through mapPresenter, so it does nothing if no map has been bound yet.
        addPositionMarker()
    }

    private fun adjustBottomMargin(offset: Int) {
        binding.dashboardLayout.visibility = View.VISIBLE
        binding.dashboardLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The dashboard sits 12dp above the sheet. For a 600px sheet at density 3 the margin
            // becomes 600 + 36 = 636px.
            bottomMargin = offset + dpToPxInt(12)
        }
    }

    override fun displayNearbyRecommendations(locationList: List<RecommendDetailData>?) {
        shopList = locationList
        // Entries whose latitude or longitude is missing or does not parse get no marker but stay
        // in shopList. A null list gives an empty marker list.
        val markerList = locationList?.mapNotNull {
            val latitude = it.latitude?.toDoubleOrNull()
            val longitude = it.longitude?.toDoubleOrNull()
            if (latitude == null || longitude == null) {
                null
            } else {
                MapLocation().apply {
                    this.latitude = latitude
                    this.longitude = longitude
                    this.type = "recommend"
                }
            }
        } ?: emptyList()
        mapPresenter?.addMarkers(markerList, null, null, -1)
        LogFacade.debug(TAG, "已更新附近推荐点位数量：${markerList.size}", 1)
    }

    /**
     * With no excludeView both sheets are hidden. The animated flag is negated before it reaches
     * hideAnimation.
     */
    private fun hideOtherBottomViews(excludeView: View? = null, animated: Boolean = true) {
        val bottomViews = mutableListOf(
            binding.recommendDialog,
            binding.shopListView
        )
        bottomViews.forEach { bottomView ->
            if (bottomView != excludeView) {
                (bottomView as? BaseBottomView)?.hideAnimation(!animated)
            }
        }
    }

    /**
     * Keeps the dashboard in step with a sheet: hidden while the sheet starts or pauses, lifted
     * above it at its height once shown, and put back at the resting margin when it stops.
     */
    private fun createBottomViewListener(
        restoreDataOnStop: Boolean = false
    ): BaseBottomView.BottomViewListener {
        return object : BaseBottomView.BottomViewListener {
            override fun onShown(height: Int) {
                adjustBottomMargin(height)
            }

            override fun onPause() {
                binding.dashboardLayout.visibility = View.INVISIBLE
            }

            override fun onStart() {
                binding.dashboardLayout.visibility = View.INVISIBLE
            }

            override fun onStop() {
                resetBottomMargin()
                if (restoreDataOnStop) {
                    mapPresenter?.clearSelectedMarker(true, "recommend")
                }
            }
        }
    }


    /**
     * A picked location opens navigation, and a non-null audit id opens the detail screen for a
     * REQUEST_DETAIL result. A null id does nothing.
     */
    private fun createDialogListener() = object : RecommendDetailDialog.Listener {

        override fun onLocationSelected(data: Location) {
            openNavigation(data)
        }

        override fun onDetailAction(shopLocationAuditId: String?) {
            shopLocationAuditId?.let {
                ARouter.getInstance().build("/recommended/location/info")
                    .withString("shopId", shopLocationAuditId)
                    .navigation(activity, REQUEST_DETAIL)
            }
        }
    }

    /**
     * The bottom button opens upload, and a non-null audit id opens the same detail screen that
     * the dialog opens.
     */
    private fun createShopListListener() = object : ShopListBottomView.ShopListListener {
        override fun onBottomButtonClick() {
            openUpload()
        }

        override fun onLocationSelected(locationAuditId: String?) {
            locationAuditId?.let {
                ARouter.getInstance().build("/recommended/location/info")
                    .withString("shopId", locationAuditId)
                    .navigation(activity, REQUEST_DETAIL)
            }
        }
    }


    private fun showDetailDialog() {
        // 隐藏其他dailog
        hideOtherBottomViews(binding.recommendDialog)
        // Hiding the list first keeps only one sheet on screen. The dialog shows whatever
        // selectedShop holds, including null.
        binding.recommendDialog.updateData(data = selectedShop)
    }

    private fun showShopListView() {
        // 隐藏其他dailog
        hideOtherBottomViews(binding.shopListView)
        // Shows the last nearby result set as it is; nothing is requested again here.
        binding.shopListView.updateList(shopList)
    }

    override fun showNearbyCount(count: Int) {
        binding.recommendationCountView.text = count.toString()
    }

    private fun onInitialLocation(locationValue: Location?) {
        val resolvedLocation =
            if (locationValue?.isValid() == true) locationValue else defaultLocation
        this.currentLocation = resolvedLocation
        LogFacade.debug(TAG, "初次定位成功：$resolvedLocation", 1)
        // Clears old markers before the city refresh. Nearby shops are requested only from
        // onMapCenterChanged, not from this fix.
        mapPresenter?.clearMarkers()
        refreshCity()
    }

    /*
    * 重置位置 重新加载位置*/
    private fun resetLocation() {
        // Hides both sheets, then recenters on currentLocation and refreshes the city and count.
        hideOtherBottomViews()
        updateMapCenter()
        refreshCity()
    }

    override fun onMapCenterChanged(location: Location?) {
        centerLocation = location
        LogFacade.infoWithTag(TAG, "地图中心点已改变：$location", 1)
        // Each center change sends a new request; this code does not debounce them.
        requestRecommendList()
    }


    private fun addPositionMarker() {
        mapPresenter?.setUiState(
            MapUiState().apply {
                // The normal and selected marker drawables are stored in the pageIndex and
                // pageSize fields, and keyword ties this state to the recommend markers.
                pageIndex = R.drawable.icon_marker_position_normal
                pageSize = R.drawable.icon_marker_position_selected
                keyword = "recommend"
                isSelected = false
            }
        )
    }

    private fun requestRecommendList() {
        val center = centerLocation
        if (center?.isValid() == true) {
            // Coordinates are sent as strings built from the doubles, and the second argument is
            // passed as false.
            presenter.fetchRecommendLocations(
                RecommendListRequest().apply {
                    latitude = center.latitude.toString()
                    longitude = center.longitude.toString()
                },
                false
            )
            LogFacade.debug(
                TAG,
                "请求推荐位置列表: (${center.latitude}, ${center.longitude})",
                1
            )
        } else {
            LogFacade.warn(TAG, "中心位置无效，无法获取推荐位置列表", 1)
        }
    }

    /*滚动定位到当前位置 更新位置*/
    private fun updateMapCenter() {
        currentLocation?.let {
            // The zoom level is fixed at 16. With no currentLocation the map does not move.
            mapPresenter?.centerToLocation(it, 16f)
        }
    }

    private fun openNavigation(location: Location?) {
        ServiceLocator.getService(LocationService::class.java)
            .openNavigation(context, location)
    }

    private fun openUpload() {
        ARouter.getInstance().build("/recommended/location/upload").navigation(activity, REQUEST_UPLOAD)
    }

    private fun openList() {
        // Without currentLocation the list is not opened. Otherwise the whole location is sent as
        // JSON under city_data.
        currentLocation?.let { location ->
            ARouter.getInstance().build("/recommended/location/list")
                .withString("city_data", JSON.toJSONString(location))
                .navigation(activity, REQUEST_LIST)
        }
    }

    private fun openSearch() {
        // Uses the literal request code 2000, which onActivityResult handles as the search result.
        ARouter.getInstance().build("/recommended/location/search")
            .withString("city_code", currentLocation?.cityCode)
            .withString("search_key", searchKey)
            .navigation(activity, 2000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CITY -> {
                // Without the picked-city extra, currentLocation is left as it is.
                val cityJson = data?.getStringExtra("key_picked_city") ?: return
                // The picked city replaces currentLocation as a whole, so coordinates from an
                // earlier search are dropped.
                currentLocation = JSON.parseObject(cityJson).toJavaObject(Location::class.java)
                LogFacade.info(TAG, "城市选择:$currentLocation")
                // 设置城市重置搜索内容
                resetSearchText()
            }

            REQUEST_DETAIL, REQUEST_LIST -> {
                when (resultCode) {
                    // Only these two result codes trigger a reset. Any other result from the
                    // detail or list screen is ignored.
                    1001, 1002 -> {
                        resetLocation()
                    }
                }
            }

            REQUEST_UPLOAD -> {
                // Runs for any result code from upload.
                updateMapCenter()
                refreshCity()
            }

            2000 -> {
                data?.let {
                    searchKey = it.getStringExtra("search_key")
                    it.getStringExtra("search_data")?.let { searchJson ->
                        val loc = JSON.parseObject(searchJson).toJavaObject(Location::class.java)
                        loc?.let { location ->
                            currentLocation?.apply {
                                latitude = location.latitude
                                longitude = location.longitude
                                address = location.address
                            }
                            LogFacade.info(TAG, "搜索页面:$currentLocation")
                            searchText = loc.address
                        }
                    }
                    // Runs whenever data is present, even without search_data, and recenters on
                    // the updated currentLocation.
                    refreshSearchBar()
                }

            }

        }
    }


    private fun goBack() {
        val input = searchText
        if (input.isNullOrEmpty()) {
            activity?.finish()
        } else {
            // openSearch reads searchKey before clearSearch empties it, so the search screen
            // reopens with the previous key.
            openSearch()
            clearSearch()
        }
    }

    //选择城市
    private fun openCityPicker() {
        hideOtherBottomViews()
        ARouter.getInstance().build("/recommended/location/city").navigation(activity, REQUEST_CITY)
    }

    //搜素按钮
    private fun onSearchBoxClick() {
        hideOtherBottomViews()
        openSearch()
        // openSearch has already read searchKey, so the delayed clear only resets the box on this
        // page.
        postOnUiThreadDelayed({
            clearSearch()
        }, 1000)
    }

    /*搜索展示框切换 */
    private fun refreshSearchBar(updateCenter: Boolean = true) {
        if (updateCenter) {
            updateMapCenter()
        }
        // Every control below depends on this one flag. Empty shows the grey placeholder with the
        // city, count, list and bottom controls and hides the clear button. Non-empty shows the
        // address in dark text and hides those controls.
        val isSearchEmpty = searchText.isNullOrEmpty()
        binding.searchInputView.text = if (isSearchEmpty) "搜索地点" else searchText
        binding.searchInputView.setTextColor(
            Color.parseColor(if (isSearchEmpty) "#B0B9CB" else "#161C27")
        )

        binding.cityArrowView.visibility = if (isSearchEmpty) View.VISIBLE else View.GONE //箭头
        binding.cityView.visibility = if (isSearchEmpty) View.VISIBLE else View.GONE // 城市
        binding.line.visibility = if (isSearchEmpty) View.VISIBLE else View.GONE
        binding.clearView.visibility = if (isSearchEmpty) View.INVISIBLE else View.VISIBLE //叉叉
        binding.recommendationCountLayout.visibility =
            if (isSearchEmpty) View.VISIBLE else View.INVISIBLE
        binding.storeListView.visibility =
            if (isSearchEmpty) View.VISIBLE else View.GONE // "浮窗"切换
        binding.bottomLayout.visibility =
            if (isSearchEmpty) View.VISIBLE else View.INVISIBLE //下方区域
    }

    //搜素框重置
    private fun clearSearch() {
        // These are empty strings, not null; isNullOrEmpty treats both as no search. The map is
        // left where it is.
        searchText = ""
        searchKey = ""
        refreshSearchBar(updateCenter = false)
    }


    /**
     * Only the box text and color are reset; searchText and searchKey keep their values.
     */
    private fun resetSearchText() {
        // 更新searchInputView的文本为"搜索地点"，字体颜色设置为灰色
        binding.searchInputView.text = "搜索地点"
        binding.searchInputView.setTextColor(Color.parseColor("#B0B9CB"))
        updateMapCenter()
        refreshCity()
    }


    private fun requestRecommendCount() {
        // No current location means no count is requested.
        val currentLocationValue = currentLocation ?: return
        // Passes both cityCode and adCode, which onCityResolved fills in when the city had to be
        // resolved.
        presenter.getCityShopCount(
            currentLocationValue.cityCode,
            currentLocationValue.adCode
        )
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentRecommonedBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener returns false, so it consumes no touch.
        view.setOnTouchListener { _, _ -> false }
    }

    private fun resetBottomMargin() {
        binding.dashboardLayout.visibility = View.VISIBLE
        binding.dashboardLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The margin the dashboard returns to whenever a sheet stops.
            bottomMargin = dpToPxInt(105)
        }
    }

    private fun toggleShopList() {
        // An open list is handed to applyVisibility. A closed one is filled and shown, which also
        // hides the detail dialog.
        if (binding.shopListView.isOpening) {
            binding.shopListView.applyVisibility()
        } else {
            showShopListView()
        }
    }

    private fun refreshCity() {
        // The update is posted to the UI thread rather than run inline.
        postOnUiThread { refreshCityInfo() }
    }

    private fun refreshCityInfo() {
        val location = currentLocation ?: return
        // Without a valid city, only the coordinates are copied into a fresh Location for reverse
        // geocoding, and the result arrives in onCityResolved. With a valid city, the label and
        // count are updated at once.
        if (!location.isValidCity()) {
            val locationService = ServiceLocator.getService(
                LocationService::class.java
            )
            val cityCodeLocation = Location()
            cityCodeLocation.longitude = location.longitude
            cityCodeLocation.latitude = location.latitude
            locationService.reverseGeocode(cityCodeLocation) {
                onCityResolved(it)
            }
        } else {
            // 直接使用已知的城市代码更新推荐点数量
            binding.cityView.text = location.city
            requestRecommendCount()
            LogFacade.debug(TAG, "使用已知城市代码更新推荐点数量：${location.city}", 1)
        }
    }

    private fun onCityResolved(locations: List<Location>) {
        // Only the first result is used. An empty list logs a warning and leaves the label, the
        // city fields and the count unchanged.
        val cityData = locations.firstOrNull()
        cityData?.let {
            binding.cityView.text = it.city
            // City, cityCode and adCode are written into currentLocation, so a later refresh skips
            // geocoding if isValidCity then holds.
            currentLocation?.let { loc ->
                loc.city = it.city
                loc.cityCode = it.cityCode
                loc.adCode = it.adCode
            }
            requestRecommendCount()
            LogFacade.debug(TAG, "通过经纬度解析到城市：${it.city}", 1)
        } ?: run {
            LogFacade.warn(TAG, "无法通过经纬度解析到城市信息。", 1)
        }
    }


    companion object {
        private const val TAG = "RecommendationFragment"
        /**
         * Request codes for the screens opened for a result; search uses the literal 2000 instead.
         */
        private const val REQUEST_CITY = 1001
        private const val REQUEST_UPLOAD = 1003
        private const val REQUEST_DETAIL = 1004
        private const val REQUEST_LIST = 1005
    }
}
