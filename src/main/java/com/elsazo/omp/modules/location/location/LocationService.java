package com.elsazo.omp.modules.location.location;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.elsazo.service.ServiceHandle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 地图定位服务，用于处理定位、搜索功能
 */
public interface LocationService extends ServiceHandle {

    int LOCATION_MODE_STRICT = 1;
    int LOCATION_MODE_NORMAL = 2;
    int LOCATION_MODE_RELAXED = 3;
    /**
     * With SOURCE retention, the mode range is checked only by lint at the call site. Nothing
     * checks it at runtime, so a plain int outside 1 to 3 can still reach startLocation.
     */
    @IntDef({LOCATION_MODE_STRICT, LOCATION_MODE_NORMAL, LOCATION_MODE_RELAXED})
    @Retention(RetentionPolicy.SOURCE)
    @interface LocationMode {}

    /**
     * 是否具备定位权限
     */
    boolean hasPermission();

    /**
     * 启动一次定位，并获取地址信息
     * @param listener 接收定位结果
     */
    void startLocation(@NonNull OnLocationReceivedListener listener);

    /**
     * 启动一次定位，同时获取地址信息
     * @param listener 定位结果接收
     * @param mode 定位模式，{@link LocationService#LOCATION_MODE_NORMAL}、{@link LocationService#LOCATION_MODE_STRICT}、{@link LocationService#LOCATION_MODE_RELAXED}
     */
    void startLocation(@NonNull OnLocationReceivedListener listener, @LocationMode int mode);

    /**
     * 启动一次定位，仅获取经纬度
     * @param listener 定位结果接收
     */
    void startLocationWithoutReGeo(@NonNull OnLocationReceivedListener listener);

    /**
     * 启动一次定位，仅获取经纬度
     * @param listener 定位结果接收
     * @param mode 定位模式，{@link LocationService#LOCATION_MODE_NORMAL}、{@link LocationService#LOCATION_MODE_STRICT}、{@link LocationService#LOCATION_MODE_RELAXED}
     */
    void startLocationWithoutReGeo(@NonNull OnLocationReceivedListener listener, @LocationMode int mode);

    /**
     * 打开位置选择页面
     *
     * @param cityCode 城市编码
     * @param listener 选择结果接收
     */
    void chooseLocation(String cityCode, OnLocationSelectedListener listener);

    /**
     * POI关键字输入提示
     */
    void getInputTipsByKeyword(@NonNull String keyword, String cityCode, Location location,
        OnPoisReceivedListener listener);

    /**
     * 逆地址编码获取
     */
    void reverseGeocode(Location location, OnPoisReceivedListener listener);

    /**
     * 根据给定的位置，搜索附近的POI点
     *
     * @param location 位置
     * @param listener POI列表接收
     */
    void searchNearbyPois(Location location, OnPoisReceivedListener listener);

    /**
     * 获取缓存的定位信息
     *
     * @return 定位信息
     */
    Location getCacheLocation();

    /**
     * 获取两个位置之间的距离
     *
     * @param loc1 位置1
     * @param loc2 位置2
     * @return 距离
     */
    double getDistance(Location loc1, Location loc2);

    /**
     * 获取与给定位置之间的距离
     *
     * @param loc1 位置
     * @return 距离
     */
    double getDistance(Location loc1);

    /**
     * 打开封装的导航服务
     *
     * @return 是否成功进入导航服务
     */
    boolean openNavigation(Context context, Location startLoc, Location endLoc);

    /**
     * 打开封装的导航服务
     */
    boolean openNavigation(Context context, Location endLoc);

    /**
     * Clears the cached location that getCacheLocation returns.
     */
    void clearLocationCache();

    /**
     * 位置列表接收
     */
    interface OnPoisReceivedListener {
        /**
         * Receives the POI list from getInputTipsByKeyword, reverseGeocode and searchNearbyPois.
         */
        void onPoisReceived(@NonNull List<Location> locations);
    }

    /**
     * 选择位置结果接收
     */
    interface OnLocationSelectedListener {
        /**
         * Receives the single place chosen through chooseLocation.
         */
        void onLocationSelected(@NonNull Location locations);
    }

    /**
     * 定位结果接收
     */
    interface OnLocationReceivedListener {
        /**
         * Receives the result of startLocation and startLocationWithoutReGeo, with or without
         * address data depending on which one was called.
         */
        void onLocationReceived(@NonNull Location location);
    }
}
