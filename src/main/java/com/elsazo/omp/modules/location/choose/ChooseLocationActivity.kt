/*
 * Runs a location picker: an AMap map sits above a list of nearby places, with a keyword search
 * mode that shows search results in the same list. The first map fix, or the fallback when that
 * fix is null or invalid, drives handleDefaultEnter, which centers the map once and asks the
 * presenter for nearby places. The presenter answers through showLocations, which fills the items
 * list shared with the adapter. A drag that ends with a touch triggers a new nearby search, and a
 * row pick animates the camera through onLocationSelected. Showing the keyboard enters search
 * mode, which saves the list, selection and map center for exitSearchMode to restore; confirm
 * hands the selected place to the listener read from CacheService, then finishes.
 */
package com.elsazo.omp.modules.location.choose

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.KeyboardUtils
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.BaseViewActivity
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.listener.SimpleTextWatcher
import com.elsazo.omp.base.service.common.CacheService
import com.elsazo.omp.databinding.ChooseLocationBinding
import com.elsazo.omp.modules.location.choose.adapter.LocationChooseAdapter
import com.elsazo.omp.modules.location.choose.contact.LocationChooseView
import com.elsazo.omp.modules.location.choose.contact.LocationChoosePresenter
import com.elsazo.omp.modules.location.choose.contact.LocationListView
import com.elsazo.omp.modules.location.choose.model.LocationItem
import com.elsazo.omp.modules.location.choose.widget.NestedLocationParentView
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.service.ServiceLocator
import com.elsazo.threadpool.ThreadPoolHelper

/**
 * @Description 选择地址页面
 *
 */
class ChooseLocationActivity: BaseViewActivity(), LocationListView, LocationService.OnLocationSelectedListener, AMap.OnMyLocationChangeListener {
    
    companion object {

        // 高德地图相关常量
        const val DEFAULT_ZOOM = 16f          // 默认缩放级别
        /**
         * Applied as the map's zoom bounds in initMap; DEFAULT_ZOOM, used by every moveCamera
         * call, lies between them.
         */
        const val MIN_ZOOM = 5f              // 最小缩放级别
        const val MAX_ZOOM = 18f             // 最大缩放级别
        /**
         * Converted to Long for animateCamera, so every programmatic camera move animates for 300
         * ms, well under the 1000 ms marker delay in showMarkerAt.
         */
        const val CAMERA_ANIMATION_DURATION = 300  // 相机动画时长(ms)

        /**
         * initData reads the caller's selection listener from CacheService under this key.
         */
        const val CACHE_KEY_LISTENER = "select_location_listener"
        const val CITY_CODE_KEY = "city_code"
    }
    
    private val tag = "ChooseLocationActivity"

    /**
     * ViewBinding实例，用于访问布局中的控件
     */
    private lateinit var binding: ChooseLocationBinding
    
    /**
     * 高德地图对象
     */
    private var aMap: AMap? = null
    
    /**
     * 选中地点标记图标
     */
    private var locationIcon: BitmapDescriptor? = null
    
    /**
     * 地址选择列表适配器

     */
    private lateinit var adapter: LocationChooseAdapter
    
    /**
     * MVP模式的Presenter
     */
    private lateinit var presenter: LocationChooseView
    
    /**
     * 地址选择监听器，通过缓存传入
     */
    private var pickListener: LocationService.OnLocationSelectedListener? = null
    
    /**
     * 标记用户是否正在触摸地图，用于区分地图移动是用户操作还是程序操作
     */
    private var isTouching: Boolean = false
    
    /**
     * 当前定位坐标
     */
    private var currentLocation: Location? = null
    
    /**
     * 地图拖动结束后的中心点坐标
     */
    private var draggedLocation: Location? = null
    
    /**
     * 进入搜索页时当前选中的地址项
     */
    private var selectedItem: IItem? = null
    
    /**
     * 进入搜索模式时保存的地图中心点，退出搜索时移回该位置
     */
    private var pendingLocation: Location? = null

    /**
     * 页面数据列表，用于展示地址列表
     */
    private val items: MutableList<IItem> = ArrayList()

    /**
     * Stays true until handleDefaultEnter first runs, so the initial camera move and nearby search
     * happen only once, although fixes keep arriving at the style's interval.
     */
    private var isDefaultEnterPending: Boolean = true

    /**
     * 搜索模式下暂存的原地址列表
     */
    private val savedItems: MutableList<IItem> = ArrayList()

    /**
     * 当前定位无效时使用的默认位置
     */
    private val defaultLocation: Location = Location().apply {
        // handleDefaultEnter substitutes this when the first fix is missing or fails isValid().
        latitude = 39.909187
        longitude = 116.397455
    }

    fun handleDefaultEnter() {
        LogFacade.debug(tag, "handleDefaultEnter: $isDefaultEnterPending currentLocation: $currentLocation")
        if (isDefaultEnterPending) {
            isDefaultEnterPending = false
            // This fallback means the searchNearby call below never receives null.
            if (currentLocation == null || currentLocation?.isValid() == false) {
                currentLocation = defaultLocation
            }
            // 默认进入，展示默认位置
            moveCameraToCurrent()
            // Results come back through showLocations, which preselects the first place unless the
            // search panel is showing.
            presenter.searchNearby(currentLocation)
        }
    }

    override fun createContentView(): View {
        binding = ChooseLocationBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Passing 0, 0 here suppresses the exit transition, matching the call before super.onCreate
     * that suppresses the entry transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = LocationChoosePresenter()
        presenter.attachView(this)
    }

    override fun initData() {
        super.initData()
        // If nothing was cached under the key, pickListener stays null and confirmSelection just
        // closes the page.
        val cacheService = ServiceLocator.getService(CacheService::class.java) as CacheService
        pickListener = cacheService.getCache(CACHE_KEY_LISTENER, true) as LocationService.OnLocationSelectedListener?
    }

    override fun initView() {
        // 更新搜索列表布局参数，使其适应屏幕
        binding.searchListLayout.run {
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.height = ScreenUtils.getScreenHeight()
                // The full-screen-high list panel is pushed down so that only baseOffset pixels
                // show at the bottom; with a 2000 px screen and a baseOffset of 600, topMargin is
                // 1400.
                val topMargin = ScreenUtils.getScreenHeight(this@ChooseLocationActivity) - NestedLocationParentView.baseOffset
                params.topMargin = topMargin
                layoutParams = params

                binding.mapLayout.run {
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        val mapParams = layoutParams as ViewGroup.MarginLayoutParams
                        // The map is made 76 dp taller than the area above the panel, so it
                        // reaches under the panel's top edge.
                        mapParams.height = topMargin + ScreenUtils.dpToPxInt(76)
                    }
                }
            }
        }

        initMap()
        initRecyclerView()
    }

    override fun onBeforeDestroy() {
        presenter.initialize()
    }

    private fun initRecyclerView() {
        // The adapter holds the same items list that showLocations, enterSearchMode,
        // restoreItemsAfterSearch and clearSearch change, and each of them calls updateSelection
        // after changing it.
        adapter = LocationChooseAdapter(this, items).apply {
            locationListener = this@ChooseLocationActivity
            // The confirm button is enabled only while the adapter reports a selection.
            selectionChangedListener = {
                binding.confirmView.isEnabled = it
            }
            // The adapter pulls the current search text when it needs it instead of being handed
            // it.
            keywordProvider = {
                binding.searchInputView.text.toString()
            }
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
            adapter = this@ChooseLocationActivity.adapter
        }
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every row gets a 12 dp top gap; only the last row also gets 30 dp below it.
                if (parent.getChildAdapterPosition(view) == items.size - 1) {
                    outRect.set(0, ScreenUtils.dpToPxInt(12), 0, ScreenUtils.dpToPxInt(30))
                } else {
                    outRect.set(0, ScreenUtils.dpToPxInt(12), 0, 0)
                }
            }
        })
    }

    /**
     * 获取当前页面名称
     *
     * @return 页面名称
     */
    override fun getPageName(): String = "ChooseLocationPage"

    private fun initMap() {
        aMap = binding.mapView.map
        aMap?.run {
            minZoomLevel = MIN_ZOOM
            maxZoomLevel = MAX_ZOOM
        }
        // Decoded once and reused by addMarkerAt for every marker.
        locationIcon = BitmapDescriptorFactory.fromBitmap(
            BitmapFactory.decodeResource(
                resources,
                R.drawable.icon_selected_position
            )
        )
        setupUiSettings()
        setupMyLocation()
        setupMapListeners()
    }

    private fun setupMapListeners() {
        aMap?.run {
            // Only ACTION_DOWN sets the flag and onCameraChangeFinish clears it, so a touch marks
            // just the next finished camera move as user-driven.
            addOnMapTouchListener {
                if (it.action == MotionEvent.ACTION_DOWN) {
                    isTouching = true
                }
            }
            // 地图拖动结束后触发
            addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
                override fun onCameraChange(position: CameraPosition?) {
                }

                override fun onCameraChangeFinish(position: CameraPosition?) {
                   position?.run {
                       // Recorded for every finished move, user-driven or not; enterSearchMode
                       // keeps it as the point to return to.
                       draggedLocation = Location().apply {
                           latitude = position.target.latitude
                           longitude = position.target.longitude
                       }
                        // 用户主动拖动时更新列表，程序移动时不更新
                         if (isTouching && !isSearchPanelVisible()) {
                            presenter.searchNearby(Location().apply {
                                latitude = position.target.latitude
                                longitude = position.target.longitude
                            })
                        }
                        isTouching = false
                    }
                }
            })
        }
    }

    private fun setupMyLocation() {
        aMap?.run {
            val locationStyle = MyLocationStyle()
            // 用户自定义当前位置的点
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point))
            // 定位蓝点精度圆形的填充颜色
            locationStyle.radiusFillColor(Color.parseColor("#6633A1EB"))
            // 定位蓝点精度圆形边框的颜色，再加一层设置如果是透明色，达到隐藏边线的效果
            locationStyle.strokeColor(Color.parseColor("#00000000"))
            // 设置圆形的边框粗细
            locationStyle.strokeWidth(0f)
            // 设置定位的小蓝点手动锚点偏移
            locationStyle.anchor(0.5f, 0.5f)
            locationStyle.myLocationType(6)
            // Each fix, every 5000 ms, goes through onMyLocationChange.
            locationStyle.interval(5000)
            myLocationStyle = locationStyle

            // The built-in locate button is turned off; locateCurrentView does the same job
            // through moveCameraToCurrent.
            isMyLocationEnabled = true
            setOnMyLocationChangeListener(this@ChooseLocationActivity)
            uiSettings.isMyLocationButtonEnabled = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        // The MapView needs the activity lifecycle forwarded to it, as is also done in onResume,
        // onPause, onSaveInstanceState and onDestroy.
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onMyLocationChange(location: android.location.Location?) {
        LogFacade.debug(tag, "onMyLocationChange: $location")
        // A null fix is ignored, so the default entry waits for a non-null one.
        location?.run {
            currentLocation = Location().apply {
                latitude = this@run.latitude
                longitude = this@run.longitude
                // Only an AMapLocation carries address, city and area codes; a plain platform
                // Location leaves them unset.
                if (this@run is AMapLocation) {
                    address = this@run.address
                    cityCode = this@run.cityCode
                    city = this@run.city
                    adCode = this@run.adCode
                }
            }
            // Called on every fix, but it acts only on the first.
            handleDefaultEnter()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    private fun setupUiSettings() {
        aMap?.uiSettings?.run {
            logoPosition = AMapOptions.LOGO_POSITION_BOTTOM_LEFT
            isZoomControlsEnabled = false
            isCompassEnabled = false
            isZoomGesturesEnabled = true
            isScrollGesturesEnabled = true
        }
    }

    private fun onConfirmClick(view: View) {
        confirmSelection()
    }
    
    /**
     * 处理清除输入按钮点击事件
     *
     * @param view 点击的视图
     */
    private fun onClearClick(view: View) {
        clearSearch()
    }

    /**
     * 处理搜索取消按钮点击事件
     *
     * @param view 点击的视图
     */
    private fun onSearchCancelClick(view: View) {
        exitSearchMode()
    }

    /**
     * 处理定位按钮点击事件，将地图视图移动到当前位置
     *
     * @param view 点击的视图
     */
    private fun onLocateClick(view: View) {
        moveCameraToCurrent()
    }

    /**
     * 处理返回按钮点击事件
     *
     * @param view 点击的视图
     */
    private fun onBackClick(view: View) {
        finish()
    }
    
    override fun initListener() {
        super.initListener()
        binding.run {
            cancelView.setOnClickListener(::onBackClick)
            confirmView.setOnClickListener(::onConfirmClick)
            KeyboardUtils.getInstance().addKeyboardListener(this@ChooseLocationActivity, object : KeyboardUtils.KeyboardListener {
                override fun onKeyboardWillChange(
                    keyboardTop: Int,
                    keyboardHeight: Int
                ) {
                }

                override fun onKeyboardChanged(
                    keyboardTop: Int,
                    keyboardHeight: Int,
                    isReset: Boolean
                ) {
                    // isReset false means the keyboard is showing; the first time it shows, search
                    // mode starts.
                    if (!isReset) {
                        // 键盘出现
                        if (!isSearchPanelVisible()) {
                            enterSearchMode()
                        }
                        // The panels shift only when the keyboard covers the input's bottom; the
                        // list moves up the full keyboard height and the map half of it, so an 800
                        // px keyboard moves them 800 and 400 px.
                        if (ScreenUtils.getViewRect(searchInputView).bottom > keyboardTop) {
                            searchListLayout.translationY = -keyboardHeight.toFloat()
                            mapLayout.translationY = -(keyboardHeight / 2.0f)
                        }
                    } else {
                        // 键盘隐藏
                        searchListLayout.translationY = 0f
                        mapLayout.translationY = 0f
                    }
                }
            })
            searchInputView.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    val inputLength = s.toString().length
                    if (inputLength == 0) {
                        clearView.visibility = View.INVISIBLE
                        // Drops the reply to a keyword still in flight.
                        presenter.searchKeyword(null)
                        // clearSearch calls setText only when text remains, so this call doesn't
                        // re-enter the watcher; search mode itself stays on.
                        clearSearch()
                    } else {
                        clearView.visibility = View.VISIBLE
                        // Each edit sends the whole current text, and results arrive in
                        // showLocations.
                        presenter.searchKeyword(searchInputView.text.toString())
                    }
                }
            })
            clearView.setOnClickListener(::onClearClick)
            searchCancelView.setOnClickListener(::onSearchCancelClick)
            locateCurrentView.setOnClickListener(::onLocateClick)
        }
    }

    /**
     * Replaces the list instead of appending to it, so null places leave it empty; in search mode
     * the adapter's existing selection is left as it was.
     */
    override fun showLocations(places: List<Location>?) {
        items.clear()
        places?.run {
            forEach {
                items.add(LocationItem(it))
            }
            if (items.isNotEmpty() && !isSearchPanelVisible()) {
                adapter.selectedItem = items[0]
            }
        }
        adapter.updateSelection()
    }

    override fun onLocationSelected(location: Location) {
        // In search mode the center anchor is hidden, so a marker shows the pick; in either mode
        // the camera animates to it.
        if (isSearchPanelVisible()) {
            postOnUiThread {
                showMarkerAt(location)
            }
        }
        moveCamera(LatLng(location.latitude, location.longitude))
    }

    /**
     * 清除地图标记，延迟1秒后在选中位置添加标记
     */
    private fun showMarkerAt(selectedLocation: Location?) {
        // Earlier markers are wiped first, so at most one pick marker is added per call.
        aMap?.clear(true)
        selectedLocation?.run {
            // The marker is added 1000 ms later through ThreadPoolHelper, after the 300 ms camera
            // move to the same place.
            ThreadPoolHelper.getInstance().postDelayed({
                addMarkerAt(selectedLocation)
            }, 1000L)
        }
    }
    
    /**
     * 在地图上添加选中位置的标记
     */
    private fun addMarkerAt(marker: Location) {
        aMap?.run {
            val options = MarkerOptions()
            options.position(LatLng(marker.latitude, marker.longitude))
            options.draggable(false)
            options.icon(locationIcon)
            options.isFlat = true
            addMarker(options)
        }
    }

    private fun enterSearchMode() {
        // Saves the last camera center, the selection and the list so exitSearchMode can restore
        // them; the list is then emptied so only keyword results show.
        pendingLocation = draggedLocation
        selectedItem = adapter.selectedItem
        savedItems.clear()
        savedItems.addAll(items)
        items.clear()
        adapter.updateSelection()
        binding.centerAnchorView.visibility = View.GONE
        // isSearchPanelVisible reads this view's visibility, so search mode is on from this line
        // until exitSearchMode hides it.
        binding.searchCancelView.visibility = View.VISIBLE
    }

    /**
     * 退出搜索模式，恢复原始地址列表，并将地图视图移动到用户拖动的地址
     */
    private fun exitSearchMode() {
        binding.searchCancelView.visibility = View.GONE
        binding.centerAnchorView.visibility = View.VISIBLE
        // The restore is posted to run after the current click handling, while the camera animates
        // back to the center saved on entry.
        postOnUiThread {
            restoreItemsAfterSearch()
        }
        KeyboardUtils.hideKeyboard(this@ChooseLocationActivity)
        moveCamera(LatLng(pendingLocation?.latitude ?: 0.0, pendingLocation?.longitude ?: 0.0))
        pendingLocation = null
    }

    /**
     * 恢复原始地址列表
     */
    private fun restoreItemsAfterSearch() {
        // 清除搜索关键字和搜索结果
        clearSearch()
        binding.searchInputView.clearFocus()
        if (savedItems.isEmpty()) {
            // With nothing saved, the flag makes the camera move started by exitSearchMode count
            // as user-driven, so when it finishes, searchNearby refills the list at that point.
            isTouching = true
        } else {
            // Puts back the list and selection saved by enterSearchMode, then empties the saved
            // copy.
            items.addAll(savedItems)
            adapter.selectedItem = selectedItem
            savedItems.clear()
            adapter.updateSelection()
        }
        selectedItem = null
    }

    /**
     * 清除搜索输入框内容，清空列表
     */
    private fun clearSearch() {
        // Drops markers as well as the text and list; savedItems is left alone so exitSearchMode
        // can still restore it.
        aMap?.clear(true)
        // 清除输入框文本
        if (binding?.searchInputView?.text?.isNotEmpty() == true){
            binding?.searchInputView?.setText("")
        }
        items.clear(); adapter.updateSelection(); }

    /**
     * 确认地址选择
     *
     */
    private fun confirmSelection() {
        val selected = adapter.selectedItem

        // Only a LocationItem carries a location; any other selection, or none, closes the page
        // without notifying pickListener.
        if (selected is LocationItem) {
            pickListener?.onLocationSelected(selected.location)
        }
        finish()
    }
    
    /**
     * 检查搜索面板是否可见
     *
     */
    private fun isSearchPanelVisible(): Boolean {
        return binding.searchCancelView.visibility == View.VISIBLE
    }
    
    /**
     * 移动地图视图到当前位置
     *
     */
    private fun moveCameraToCurrent() {
        moveCamera(LatLng(currentLocation?.latitude ?: 0.0, currentLocation?.longitude ?: 0.0))
    }
    
    /**
     * 移动地图视图到指定位置
     *
     */
    private fun moveCamera(lng: LatLng) {
        // Every programmatic move resets zoom to DEFAULT_ZOOM and tilt and bearing to 0, so a zoom
        // the user set is replaced.
        val camera = CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder().target(lng).zoom(DEFAULT_ZOOM).tilt(0f).bearing(0f).build()
        )
        aMap?.animateCamera(camera, CAMERA_ANIMATION_DURATION.toLong(),null)
    }
    
}
