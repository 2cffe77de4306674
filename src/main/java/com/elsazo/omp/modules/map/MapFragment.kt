/*
 * Shows recommend and store points as markers on an AMap map view, tracks which marker is selected
 * and which one shows an info window, and reports clicks, camera-center changes and user-location
 * fixes to a MapViewCallback. Data arrives through addMarkers. If the map has not loaded yet, it
 * is parked in pendingData and replayed from onMapLoaded. Otherwise it is deduplicated by
 * coordinate and compared with the markerLocations registry, so that only vanished points are
 * removed and only new points are added. Every lookup, selection change and icon swap goes through
 * that registry, which is keyed by Marker and matched by exact coordinates. Icons come from
 * setUiState, and markers added before it fall back to the SDK default marker.
 */
package com.elsazo.omp.modules.map

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.elsazo.log.LogFacade
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.databinding.FragmentMapBinding
import com.elsazo.omp.modules.location.location.Location
import com.elsazo.omp.modules.map.adapter.MarkerInfoWindowAdapter
import com.elsazo.omp.modules.map.contact.MapUiState
import com.elsazo.omp.modules.map.contact.MapView
import com.elsazo.omp.modules.map.contact.MapViewCallback

/**
 * Acts as the map view for its presenter and as its own listener for location, map-load, camera
 * and marker-click events, all registered in initMapListeners and setupMyLocation.
 */
class MapFragment : Fragment(), MapView, AMap.OnMyLocationChangeListener,
    AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    companion object {
        const val TAG = "MapFragment"
        /**
         * Used when clearMarkers animates back to the user's position, and lies inside the
         * MIN_ZOOM to MAX_ZOOM range set in initZoomLimits.
         */
        const val DEFAULT_ZOOM = 16f
        const val MIN_ZOOM = 3f      // 最小缩放级别：3
        const val MAX_ZOOM = 18f     // 最大缩放级别：18
        /**
         * Converted to Long for animateCamera's duration argument in animateCameraTo.
         */
        const val ANIMATION_DURATION = 300

        /**
         * 默认经纬度常量
         */
        const val DEFAULT_LATITUDE = 39.909187 // 默认纬度
        const val DEFAULT_LONGITUDE = 116.397455 // 默认经度

        /**
         * 默认区号常量
         */
        const val DEFAULT_AREA_CODE = "010"
    }

    /**
     * Snapshot of one addMarkers call, kept in pendingData while the map is loading and replayed
     * field by field from onMapLoaded.
     */
    data class MarkerData(
        val recommendList: List<MapLocation>?,
        val storeList: List<MapLocation>?,
        val infoList: List<MapSelectionState>?,
        val infoIndex: Int?,
    )

    // 地图对象
    private var aMap: AMap? = null

    // 当前位置
    private var currentLocation: Location? = null

    // 预加载的图标资源
    private var recommendIcon: BitmapDescriptor? = null
    private var selectedRecommendIcon: BitmapDescriptor? = null
    private var storeIcon: BitmapDescriptor? = null
    private var selectedStoreIcon: BitmapDescriptor? = null
    private var flagshipStoreIcon: BitmapDescriptor? = null
    private var selectedFlagshipStoreIcon: BitmapDescriptor? = null

    /**
     * 当前选中的标记点
     *
     * 说明：记录当前在地图上被选中的标记点对象，用于样式切换
     */
    private var selectedMarker: Marker? = null

    /**
     * 当前显示信息窗口的标记点
     *
     * 说明：跟踪哪个标记点当前显示着信息窗口，用于避免重复显示
     */
    private var infoMarker: Marker? = null

    /**
     * Last state passed to setUiState; icons are loaded from it at that moment, not re-read later.
     */
    private var config: MapUiState? = null

    /**
     * 模块之间的接口
     */
    private var presenter: MapViewCallback? = null
    /**
     * Assigned in onCreateView; every lifecycle method and initMap reads it, so none of them may
     * run before the view exists.
     */
    private lateinit var binding: FragmentMapBinding
    /**
     * Set only in onMapLoaded; until then addMarkers queues its input instead of drawing.
     */
    private var mapLoaded = false
    /**
     * Holds just the latest queued call, so a second addMarkers before the map loads replaces the
     * first snapshot rather than merging with it.
     */
    private var pendingData: MarkerData? = null
    /**
     * Registry of every marker this fragment has added, paired with its source location. Lookups
     * scan it by exact coordinates, so two entries at the same point would make matching
     * ambiguous.
     */
    private val markerLocations = mutableMapOf<Marker, MapLocation>()


    /**
     * aMap must be assigned first, because the following steps all go through aMap?. and would
     * silently do nothing while it is null.
     */
    private fun initMap() {
        aMap = binding.mapView.map
        initZoomLimits()
        configureUiSettings()
        setupMyLocation()
        initMapListeners()
    }

    private fun initMapListeners() {
        aMap?.apply {
            setOnMapLoadedListener(this@MapFragment)
            setOnCameraChangeListener(this@MapFragment)
            setOnMarkerClickListener(this@MapFragment)

            // 设置信息窗口适配器
            val infoWindowAdapter = MarkerInfoWindowAdapter()
            // Clicking an info window replays the marker click, which resets and then re-selects
            // that same marker and notifies the presenter again.
            infoWindowAdapter.infoWindowClickListener = { infoMarker ->
                onMarkerClick(infoMarker)
            }
            // Yields true only for markers registered as flagship stores; a marker missing from
            // the registry yields false.
            infoWindowAdapter.infoWindowFilter = { infoMarker ->
                markerLocations[infoMarker]?.flagShipStore ?: false
            }
            setInfoWindowAdapter(infoWindowAdapter)
        }
    }

    /**
     * 添加门店标记点
     */
    private fun addStoreMarkers(list: List<Pair<MapLocation, MapSelectionState?>>) {

        list.forEach { (pMapLocation, pInfo) ->
            val markerOptions = MarkerOptions().apply {
                position(
                    LatLng(
                        pMapLocation.latitude,
                        pMapLocation.longitude
                    )
                )
                draggable(false)  // 设置是否可拖拽
                // With no explicit flag, getMarkerIcon compares the selected marker's position to
                // this point, so a point re-added at the selected coordinates gets the selected
                // icon.
                icon(getMarkerIcon(pMapLocation)) //设置默认图标
                setFlat(true) // 设置是否平贴地面
                pInfo?.let {
                    title(it.name.nonBlankOrDefault("--"))
                    snippet(it.address)   // 添加标题提示信息窗口
                }
            }
            aMap?.addMarker(markerOptions)?.let {
                markerLocations[it] = pMapLocation
                LogFacade.debug(
                    TAG,
                    "addMarker(${pMapLocation.type}) 经纬度:(${pMapLocation.longitude},${pMapLocation.latitude}) code：${it.title} " +
                            "名称：${it.snippet} id:${it.id}"
                )
            }
        }
    }

    /**
     * 处理数据变化时的增量更新
     */
    private fun applyIncrementalUpdate(
        recommendList: List<MapLocation>,
        mStoreList: List<MapLocation>,
        mInfoList: List<MapSelectionState?>,
    ) {
        // 1. 创建新的数据集合（使用唯一key）
        val newLocations = buildLocationMap(recommendList, mStoreList)

        // 2. 移除不再需要的标记点
        val removedCount = removeStaleMarkers(newLocations)

        // 3. 查找需要添加的新标记点
        val finalNewLocations = findNewLocations(newLocations)

        // 4. 批量添加新的标记点
        addNewRecommendMarkers(finalNewLocations, recommendList)
        // Only points typed "recommend" or "store" are added; any other type found in
        // finalNewLocations is dropped here.
        addNewStoreMarkers(finalNewLocations, mStoreList, mInfoList)

        LogFacade.info(TAG, "增量更新完成：移除 $removedCount 个点，添加 ${finalNewLocations.size} 个点，" +
                "当前地图上共有 ${markerLocations.size} 个标记点")
    }

    /**
     * 构建新的地理位置映射
     */
    private fun buildLocationMap(
        recommendList: List<MapLocation>,
        mStoreList: List<MapLocation>,
    ): Map<Pair<Double, Double>, MapLocation> {
        // Keys are (longitude, latitude) pairs with exact Double equality. Stores are inserted
        // after recommends, so a store at a recommend's coordinates replaces it in this map.
        return mutableMapOf<Pair<Double, Double>, MapLocation>().apply {
            recommendList.forEach { location ->
                this[Pair(location.longitude, location.latitude)] = location
            }
            mStoreList.forEach { location ->
                this[Pair(location.longitude, location.latitude)] = location
            }
        }.also {
            LogFacade.info(TAG, "增量更新标记点：新集合共 ${it.size} 个点位")
        }
    }

    /**
     * 移除不再需要的标记点
     */
    private fun removeStaleMarkers(newLocations: Map<Pair<Double, Double>, MapLocation>): Int {
        // Markers are collected first and removed afterwards, because removing from
        // markerLocations inside its own forEach would throw ConcurrentModificationException.
        val markersToRemove = mutableListOf<Marker>()
        markerLocations.forEach { (marker, location) ->
            val key = Pair(location.longitude, location.latitude)
            if (!newLocations.containsKey(key)) {
                markersToRemove.add(marker)
            }
        }

        markersToRemove.forEach { marker ->
            marker.remove()
            markerLocations.remove(marker)
        }

        LogFacade.info(TAG, "移除了 ${markersToRemove.size} 个不再需要的标记点")
        return markersToRemove.size
    }

    /**
     * 查找需要添加的新点位
     */
    private fun findNewLocations(newLocations: Map<Pair<Double, Double>, MapLocation>): List<MapLocation> {
        val locationsToAdd = mutableListOf<MapLocation>()
        // A point counts as existing when any registered marker sits at its exact coordinates,
        // whatever that marker's type. A point that changes type at the same spot therefore keeps
        // its old marker.
        newLocations.values.forEach { location ->
            val existingMarker = findMarkerByPosition(location, logFlag = false)
            if (existingMarker == null) {
                locationsToAdd.add(location)
            }
        }

        LogFacade.info(TAG, "现有地图需要添加 ${locationsToAdd.size} 个新标记点")
        return locationsToAdd
    }

    /**
     * 添加新的推荐点标记
     */
    private fun addNewRecommendMarkers(newLocations: List<MapLocation>, allRecommendList: List<MapLocation>) {
        val newRecommendLocations = newLocations.filter { it.type == "recommend" }
        if (newRecommendLocations.isNotEmpty()) {
            LogFacade.info(TAG, "添加 ${newRecommendLocations.size} 个新推荐点，总推荐点 ${allRecommendList.size} 个")
            addRecommendMarkers(newRecommendLocations)
        }
    }

    /**
     * 添加新的门店点标记
     */
    private fun addNewStoreMarkers(newLocations: List<MapLocation>, allStoreList: List<MapLocation>, allInfoList: List<MapSelectionState?>) {
        val newStoreLocations = newLocations.filter { it.type == "store" }
        if (newStoreLocations.isNotEmpty()) {
            LogFacade.info(TAG, "添加 ${newStoreLocations.size} 个新门店点，总门店点 ${allStoreList.size} 个")
            // The selection state for each new store is recovered by its index in the filtered
            // store list, since that list and the info list stay parallel.
            addStoreMarkers(buildMarkerPairs(newStoreLocations, allStoreList, allInfoList))
        }
    }

    /**
     * 构建标记点对
     */
    private fun buildMarkerPairs(newLocations: List<MapLocation>, originalList: List<MapLocation>, infoList: List<MapSelectionState?>): List<Pair<MapLocation, MapSelectionState?>> {
        // Filtered store coordinates are unique, so indexOfFirst finds at most one match. A
        // missing match (-1) or an info list shorter than the store list both give null.
        return newLocations.map { location ->
            val index = originalList.indexOfFirst {
                it.longitude == location.longitude && it.latitude == location.latitude
            }
            Pair(location, if (index >= 0) infoList.getOrNull(index) else null)
        }
    }

    /**
     * 添加推荐点标记（简化版本）
     */
    private fun addRecommendMarkers(newLocations: List<MapLocation>) {
        if (newLocations.isEmpty()) return

        newLocations.forEach { location ->
            val markerOptions = MarkerOptions().apply {
                // No title or snippet is set, so updateInfoWindow never shows a window for
                // recommend markers.
                position(LatLng(location.latitude, location.longitude))
                draggable(false)
                icon(getMarkerIcon(location))
                setFlat(true)
            }

            aMap?.addMarker(markerOptions)?.let { marker ->
                markerLocations[marker] = location
                LogFacade.debug(TAG, "addMarker(${location.type}) 经纬度:(${location.longitude},${location.latitude})  id:${marker.id}")
            }
        }
    }


    /**
     * 查找已存在的标记点
     */
    fun findMarkerByPosition(
        info: MapLocation? = null,
        marker: Marker? = null,
        latitude: Double? = null,
        longitude: Double? = null,
        logFlag: Boolean = true,
    ): Pair<Marker, MapLocation>? {
        // 确定最终的经纬度值
        val finalLongitude = info?.longitude
            ?: marker?.run { position?.longitude }
            ?: longitude
        val finalLatitude = info?.latitude
            ?: marker?.run { position?.latitude }
            ?: latitude

        // 确保经纬度不为null，否则返回null
        if (finalLongitude == null || finalLatitude == null) {
            if (logFlag) LogFacade.error(TAG, "查找标记点失败：未提供有效的位置信息")
            return null
        }
        // The lambda's marker and info shadow the parameters and refer to the registry entry being
        // tested.
        return markerLocations.entries.find {
                (marker, info) ->
            marker.position.longitude == finalLongitude &&
                    marker.position.latitude == finalLatitude
        }?.also { (marker, info) ->
            if (logFlag) LogFacade.info(TAG, "找到匹配标记点：经纬度:($finalLongitude,${finalLatitude}), 类型=${info.type}")
        }?.let {
            Pair(it.key, it.value)
        } ?: run {
            if (logFlag) LogFacade.warn(TAG, "未找到匹配标记点：经纬度:($finalLongitude,${finalLatitude})")
            null
        }
    }

    /**
     * 移动到当前位置
     */
    override fun clearMarkers() {
        // 移动到当前位置
        currentLocation?.let {
            val latLng = LatLng(it.latitude, it.longitude)
            animateCameraTo(latLng, DEFAULT_ZOOM)
        }
    }

    /**
     * 清除选中的地图标记点
     *
     * @param hideInfoWindow 是否隐藏信息窗口
     * @param type 需要清除的标记点类型
     */
    override fun clearSelectedMarker(hideInfoWindow: Boolean, type: String) {
        LogFacade.info(TAG, "清理地图标记点，hideInfoWindow=$hideInfoWindow, type=$type")
        val (marker, info) = findMarkerByPosition(marker = selectedMarker)
            ?.also { (marker, info) ->
                LogFacade.info(TAG, "找到匹配的标记点，标题：${marker.title}，经纬度：(${info.longitude},${info.latitude})，类型：${info.type}")

            } ?: run {
            // 清除之前显示的信息窗口
            infoMarker?.hideInfoWindow()
            selectedMarker = null
            infoMarker = null
            LogFacade.info(TAG, "未找到匹配的标记点，清理选中标记点")
            return
        }
        if (type != info.type) {
            // 类型不一致，不需要重置标记点样式
            LogFacade.info(TAG, "需要清除的标记点类型与当前选中标记点类型不一致")
            return
        }

        // 重置标记点样式
        marker.setIcon(getMarkerIcon(info, false))
        // 清除之前显示的信息窗口
        if (hideInfoWindow) {
            infoMarker?.hideInfoWindow()
        }
        selectedMarker = null
        infoMarker = null
    }

    /**
     * 获取标记点图标
     */
    private fun getMarkerIcon(info: MapLocation, selected: Boolean? = null): BitmapDescriptor {
        // Callers pass an explicit flag while switching selection, because selectedMarker has not
        // been updated yet at that moment and inferring from it would pick the wrong icon.
        val isSelected = selected ?: (selectedMarker?.position == LatLng(info.latitude, info.longitude))
        val icon = when (info.type) {
            "recommend" -> if (isSelected) {
                selectedRecommendIcon
            } else {
                recommendIcon
            }

            "store" -> when {
                info.flagShipStore && isSelected -> selectedFlagshipStoreIcon
                info.flagShipStore && !isSelected -> flagshipStoreIcon
                !info.flagShipStore && isSelected -> selectedStoreIcon
                else -> storeIcon
            }

            else -> {
                LogFacade.warn(TAG, "未知的标记点类型: $info")
                null
            }
        }
        // The SDK default marker covers unknown types and icons that setUiState has not loaded
        // yet.
        return icon ?: BitmapDescriptorFactory.defaultMarker()
    }

    /**
     * 设置UI状态
     */
    override fun setUiState(config: MapUiState) {
        // Config values are passed to loadMarkerIcons as resource IDs in order: pageIndex,
        // pageSize, total, count, zoomLevel and maxZoom fill the recommend, selected recommend,
        // store, selected store, flagship and selected flagship icons.
        this.config = config

        // 加载图标
        loadMarkerIcons(
            config.pageIndex,
            config.pageSize,
            config.total,
            config.count,
            config.zoomLevel,
            config.maxZoom
        )
    }

    /**
     * 设置回调
     */
    override fun setCallback(callback: MapViewCallback?) {
        this.presenter = callback
    }

    /**
     * 转换位置
     */
    private fun convertLocation(location: android.location.Location): Location {
        // Coordinates are always copied. Address, city and area codes are filled only when the
        // platform location is actually an AMapLocation.
        return Location().apply {
            longitude = location.longitude
            latitude = location.latitude
            (location as? AMapLocation)?.also {
                address = it.address
                city = it.city
                cityCode = it.cityCode
                adCode = it.adCode
            }
        }
    }

    /**
     * 移动到指定位置
     */
    override fun moveToLocation(location: Location) {
        // Needs a registered marker at exactly these coordinates. When one is found it simulates a
        // click (selection, icon, store info window, presenter notification), but the camera
        // itself is not moved here.
        val (marker, info) = findMarkerByPosition(
            latitude = location.latitude,
            longitude = location.longitude
        )?.also { (marker, info) ->
            LogFacade.info(TAG, "找到特定选中对象，匹配结果: Marker title=${marker.title}, MapLocation=${info.type}")
        } ?: run {
            LogFacade.warn(TAG, "未找到匹配的标记点，纬度=${location.latitude}，经度=${location.longitude}")
            return
        }
        // 模拟点击事件
        onMarkerClick(marker)
    }

    /**
     * 以指定缩放级别移动摄像机到指定位置
     */
    override fun centerToLocation(location: Location, zoom: Float) {
        animateCameraTo(LatLng(location.latitude, location.longitude), zoom)
    }

    /**
     * 添加标记点
     */
    override fun addMarkers(
        recommendList: List<MapLocation>?,
        storeList: List<MapLocation>?,
        infoList: List<MapSelectionState>?,
        infoIndex: Int?,
    ) {
        // 检查地图是否加载完成
        if (!queueIfMapNotLoaded(recommendList, storeList, infoList, infoIndex)) {
            return
        }

        val filteredRecommendList = filterRecommendList(recommendList)
        val (filteredStoreList, filteredInfoList) = filterStoreList(storeList, infoList)

        applyIncrementalUpdate(filteredRecommendList, filteredStoreList, filteredInfoList)
        // Receives the unfiltered store list, so infoIndex keeps referring to the caller's own
        // indexing.
        showSelectedInfoWindow(storeList, infoIndex)
    }

    /**
     * 检查地图是否已加载完成，如果未完成则加入缓冲区
     *
     * @param recommendList 推荐点列表
     * @param storeList 门店点列表
     * @param infoList 门店信息列表
     * @param infoIndex 默认信息窗口索引
     * @return true表示可以立即处理，false表示已加入缓冲区
     */
    private fun queueIfMapNotLoaded(
        recommendList: List<MapLocation>?,
        storeList: List<MapLocation>?,
        infoList: List<MapSelectionState>?,
        infoIndex: Int?,
    ): Boolean {
        if (!mapLoaded) {
            LogFacade.error(TAG, "地图尚未加载完成，等待地图加载后再添加标记点")
            pendingData = MarkerData(recommendList, storeList, infoList, infoIndex)
            return false
        }
        return true
    }

    /**
     * 过滤和去重推荐点位置（从后往前遍历）
     */
    private fun filterRecommendList(recommendList: List<MapLocation>?): List<MapLocation> {
        // Walks the list from the end, so the last occurrence of each coordinate wins. Example:
        // [A(1,2), B(1,2), C(3,4)] is visited as C, B, A; A is dropped as a duplicate, and the
        // result is [C, B], reversed relative to the input.
        recommendList ?: return emptyList()
        if (recommendList.isEmpty()) {
            return emptyList()
        }

        val recommendMap = mutableMapOf<Pair<Double, Double>, MapLocation>()
        for (index in recommendList.indices.reversed()) {
            val location = recommendList[index]
            val key = Pair(location.longitude, location.latitude)
            val isDuplicate = recommendMap.containsKey(key)
            if (!isDuplicate) {
                recommendMap[key] = location
            }

            LogFacade.debug(
                TAG,
                "过滤推荐点位 - 索引:$index, 经纬度:(${location.longitude},${location.latitude}), ${if (isDuplicate) "重" else ""}"
            )
        }

        LogFacade.infoWithTag(
            TAG,
            "过滤推荐点位置：原始数量 ${recommendList.size} 个，" +
                    "过滤后剩余 ${recommendMap.size} 个",
            1
        )

        return recommendMap.values.toList()
    }

    /**
     * 过滤和去重门店点位置（从后往前遍历）
     */
    private fun filterStoreList(
        storeList: List<MapLocation>?,
        infoList: List<MapSelectionState>?,
    ): Pair<List<MapLocation>, List<MapSelectionState?>> {
        storeList ?: return Pair(emptyList(), emptyList())
        if (storeList.isEmpty()) {
            return Pair(emptyList(), emptyList())
        }

        val storeMap = mutableMapOf<Pair<Double, Double>, Pair<MapLocation, MapSelectionState?>>()
        // Among duplicates at one coordinate, a later non-flagship store wins, but a flagship
        // store always overwrites. Example: [F flagship at p, S at p] gives S first, then F
        // replaces it; [S, F] stores F first, then skips S. Each location keeps the info at its
        // own original index.
        for (index in storeList.indices.reversed()) {
            val location = storeList[index]
            val key = Pair(location.longitude, location.latitude)
            val info = infoList?.getOrNull(index)

            // 如果是重复的点，且不是旗舰店，跳过
            if (storeMap.containsKey(key) && !location.flagShipStore) {
                LogFacade.debug(TAG, "过滤重复门店点位 - 名称:${info?.address}")
                continue
            }

            storeMap[key] = Pair(location, info)
        }

        val filteredStoreList = mutableListOf<MapLocation>()
        val filteredInfoList = mutableListOf<MapSelectionState?>()
        // Map values come out in first-insertion order; an overwrite keeps the key's original
        // slot. The two output lists are built in one pass, so they stay index-aligned.
        storeMap.values.forEach { (location, info) ->
            filteredStoreList.add(location)
            filteredInfoList.add(info)
        }

        LogFacade.infoWithTag(
            TAG,
            "过滤门店点位置：原始数量${storeList.size}个，" +
                    "去重后剩余${filteredStoreList.size}个",
            1
        )

        return Pair(filteredStoreList, filteredInfoList)
    }

    /**
     * 显示选中标记点的信息窗口
     */
    private fun showSelectedInfoWindow(storeList: List<MapLocation>?, infoIndex: Int?) {
        // An existing selection takes priority over infoIndex. If the update removed the selected
        // marker, the lookup fails and the method returns without falling back to the index.
        if (selectedMarker != null) {
            val (marker, info) = findMarkerByPosition(marker = selectedMarker!!) ?: return
            updateInfoWindow(marker, info)
            LogFacade.info(TAG, "当前选中标记点显示信息窗口，标题：${marker.title}，描述：${marker.snippet}")
        } else {
            showInfoWindowByIndex(storeList, infoIndex)
        }
    }

    /**
     * 根据索引显示信息窗口
     */
    private fun showInfoWindowByIndex(storeList: List<MapLocation>?, index: Int?) {
        // 处理默认选中问题
        val showInfoInfo = storeList?.getOrNull(index ?: -1) ?: return
        val (marker, info) = findMarkerByPosition(info = showInfoInfo, logFlag = true)
            ?: run {
                LogFacade.warn(TAG, "未找到匹配的标记点，索引${index}对应的Marker显示InfoWindow失败")
                return
            }

        // 使用新的updateInfoWindow方法显示信息窗口
        updateInfoWindow(marker, info)
        LogFacade.info(
            TAG,
            "索引${index}对应的Marker显示InfoWindow，标题：${marker.title}，描述：${marker.snippet}"
        )
    }

    /**
     * 初始化缩放限制
     */
    private fun initZoomLimits() {
        aMap?.apply {
            // 设置最小缩放级别：3
            minZoomLevel = MIN_ZOOM
            // 设置最大缩放级别：18
            maxZoomLevel = MAX_ZOOM
        }
    }

    /**
     * 配置UI设置
     */
    private fun configureUiSettings() {
        aMap?.apply {
            uiSettings?.apply {
                logoPosition = 0
                isZoomControlsEnabled = false   // 禁用默认缩放按钮
                isZoomGesturesEnabled = true    // 开启双指缩放
                isCompassEnabled = false
                isScrollGesturesEnabled = true  // 开启滑动手势
            }
        }
    }

    /**
     * 配置定位样式
     */
    private fun setupMyLocation() {
        // The fragment is registered as the location listener, so each fix passes through
        // onMyLocationChange into currentLocation and the presenter. This needs aMap to be set
        // already.
        aMap?.apply {
            val myLocationStyle = MyLocationStyle().apply {
                // 设置定位蓝点图标
                myLocationIcon(
                    BitmapDescriptorFactory.fromResource(
                        com.elsazo.omp.R.drawable.gps_point
                    )
                )

                // 设置定位精度圈颜色和边框
                radiusFillColor(Color.parseColor("#6633A1EB"))
                strokeColor(Color.parseColor("#00000000"))
                // Zero stroke width leaves the accuracy circle drawn by its fill color only.
                strokeWidth(0f)

                // 设置定位蓝点锚点
                anchor(0.5f, 0.5f)

                // 设置定位模式和定位间隔
                myLocationType(5)
                interval(1000)
            }
            // 设置定位样式
            setMyLocationStyle(myLocationStyle)

            // 开启定位，并禁用高德地图默认的定位按钮
            isMyLocationEnabled = true
            setOnMyLocationChangeListener(this@MapFragment)
            uiSettings.isMyLocationButtonEnabled = false
        }
    }

    /**
     * 加载各种地图标记图标资源
     *
     * 该方法负责从资源文件中加载不同状态和类型的地图标记图标，包括：
     * - 推荐点图标：未选中和选中状态
     * - 门店图标：普通门店和选中状态的门店
     * - 旗舰店图标：旗舰店未选中和选中状态
     *
     * @param dotResId 推荐点未选中状态图标资源ID，可为null
     * @param selectedDotResId 推荐点选中状态图标资源ID，可为null
     * @param infoIndex 普通门店未选中状态图标资源ID，可为null
     * @param infoCount 普通门店选中状态图标资源ID，可为null
     * @param zoomLevel 旗舰店未选中状态图标资源ID，可为null
     * @param selectedZoomLevel 旗舰店选中状态图标资源ID，可为null
     */
    private fun loadMarkerIcons(
        dotResId: Int?,
        selectedDotResId: Int?,
        infoIndex: Int?,
        infoCount: Int?,
        zoomLevel: Int?,
        selectedZoomLevel: Int?
    ) {
        // 加载推荐点未选中状态图标
        dotResId?.also {
            recommendIcon = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(resources, it)
            )
        }

        // 加载推荐点选中状态图标
        selectedDotResId?.also {
            selectedRecommendIcon = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(resources, it)
            )
        }

        // 加载普通门店未选中状态图标
        infoIndex?.also {
            storeIcon = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(resources, it)
            )
        }

        // 加载普通门店选中状态图标
        infoCount?.also {
            selectedStoreIcon = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(resources, it)
            )
        }

        // 加载旗舰店未选中状态图标
        zoomLevel?.also {
            flagshipStoreIcon = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(resources, it)
            )
        }

        // 加载旗舰店选中状态图标
        selectedZoomLevel?.also {
            selectedFlagshipStoreIcon = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(resources, it)
            )
        }
    }

    /**
     * 动画移动摄像机到指定位置
     */
    private fun animateCameraTo(latLng: LatLng, zoom: Float) {
        // Tilt and bearing are reset to 0, so the camera always ends flat and north-up, whatever
        // the user had rotated.
        val cameraUpdate = com.amap.api.maps.CameraUpdateFactory
            .newCameraPosition(
                CameraPosition.Builder()
                    .target(latLng)
                    .zoom(zoom)
                    .tilt(0f)
                    .bearing(0f)
                    .build()
            )
        aMap?.animateCamera(cameraUpdate, ANIMATION_DURATION.toLong(), null)
    }

    /**
     * 地图点击事件——设置单个点的选中状态
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        LogFacade.info(TAG, "地图标记点被点击")
        findMarkerByPosition(marker = selectedMarker)?.also {
            LogFacade.info(TAG, "重置上次选中标记点样式")
            it.first.setIcon(getMarkerIcon(it.second, false))
        } ?: run {
            LogFacade.warn(TAG, "未找到上次选中的标记点")
            null
        }

        findMarkerByPosition(marker = marker)?.also {
            selectedMarker = it.first
            LogFacade.info(TAG, "设置当前选中标记点样式")
            it.first.setIcon(getMarkerIcon(it.second, true))
            // 选中的点为store时，显示信息窗口
            if (it.second.isStore) {
                infoMarker = it.first
                it.first.showInfoWindow()
            }
            notifyMarkerClicked(it.second)
        } ?: run {
            LogFacade.warn(TAG, "未找到当前点击的标记点")
            null
        }
        return true
    }

    /**
     * @param info 地图标记点信息
     */
    private fun notifyMarkerClicked(info: MapLocation?) {
        // The presenter receives the registry location of the clicked marker, not the Marker
        // itself.
        presenter?.showMapLocation(info)
        // 通知上级页面或业务模块，当前标记点被点击
        LogFacade.info(TAG, "通知业务逻辑：地图标记点被点击 - 经纬度:(${info?.longitude},${info?.latitude}), 类型=${info?.type}")
    }

    /**
     * 更新信息窗口，统一信息窗口的显示逻辑
     */
    private fun updateInfoWindow(marker: Marker?, mapLocation: MapLocation) {
        // 检查标记点是否符合显示信息窗口的条件：类型为store且标题不为空
        val shouldShowInfoWindow = mapLocation.isStore && !marker?.title.isNullOrBlank()

        // 如果当前标记点与之前显示信息窗口的标记点不同，先隐藏之前的信息窗口
        if (infoMarker != marker) {
            infoMarker?.hideInfoWindow()
            LogFacade.debug(TAG, "隐藏之前的信息窗口")
        }

        if (shouldShowInfoWindow) {
            infoMarker = marker
            marker?.showInfoWindow()
            LogFacade.debug(TAG, "显示信息窗口：标题=${marker?.title}, 描述=${marker?.snippet}")
        } else {
            LogFacade.debug(TAG, "标记点不符合显示信息窗口条件：isStore=${mapLocation.isStore}, hasTitle=${!marker?.title.isNullOrBlank()}")
        }
    }

    /*** 地图事件监听 ***/

    /**
     * 地图已加载完成时执行
     */
    override fun onMapLoaded() {
        LogFacade.debug(TAG, "地图加载完成")
        // The flag is set before replaying so the replayed addMarkers passes the gate instead of
        // queuing the data again. pendingData is cleared afterwards.
        mapLoaded = true
        // 处理数据
        pendingData?.let {
            LogFacade.info(TAG, "地图加载完成，处理待添加的标记点数据")
            addMarkers(it.recommendList, it.storeList, it.infoList, it.infoIndex)
            pendingData = null
        }
    }

    /**
     * 地图状态改变过程中执行
     */
    override fun onCameraChange(position: CameraPosition?) {
        LogFacade.debug(TAG, "地图状态正在改变，位置: $position")
    }

    /**
     * 地图状态改变完成执行
     * @param position 更新后的地图状态，其中包括经纬度、缩放级别等信息
     */
    override fun onCameraChangeFinish(position: CameraPosition?) {
        // 当地图状态变化完成且有位置信息时，通知地图中心点位置
        position?.let { pos ->
            // 获取当前地图中心点位置
            val target = pos.target
            // Only the center coordinates are reported; zoom, tilt and bearing from the camera
            // position are not passed on.
            presenter?.onMapCenterChanged(Location().apply {
                this.latitude = target.latitude
                this.longitude = target.longitude
            })
        }
        LogFacade.info(TAG, "地图状态改变完成，位置: $position")
    }

    /**
     * 地图定位变化时执行，接收到位置信息时回调
     */
    override fun onMyLocationChange(location: android.location.Location?) {
        // A null fix is only logged; currentLocation keeps its previous value, so clearMarkers
        // still returns to the last known position.
        location?.also {
            convertLocation(it)?.also { mapLocation ->
                currentLocation = mapLocation
                presenter?.onMyLocationChanged(mapLocation)
            }
        } ?: run {
            LogFacade.warn(TAG, "接收到的位置信息为空")
        }
    }

    /*** 生命周期管理 ***/

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMapBinding.inflate(inflater, container, false).also { binding = it }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The MapView must receive onCreate before initMap reads its map. The other lifecycle
        // methods forward their calls to it in the same way.
        binding.mapView.onCreate(savedInstanceState)
        initMap()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * The registry is emptied so no Marker from the destroyed map is reused. Location updates are
     * turned off before the MapView is destroyed, and super runs last.
     */
    override fun onDestroyView() {
        // 清理资源
        markerLocations.clear()
        binding.mapView.map?.isMyLocationEnabled = false
        binding.mapView.onDestroy()
        super.onDestroyView()
    }
}
