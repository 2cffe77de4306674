/*
 * Provides the app's location service on the AMap SDK: one-shot device positioning, keyword input
 * tips, nearby-POI and reverse-geocode lookups, straight-line distances, launching an installed
 * map app for navigation, and opening a location picker. Each positioning call checks permission,
 * builds a new AMapLocationClient, configures it by mode and routes its single result through a
 * forwarder to the caller, caching successes in cacheLocation and clearing it on reported
 * failures. Search calls validate input, post a 10-second main-thread timeout, fire an async SDK
 * request and convert the results into Location objects, answering failures with an empty list.
 * getDistance(end) and openNavigation(context, end) read cacheLocation as the current position.
 */
package com.elsazo.omp.modules.location.location;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.elsazo.log.LogFacade;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.omp.R;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.base.service.common.CacheService;
import com.elsazo.omp.base.utils.DateUtils;
import com.elsazo.omp.base.utils.ResourceUtils;
import com.elsazo.omp.modules.location.choose.ChooseLocationActivity;
import com.elsazo.service.ServiceLocator;
import com.elsazo.service.ServiceRegister;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Registered under LocationService with a servicePath that must equal the string returned by
 * serviceClassPath. The instance fields locationClient and cacheLocation are shared by every call
 * and are not synchronized.
 */
@ServiceRegister(serviceApi = LocationService.class, servicePath = "com.elsazo.omp.modules.location.location.LocationServiceImpl")
public class LocationServiceImpl implements LocationService {

    // 定位错误码：未初始化客户端
    public static final int LOCATION_ERROR_INIT = 10;
    // 定位错误码：无定位权限
    public static final int LOCATION_PERMISSION_ERROR = 11;
    // 定位错误码：网络异常
    public static final int LOCATION_NETWORK_ERROR = 12;

    // HTTP 超时时间
    public static final long HTTP_TIMEOUT = 10 * 1000;
    // GPS 首次定位超时时间
    public static final long GPS_FIRST_TIMEOUT = 10 * 1000;
    // 地点搜索超时时间：超时仍未收到结果，认为搜索失败
    public static final long SEARCH_TIMEOUT = 10 * 1000;

    private static final String TAG = "LocationService";

    /**
     * Overwritten on every start by initLocationClient, so it only refers to the newest client;
     * earlier clients are reached solely through the local captured in startLocationInternal.
     */
    private AMapLocationClient locationClient;

    // 定位信息缓存
    private Location cacheLocation;

    // 是否同意隐私政策，默认同意
    public static boolean allowPrivacy = true;

    @Override
    public void startLocation(@NonNull OnLocationReceivedListener listener) {
        // Mode 2 is neither 1 nor 3, so createLocationOption takes its default branch and selects
        // normal mode.
        startLocation(listener, 2);
    }

    @Override
    public void startLocation(@NonNull OnLocationReceivedListener listener, int locationMode) {
        LogFacade.info(TAG,"[开始定位]（包含逆地理编码），模式: " + locationMode);
        // Passing true turns on setNeedAddress, so the SDK result carries address fields.
        startLocationInternal(listener, locationMode, true);
    }

    @Override
    public void startLocationWithoutReGeo(@NonNull OnLocationReceivedListener listener) {
        startLocationWithoutReGeo(listener, 2);
    }

    @Override
    public void startLocationWithoutReGeo(@NonNull OnLocationReceivedListener listener, int locationMode) {
        LogFacade.info(TAG,"开始定位（不包含逆地理编码），模式: " + locationMode);
        // Passing false turns off setNeedAddress, so the SDK is not asked for address fields.
        startLocationInternal(listener, locationMode, false);
    }

    /**
     * On the two pre-checks the listener is answered synchronously with one Location that sets
     * only an error code (11 or 10), before any client exists. Otherwise the answer comes later
     * through the SDK callback.
     */
    private void startLocationInternal(@NonNull OnLocationReceivedListener listener, int locationMode, boolean needReGeo) {
        // 1. 检查定位权限
        if (!hasPermission()) {
            LogFacade.infoWithTag(TAG, "没有定位权限", 1);

            // No client is created on this path, so cacheLocation is left untouched, unlike the
            // callback failures below.
            Location location = new Location();
            location.setCode(LOCATION_PERMISSION_ERROR);
            listener.onLocationReceived(location);
            return;
        }

        // 2. 初始化客户端
        if (!initLocationClient()) {
            // Reached when allowPrivacy is false or the client constructor throws; code 10 keeps
            // this apart from the permission case.
            Location location = new Location();
            location.setCode(LOCATION_ERROR_INIT);
            listener.onLocationReceived(location);
            return;
        }

        // 3. 配置定位参数
        AMapLocationClientOption locationOption = createLocationOption(needReGeo, locationMode);
        // The options are set before the listener and the start call, so this request uses this
        // call's mode and address setting.
        locationClient.setLocationOption(locationOption);

        // 4. 设置定位监听器
        AMapLocationClient client = locationClient;
        // The local client above is captured because later calls reassign locationClient, yet the
        // lambda below must destroy the client it was registered on. The forwarder receives each
        // raw SDK result, and these three callbacks decide what the listener gets.
        AMapLocationForwarder forwarder = new AMapLocationForwarder(new LocationCallback() {
            @Override
            public void onLocationResult(@NotNull Location location) {
                // Only successful results replace the cache, which getDistance(end) and
                // openNavigation(context, end) later use as the start point.
                cacheLocation = location;
                LogFacade.info(TAG,"定位成功：" + location);
                listener.onLocationReceived(location);
            }

            @Override
            public void onLocationStart() {
                // Reports code 11, the same code as the permission pre-check, and drops the cached
                // position, so the next getCacheLocation returns a new empty Location instead of
                // the old point.
                Location location = new Location();
                location.setCode(LOCATION_PERMISSION_ERROR);
                LogFacade.info(TAG,"定位失败，没有定位权限：" + location);
                listener.onLocationReceived(location);

                // 清除缓存定位信息
                clearLocationCache();
            }

            @Override
            public void onLocationFailed() {
                // Code 12 marks the network failure; like the case above, it also clears the
                // cache.
                Location location = new Location();
                location.setCode(LOCATION_NETWORK_ERROR);
                LogFacade.info(TAG,"定位失败，网络异常：" + location);
                listener.onLocationReceived(location);

                // 清除缓存定位信息
                clearLocationCache();
            }
        });
        // One answer per start (onceLocation), after which this client is released; a client
        // started later for another caller is left running.
        client.setLocationListener(location -> {
            // The result is forwarded before onDestroy, so the callbacks run while the client is
            // still alive.
            forwarder.onLocationChanged(location);
            client.onDestroy();
        });

        // 5. 启动定位
        locationClient.startLocation();
    }

    /**
     * Maps the mode number to a preset. Example: mode 1 gives strict (latest reading, GPS first),
     * mode 3 gives relaxed (mock positions allowed, no purpose), and mode 2 or any other value
     * such as 0 or 7 gives normal.
     */
    private AMapLocationClientOption createLocationOption(boolean needAddress, int mode) {
        AMapLocationClientOption option = new AMapLocationClientOption();

        // 1：严格模式，3：宽松模式，其余：普通模式
        switch (mode) {
            case 1:
                configureStrictMode(option);
                break;
            case 3:
                configureRelaxedMode(option);
                break;
            default:
                configureNormalMode(option);
                break;
        }

        // Set after the preset, so the address flag does not depend on the mode.
        option.setNeedAddress(needAddress);
        return option;
    }

    private void configureNormalMode(AMapLocationClientOption option) {
        // Normal: sign-in purpose, no wait for the latest reading, mock positions refused.
        configureBaseLocationOption(option, AMapLocationClientOption.AMapLocationPurpose.SignIn, false, false);
    }

    private void configureStrictMode(AMapLocationClientOption option) {
        // Strict waits for the freshest reading (onceLocationLatest) and also prefers GPS with its
        // own timeout.
        configureBaseLocationOption(option, AMapLocationClientOption.AMapLocationPurpose.SignIn, true, false);
        openGps(option);
    }

    private void configureRelaxedMode(AMapLocationClientOption option) {
        // A null purpose leaves no scenario set; mock positions are accepted only in this mode.
        configureBaseLocationOption(option, null, false, true);
    }

    /**
     * Every mode shares high-accuracy mode, a single reading, the SDK cache, a 10000 ms network
     * timeout (10 * 1000) and Wi-Fi scanning. Only the purpose, the latest-reading flag and the
     * mock flag vary by caller.
     */
    private void configureBaseLocationOption(AMapLocationClientOption option,
                                             AMapLocationClientOption.AMapLocationPurpose purpose,
                                             boolean onceLocationLatest,
                                             boolean isMockEnable) {
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The single reading is what lets startLocationInternal destroy the client after its first
        // callback.
        option.setOnceLocation(true);
        option.setLocationCacheEnable(true);
        option.setHttpTimeOut(HTTP_TIMEOUT);
        option.setWifiScan(true);
        option.setLocationPurpose(purpose);
        option.setOnceLocationLatest(onceLocationLatest);
        option.setMockEnable(isMockEnable);
    }

    private void openGps(@NonNull AMapLocationClientOption locationOption) {
        // GPS is preferred, with GPS_FIRST_TIMEOUT (10 * 1000 = 10000 ms) as its limit.
        locationOption.setGpsFirst(true);
        locationOption.setGpsFirstTimeout(GPS_FIRST_TIMEOUT);
    }

    @Override
    public boolean hasPermission() {
        // 检查定位权限
        return checkLocationPermission();
    }

    /**
     * Returns true when fine or coarse location is granted. The background permission is consulted
     * only on Android 10 (API 29) and later, and only when needBackgroundPermission returns true;
     * that method returns false, so the result rests on fine or coarse alone. Example: coarse
     * granted and fine denied gives true.
     */
    private boolean checkLocationPermission() {
        LogFacade.debug(TAG, "[定位权限检查]", 1);
        
        Application context = AppContext.application;
        
        // 检查上下文
        if (context == null) {
            // Without an application context no permission can be checked, so this counts as
            // denied.
            LogFacade.error(TAG, "检查权限失败：应用上下文为空", 1);
            return false;
        }

        boolean hasFineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) 
            == PackageManager.PERMISSION_GRANTED;
            
        boolean hasCoarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) 
            == PackageManager.PERMISSION_GRANTED;
        
        // 任一精度的定位权限都可以用于基本定位
        boolean basicLocationGranted = hasFineLocation || hasCoarseLocation;
        
        // Android 10+ 需要额外检查后台定位权限
        boolean backgroundLocationGranted = true;
        // backgroundLocationGranted starts at true, so older platforms and the skipped check leave
        // the basic result unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && needBackgroundPermission()) {
            backgroundLocationGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) 
                == PackageManager.PERMISSION_GRANTED;
        }
        
        boolean hasPermission = basicLocationGranted && backgroundLocationGranted;

        LogFacade.info(TAG, "定位权限检查结果: " + (hasPermission ? "已授权" : "未授权") + 
            " (精确定位: " + hasFineLocation + 
            ", 粗略定位: " + hasCoarseLocation +
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ", 后台定位: " + backgroundLocationGranted : "") + ")");
        
        return hasPermission;
    }

    private boolean needBackgroundPermission() {
        // 如果应用需要后台定位，返回true
        return false;
    }

    @Override
    public void clearLocationCache() {
        LogFacade.info(TAG, "定位失败，清除位置缓存");
        // getCacheLocation replaces null with an empty Location on the next read, so its callers
        // never see null.
        cacheLocation = null;
    }

    @Override
    public boolean openNavigation(Context context, Location endLocation) {
        // getCacheLocation never returns null, so this path passes the null check below even
        // before any position is cached; in that case an empty Location is handed on as the start
        // point.
        return openNavigation(context, getCacheLocation(), endLocation);
    }

    @Override
    public boolean openNavigation(Context context, Location startLocation, Location endLocation) {
        if (context == null || startLocation == null || endLocation == null) {
            LogFacade.infoWithTag(TAG, "打开导航失败：参数为空", 1);
            return false;
        }

        // An empty destination address is overwritten on the caller's own object, so the change
        // stays after this method returns.
        if (TextUtils.isEmpty(endLocation.getAddress())) {
            LogFacade.infoWithTag(TAG, "打开导航失败：目的地地址为空", 1);
            endLocation.setAddress("未知");
        }

        // 检查地图应用是否安装
        try {
            // Any exception from launching the map app becomes a toast and a false result instead
            // of propagating.
            return openNavigationApp(context, startLocation, endLocation);
        } catch (Exception e) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.map_application_cant_open));
            LogFacade.error(TAG, "打开导航应用失败: " + e.getMessage(), 1);
            return false;
        }
    }

    /**
     * Checks the three installed-app tests in the order written and launches only the first match;
     * Location values arrive here as LocationInfo. When no app matches, it shows a toast and
     * returns false.
     */
    private boolean openNavigationApp(Context context, LocationInfo startLocation, LocationInfo endLocation) {
        // 按优先级选择导航应用
        if (MapNavigator.isAmapInstalled()) {
            MapNavigator.openAmapNavigation(
                    context,
                    startLocation.getLatitude(), startLocation.getLongitude(), startLocation.getAddress(),
                    endLocation.getLatitude(), endLocation.getLongitude(), endLocation.getAddress());
            return true;
        } else if (MapNavigator.isTencentMapInstalled()) {
            MapNavigator.openTencentMapNavigation(
                    context,
                    startLocation.getLatitude(), startLocation.getLongitude(), startLocation.getAddress(),
                    endLocation.getLatitude(), endLocation.getLongitude(), endLocation.getAddress());
            return true;
        } else if (MapNavigator.isBaiduMapInstalled()) {
            MapNavigator.openBaiduMapNavigation(
                    context,
                    startLocation.getLatitude(), startLocation.getLongitude(), startLocation.getAddress(),
                    endLocation.getLatitude(), endLocation.getLongitude(), endLocation.getAddress());
            return true;
        } else {
            ToastUtils.showToast(ResourceUtils.getString(R.string.map_application_not_found));
            LogFacade.info(TAG, "未安装地图应用");
            return false;
        }
    }

    /**
     * A null listener gets no answer at all. An empty keyword, an empty city code, no foreground
     * Activity, an SDK exception, an error code or a timeout all get an empty list. Results are
     * limited to the given city.
     */
    @Override
    public void getInputTipsByKeyword(@NonNull String keyword, String cityCode, Location currentLocation,
                                      OnPoisReceivedListener listener) {
        if (!checkSearchListener(listener, "关键字")) {
            return;
        }

        if (TextUtils.isEmpty(keyword)) {
            LogFacade.infoWithTag(TAG, "关键字搜索失败：关键字为空", 1);
            listener.onPoisReceived(new ArrayList<>());
            return;
        }

        if (TextUtils.isEmpty(cityCode)) {
            LogFacade.infoWithTag(TAG, "关键字搜索失败：城市编码为空", 1);
            listener.onPoisReceived(new ArrayList<>());
            return;
        }

        // The top Activity is the context Inputtips is built with; without one, no request is
        // sent.
        Activity activity = ActivityStack.INSTANCE.getTopActivity();
        if (activity == null) {
            LogFacade.error(TAG, "关键字搜索失败：无法获取当前Activity", 1);
            listener.onPoisReceived(new ArrayList<>());
            return;
        }

        LogFacade.info(TAG, "开始关键字搜索: 关键字【" + keyword + "】 城市编码: " + cityCode);
        try {
            // 创建搜索查询
            InputtipsQuery inputQuery = new InputtipsQuery(keyword, cityCode);
            inputQuery.setCityLimit(true);
            Inputtips inputTips = new Inputtips(activity, inputQuery);

            // 创建超时处理
            SearchTimeout timeout = createSearchTimeoutHandler(listener, "关键字");

            // 设置搜索监听器
            inputTips.setInputtipsListener((tipList, rCode) -> {
                // 取消超时处理
                timeout.cancel();

                List<Location> results = new ArrayList<>();
                // Any rCode other than AMapException.CODE_AMAP_SUCCESS leaves results empty.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (tipList != null && !tipList.isEmpty()) {
                        // 是否有当前位置信息
                        boolean hasCurrentLocation = currentLocation != null && currentLocation.isValid();

                        // Tips whose point is null are dropped, so the result can be shorter than
                        // tipList.
                        for (Tip tip : tipList) {
                            // 检查Tip是否包含有效的位置点
                            if (tip.getPoint() != null) {
                                Location location = convertTipToLocation(tip, cityCode);

                                // 设置距离（如果有当前位置信息）
                                if (hasCurrentLocation && location.isValid()) {
                                    // Distance is set only when both the tip and currentLocation
                                    // pass isValid; otherwise it is not set on that result.
                                    double distance = getDistance(location, currentLocation);
                                    location.setDistance(distance);
                                }

                                LogFacade.debug(TAG,"输入提示对象: " + location, 1);
                                results.add(location);
                            }
                        }

                        LogFacade.info(TAG, "关键字搜索成功，结果数量: " + results.size());
                    } else {
                        LogFacade.info(TAG, "关键字搜索成功，但结果为空");
                    }
                } else {
                    LogFacade.error(TAG, "关键字搜索失败，错误码: " + rCode, 1);
                }

                // Reached on success and on error alike, so each completed request answers here
                // once.
                listener.onPoisReceived(results);
            });

            // 发起异步搜索请求
            inputTips.requestInputtipsAsyn();
        } catch (Exception e) {
            handleSearchException(e, listener, "关键字");
        }
    }


    @Override
    public void searchNearbyPois(Location currentLocation, OnPoisReceivedListener listener) {
        // Nearby search uses a 1000 m radius and returns the POI list around the point.
        performGeocodeSearch(currentLocation, listener, 1000f, true, "附近地址");
    }

    @Override
    public void reverseGeocode(Location currentLocation, OnPoisReceivedListener listener) {
        // Reverse geocoding uses a 200 m radius and returns one Location built from the address.
        performGeocodeSearch(currentLocation, listener, 200f, false, "逆地理编码");
    }

    /**
     * Shared by both geocode entry points: radius becomes the query radius, and isNearbyPoiSearch
     * chooses between a list of POIs and one parsed address. searchType only labels logs.
     */
    private void performGeocodeSearch(Location currentLocation, OnPoisReceivedListener listener,
                                      float radius, boolean isNearbyPoiSearch, String searchType) {
        // 检查参数有效性
        if (!checkSearchListener(listener, searchType)) {
            return;
        }

        if (!checkLocationValid(currentLocation, listener, searchType)) {
            return;
        }

        LogFacade.info(TAG, "开始" + searchType + "搜索，经纬度：[" + currentLocation.getLatitude()
                + "," + currentLocation.getLongitude() + "]");
        try {
            // 初始化地理搜索对象
            GeocodeSearch geocodeSearch = new GeocodeSearch(AppContext.application);
            // The timeout is posted before the request is sent, so the 10 s window also covers
            // listener setup.
            SearchTimeout timeout = createSearchTimeoutHandler(listener, searchType);

            // 设置搜索监听器
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                // Only a reverse query is issued below, so this forward-geocode callback just
                // stops the timer and gives the listener nothing.
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                    // 正向地理编码结果，这里只取消超时处理
                    timeout.cancel();
                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    // 取消超时处理
                    timeout.cancel();

                    List<Location> results = new ArrayList<>();

                    // A null result or a non-success code falls to the error branch and yields an
                    // empty list.
                    if (rCode == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null) {
                        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();

                        if (isNearbyPoiSearch) {
                            // The address's city name and code fill in, via createLocationFromPoi,
                            // for POIs that lack their own.
                            String cityName = regeocodeAddress.getCity();
                            String cityCode = regeocodeAddress.getCityCode();
                            List<PoiItem> poiItems = regeocodeAddress.getPois();

                            if (poiItems != null && !poiItems.isEmpty()) {
                                for (PoiItem poiItem : poiItems) {
                                    Location location = createLocationFromPoi(poiItem, cityName, cityCode);
                                    
                                    // 计算与当前位置的距离
                                    double distance = getDistance(location, currentLocation);
                                    // Each POI gets its straight-line distance from the search
                                    // point; getDistance returns -1 when either side fails
                                    // isValid.
                                    location.setDistance(distance);
                                    
                                    LogFacade.debug(TAG,searchType + "搜索成功，结果：" + location,1);
                                    results.add(location);
                                }

                                LogFacade.infoWithTag(TAG,
                                        searchType + "搜索成功，结果数量：" + results.size() + "，城市：" + cityName, 1);
                            } else {
                                LogFacade.info(TAG, searchType + "搜索成功，但POI列表为空");
                            }
                        } else {
                            // The single result keeps the query coordinates, not a point taken
                            // from the address.
                            Location location = parseRegeocodeResult(regeocodeAddress, currentLocation);
                            results.add(location);
                            LogFacade.info(TAG, searchType + "成功：" + location);
                        }
                    } else {
                        LogFacade.error(TAG, searchType + "搜索失败，错误码：" + rCode, 1);
                    }

                    listener.onPoisReceived(results);
                }
            });

            // 创建搜索参数
            LatLonPoint point = new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude());
            // radius is in metres, and GeocodeSearch.AMAP marks the point as AMap coordinates.
            RegeocodeQuery query = new RegeocodeQuery(point, radius, GeocodeSearch.AMAP);
            // "all" requests the extended result, which includes the POI list read above.
            query.setExtensions("all");

            // 发起异步搜索请求
            geocodeSearch.getFromLocationAsyn(query);
            LogFacade.info(TAG, searchType + "搜索请求已发送，等待结果返回...");

        } catch (Exception e) {
            handleSearchException(e, listener, searchType);
        }
    }

    /**
     * Posts a one-shot runnable on the main looper that sends an empty list after SEARCH_TIMEOUT
     * (10 * 1000 = 10000 ms), so that answer arrives on the main thread. The returned
     * SearchTimeout lets the SDK callback remove it.
     */
    private SearchTimeout createSearchTimeoutHandler(OnPoisReceivedListener listener, String searchType) {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable timeoutRunnable = () -> {
            LogFacade.error(TAG,searchType + "搜索超时",1);
            listener.onPoisReceived(new ArrayList<>());
        };
        handler.postDelayed(timeoutRunnable, SEARCH_TIMEOUT);

        return new SearchTimeout(handler, timeoutRunnable);
    }

    /**
     * Answers failures with an empty list; the null check lets this run for any listener.
     */
    private void handleSearchException(Exception e, OnPoisReceivedListener listener, String searchType) {
        LogFacade.error(TAG, searchType + "搜索异常：" + e.getMessage(), 1);
        if (listener != null) {
            listener.onPoisReceived(new ArrayList<>());
        }
    }

    /**
     * Only the first POI, if any, supplies poiName and snippet; with no POIs both stay unset.
     * Passing 0 stamps the current time, and source type 2003 marks a reverse-geocode result.
     */
    private Location parseRegeocodeResult(RegeocodeAddress regeocodeAddress, Location searchLocation) {
        Location location = new Location();
        location.setLatitude(searchLocation.getLatitude());
        location.setLongitude(searchLocation.getLongitude());
        location.setAddress(regeocodeAddress.getFormatAddress());
        location.setProvince(regeocodeAddress.getProvince());
        location.setCity(regeocodeAddress.getCity());
        location.setCityCode(regeocodeAddress.getCityCode());
        location.setDistrict(regeocodeAddress.getDistrict());
        location.setAdCode(regeocodeAddress.getAdCode());

        if (regeocodeAddress.getPois() != null && !regeocodeAddress.getPois().isEmpty()) {
            location.setPoiName(regeocodeAddress.getPois().get(0).getTitle());
            location.setSnippet(regeocodeAddress.getPois().get(0).getSnippet());
        }
        
        setLocationTimestamp(location, 0);
        // 来源类型：逆地理编码
        location.setSourceType(2003);
        return location;
    }

    @Override
    public Location getCacheLocation() {
        // Lazily stores an empty Location, so this never returns null; after clearLocationCache
        // the next call installs a new empty one, not the old point.
        return cacheLocation != null ? cacheLocation : (cacheLocation = new Location());
    }

    @Override
    public double getDistance(@Nullable Location endLocation) {
        if (endLocation == null) {
            LogFacade.infoWithTag(TAG, "计算距离失败：目标位置信息为空", 1);
            return -1;
        }
        
        if (!endLocation.isValid()) {
            LogFacade.infoWithTag(TAG,
                    "计算距离失败：目标位置坐标无效 [" + endLocation.getLatitude() + "," + endLocation.getLongitude() + "]", 1);
            return -1;
        }
        
        Location startLocation = getCacheLocation();
        if (!startLocation.isValid()) {
            LogFacade.infoWithTag(TAG, "计算距离失败：当前位置信息无效", 1);
            return -1;
        }
        
        double distance = getDistance(endLocation, startLocation);
        LogFacade.info(TAG, "计算距离结果：" + distance);
        return distance;
    }

    /**
     * Returns metres from AMapUtils.calculateLineDistance, widened from float. -1 marks any
     * failure, which a real distance (0 or more) can never equal. Example: two identical valid
     * points give 0, while one invalid point gives -1.
     */
    @Override
    public double getDistance(@Nullable Location startLocation, @Nullable Location endLocation) {
        // 1. 参数验证
        if (startLocation == null || endLocation == null) {
            LogFacade.error(TAG, "计算距离失败：位置信息为空", 1);
            return -1;
        }
        
        // 2. 坐标有效性验证
        if (!startLocation.isValid()) {
            LogFacade.error(TAG, "计算距离失败：起点坐标无效 [" + 
                startLocation.getLatitude() + "," + startLocation.getLongitude() + "]", 1);
            return -1;
        }
        
        if (!endLocation.isValid()) {
            LogFacade.error(TAG, "计算距离失败：终点坐标无效 [" + 
                endLocation.getLatitude() + "," + endLocation.getLongitude() + "]", 1);
            return -1;
        }
        
        // 3. 计算距离
        try {
            LatLng startPoint = new LatLng(startLocation.getLatitude(), startLocation.getLongitude());
            LatLng endPoint = new LatLng(endLocation.getLatitude(), endLocation.getLongitude());
            
            float distance = AMapUtils.calculateLineDistance(startPoint, endPoint);
            LogFacade.info(TAG, "计算距离：" + startPoint + " -> " + endPoint + " = " + distance);
            return distance;
        } catch (Exception e) {
            LogFacade.error(TAG, "计算距离时发生异常：" + e.getMessage(), 1);
            return -1;
        }
    }

    @Override
    public void chooseLocation(String cityCode, OnLocationSelectedListener listener) {
        // 1. 验证回调
        if (listener == null) {
            // A null listener or no foreground Activity ends the call silently: nothing opens and
            // nothing is reported.
            LogFacade.infoWithTag(TAG, "选择位置失败：回调监听器为空", 1);
            return;
        }
        
        // 2. 获取当前 Activity
        Activity activity = ActivityStack.INSTANCE.getTopActivity();
        if (activity == null) {
            LogFacade.error(TAG, "选择位置失败：无法获取当前Activity", 1);
            return;
        }
        
        // 3. 保存回调监听器
        CacheService cacheService = ServiceLocator.getService(CacheService.class);
        // The listener is not placed in the Intent; it is kept in CacheService under the key
        // "select_location_listener", and that key string is how it can be found again.
        cacheService.saveCache("select_location_listener", listener);
        
        // 4. 启动选择位置页面
        Intent intent = new Intent(activity, ChooseLocationActivity.class);
        // city_code is added only when non-empty; otherwise the extra is absent rather than blank.
        if (!TextUtils.isEmpty(cityCode)) {
            intent.putExtra("city_code", cityCode);
        }
        activity.startActivity(intent);
        LogFacade.info(TAG, "启动选择位置页面");
    }

    @Override
    public int version() {
        return 0;
    }

    @Override
    public String serviceClassPath() {
        // Must equal servicePath in the @ServiceRegister annotation on this class.
        return "com.elsazo.omp.modules.location.location.LocationServiceImpl";
    }

    /**
     * 初始化定位客户端
     * @return 初始化结果，true-成功，false-失败
     */
    private boolean initLocationClient() {
        // 1. 检查隐私政策
        if (!allowPrivacy) {
            // allowPrivacy defaults to true; when it is false, no client is built and
            // startLocationInternal reports code 10.
            LogFacade.error(TAG, "未同意隐私政策,无法初始化定位客户端", 1);
            return false;
        }
        
        // A new client is made on every call and replaces the field. An exception from the
        // constructor is caught, so the caller gets false instead of a crash.
        try {
            // 2. 创建客户端实例
            locationClient = new AMapLocationClient(AppContext.application);
            return true;
        } catch (Exception e) {
            LogFacade.error(TAG, "初始化定位客户端失败: " + e.getMessage(), 1);
            return false;
        }
    }

    /**
     * Sets the SDK's privacy-shown and privacy-agreed flags and the local allowPrivacy flag
     * together. Run it before the first startLocation, so the SDK flags are in place when a client
     * is constructed.
     */
    public static void initPrivacy() {
        AMapLocationClient.updatePrivacyShow(AppContext.application, true, true);
        AMapLocationClient.updatePrivacyAgree(AppContext.application, true);
        allowPrivacy = true;
    }

    /**
     * Copies the SDK result field by field, including country and accuracy, which the search
     * converters do not fill. A getTime() of 0 or less is replaced by the current time in
     * setLocationTimestamp, and source type 2000 marks a positioning result.
     */
    public static Location parseToLocation(@NonNull AMapLocation aMapLocation) {
        Location bean = new Location();
        bean.setLatitude(aMapLocation.getLatitude());
        bean.setLongitude(aMapLocation.getLongitude());
        bean.setAccuracy(aMapLocation.getAccuracy());
        bean.setAddress(aMapLocation.getAddress());
        bean.setCountry(aMapLocation.getCountry());
        bean.setProvince(aMapLocation.getProvince());
        bean.setCity(aMapLocation.getCity());
        bean.setDistrict(aMapLocation.getDistrict());
        bean.setCityCode(aMapLocation.getCityCode());
        bean.setAdCode(aMapLocation.getAdCode());
        bean.setPoiName(aMapLocation.getPoiName());
        setLocationTimestamp(bean, aMapLocation.getTime());
        // 来源类型：定位
        bean.setSourceType(2000);
        return bean;
    }

    /**
     * 将Tip对象转换为Location对象
     * @param tip Tip对象
     * @param cityCode 城市编码
     * @return Location对象
     */
    private Location convertTipToLocation(Tip tip, String cityCode) {
        // The tip name fills both poiName and address, and the tip's own address goes to snippet.
        // cityCode comes from the search request, not from the tip. Source type 2002 marks
        // input-tip results.
        Location location = new Location();

        // 填充地点坐标
        if (tip.getPoint() != null) {
            location.setLatitude(tip.getPoint().getLatitude());
            location.setLongitude(tip.getPoint().getLongitude());
        }

        // 填充地区信息
        location.setCityCode(cityCode);

        // 填充地点信息
        String poiName = tip.getName();
        location.setPoiName(poiName);
        location.setAddress(poiName);
        location.setSnippet(tip.getAddress());

        // 填充行政信息
        location.setAdCode(tip.getAdcode());
        location.setDistrict(tip.getDistrict());

        // 设置来源类型：输入提示
        location.setSourceType(2002);

        return location;
    }

    /**
     * 将PoiItem对象转换为Location对象
     * @param poiItem PoiItem对象
     * @param defaultCity 默认城市名称
     * @param defaultCityCode 默认城市编码
     * @return Location对象
     */
    private Location createLocationFromPoi(PoiItem poiItem, String defaultCity, String defaultCityCode) {
        // Example: a POI with an empty city name takes defaultCity from the surrounding address,
        // while a non-empty POI city is kept; the city code follows the same rule. A POI without a
        // point leaves the coordinates unset. Source type 2001 marks nearby-POI results.
        Location location = new Location();

        // 填充地点坐标
        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
        if (latLonPoint != null) {
            location.setLatitude(latLonPoint.getLatitude());
            location.setLongitude(latLonPoint.getLongitude());
        }

        // 填充地点信息
        String title = poiItem.getTitle();
        String snippet = poiItem.getSnippet();
        location.setPoiName(title);
        location.setSnippet(snippet);

        // POI项中的城市信息为空时使用默认值
        location.setCity(TextUtils.isEmpty(poiItem.getCityName()) ? defaultCity : poiItem.getCityName());
        location.setCityCode(TextUtils.isEmpty(poiItem.getCityCode()) ? defaultCityCode : poiItem.getCityCode());

        // 填充行政信息
        location.setAdCode(poiItem.getAdCode());

        // 设置时间戳和来源类型
        setLocationTimestamp(location, 0); // 当前时间
        location.setSourceType(2001);

        return location;
    }

    /**
     * 封装设置时间戳的模板代码
     */
    public static void setLocationTimestamp(Location location, long timestamp) {
        // Example: a timestamp of 0 becomes System.currentTimeMillis(), while a positive SDK time
        // is kept. Both the raw milliseconds (setTimeStrap) and the text from DateUtils.formatTime
        // are stored.
        long actualTimestamp = timestamp > 0 ? timestamp : System.currentTimeMillis();
        location.setTimeStrap(actualTimestamp);
        location.setTime(DateUtils.formatTime(actualTimestamp));
    }

    /**
     * 封装搜索结果超时处理
     */
    public static class SearchTimeout {
        /**
         * These are the handler and runnable posted by createSearchTimeoutHandler; cancel needs
         * that same runnable instance to remove it.
         */
        public final Handler handler;
        public final Runnable runnable;

        public SearchTimeout(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        /**
         * Removes the pending runnable; if it has already run, this does nothing.
         */
        public void cancel() {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * 检查位置的有效性
     * @param location 位置对象
     * @param listener 回调监听器
     * @param searchType 搜索类型描述
     * @return true如果位置有效，否则false
     */
    private boolean checkLocationValid(Location location, OnPoisReceivedListener listener, String searchType) {
        // A null or invalid location gets an empty list, sent only to a non-null listener, and
        // stops the search.
        if (location == null || !location.isValid()) {
            LogFacade.infoWithTag(TAG, searchType + "搜索失败：经纬度无效", 1);
            if (listener != null) {
                listener.onPoisReceived(new ArrayList<>());
            }
            return false;
        }
        return true;
    }

    /**
     * 检查回调监听器的有效性
     * @param listener 回调监听器
     * @param searchType 搜索类型描述
     * @return true如果监听器有效，否则false
     */
    private boolean checkSearchListener(OnPoisReceivedListener listener, String searchType) {
        // A null listener cannot be answered, so the search ends without any callback.
        if (listener == null) {
            LogFacade.infoWithTag(TAG, searchType + "搜索失败：回调监听器为空", 1);
            return false;
        }
        return true;
    }
}
