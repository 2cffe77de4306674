package com.elsazo.omp.modules.map.contact;

import com.elsazo.omp.modules.location.location.Location;
import com.elsazo.omp.modules.map.MapLocation;
import com.elsazo.omp.modules.map.MapSelectionState;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 地图View
 */
public interface MapView {

    /**
     * 回调接口
     * @param callback 回调接口
     */
    void setCallback(@Nullable final MapViewCallback callback);

    /**
     * 更新地图状态
     * @param uiState 地图状态
     */
    void setUiState(@NotNull final MapUiState uiState);

    /**
     * 添加要素
     *
     * @param recommendList 推荐点列表
     * @param storeList     门店点列表
     * @param infoList      门店信息列表
     * @param infoIndex     默认信息窗口索引
     */
    void addMarkers(@Nullable  List<MapLocation> recommendList, @Nullable List<MapLocation> storeList,
                    @Nullable List<MapSelectionState> infoList, @Nullable Integer infoIndex);

    /**
     * 清除所有要素
     */
    void clearMarkers();


    /**
     * 移动到某个地点
     * @param location 要定位的地点
     */
    void moveToLocation(@NotNull final Location location);

    /**
     * 地图定位
     * @param location 要定位的地点
     * @param zoom 地图层级
     */
    void centerToLocation(@NotNull Location location, final float zoom);

    /**
     * 清除选中要素
     * @param hideInfoWindow 是否隐藏信息窗口
     * @param type 需要清除的标记点类型
     */
    void clearSelectedMarker(boolean hideInfoWindow, @NotNull final String type);

    /**
     * Each bit set in mask replaces the matching argument with its default before delegating. A
     * non-null marker is always rejected.
     */
    final class MapViewDefaults {
        /**
         * Example: mask = 9 (bits 1 and 8) passes null locations and position -1, and keeps
         * maskLocations and selectionState as given.
         */
        public static void addMarkers(MapView mapView, List locations, List maskLocations, List selectionState, Integer position, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addMarkers");
            }
            if ((mask & 1) != 0) {
                locations = null;
            }
            if ((mask & 2) != 0) {
                maskLocations = null;
            }
            if ((mask & 4) != 0) {
                selectionState = null;
            }
            if ((mask & 8) != 0) {
                position = -1;
            }
            mapView.addMarkers(locations, maskLocations, selectionState, position);
        }

        /**
         * Only bit 2 has a default. Location is always passed through unchanged, and a set bit 2
         * gives zoom level 16.
         */
        public static void centerToLocation(MapView mapView, Location location, float mapLevel, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: centerToLocation");
            } else {
                if ((mask & 2) != 0) {
                    mapLevel = 16f;
                }
                mapView.centerToLocation(location, mapLevel);
            }
        }

        /**
         * Only bit 1 has a default, which makes isPrev true. The id is always used as given.
         */
        public static void clearSelectedMarker(MapView mapView, boolean isPrev, String id, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clearSelectedMarker");
            }
            if ((mask & 1) != 0) {
                isPrev = true;
            }
            mapView.clearSelectedMarker(isPrev, id);
        }
    }
}
