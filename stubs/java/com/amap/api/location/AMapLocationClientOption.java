// Stand-in for AMap location SDK's AMapLocationClientOption: the settings AMapLocationClient
// reads when it asks android.location.LocationManager for a fix.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationPurpose { SignIn, Transport, Sport }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    AMapLocationPurpose locationPurpose;
    boolean onceLocation;
    boolean onceLocationLatest;
    boolean needAddress = true;
    /**
     * Stored but never read by AMapLocationClient here. The SDK uses it to allow an active Wi-Fi
     * scan that refreshes its network fix.
     */
    boolean wifiScan = true;
    boolean mockEnable = true;
    boolean locationCacheEnable = true;
    boolean gpsFirst;
    long gpsFirstTimeout = 30000;
    long httpTimeOut = 30000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { locationMode = mode; return this; }
    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) { locationPurpose = purpose; return this; }
    public AMapLocationClientOption setOnceLocation(boolean once) { onceLocation = once; return this; }
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) { onceLocationLatest = latest; return this; }
    public AMapLocationClientOption setNeedAddress(boolean need) { needAddress = need; return this; }
    public AMapLocationClientOption setWifiScan(boolean scan) { wifiScan = scan; return this; }
    public AMapLocationClientOption setMockEnable(boolean enable) { mockEnable = enable; return this; }
    public AMapLocationClientOption setLocationCacheEnable(boolean enable) { locationCacheEnable = enable; return this; }
    public AMapLocationClientOption setGpsFirst(boolean first) { gpsFirst = first; return this; }
    public AMapLocationClientOption setGpsFirstTimeout(long timeout) { gpsFirstTimeout = timeout; return this; }
    public AMapLocationClientOption setHttpTimeOut(long timeout) { httpTimeOut = timeout; return this; }
}
