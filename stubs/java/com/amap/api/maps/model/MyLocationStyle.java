// Stand-in for AMap map SDK's MyLocationStyle (the SDK is not served here): how the map view shows
// the device's own position and how often it asks for it.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_FOLLOW = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;
    public static final int LOCATION_TYPE_FOLLOW_NO_CENTER = 6;
    public static final int LOCATION_TYPE_MAP_ROTATE_NO_CENTER = 7;

    private BitmapDescriptor myLocationIcon;
    private float anchorU = 0.5f;
    private float anchorV = 0.5f;
    private int radiusFillColor = 0x180000FF;
    private int strokeColor = 0xFF0000DC;
    private float strokeWidth = 1f;
    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;
    private long interval = 1000;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { myLocationIcon = icon; return this; }
    public MyLocationStyle anchor(float u, float v) { anchorU = u; anchorV = v; return this; }
    public MyLocationStyle radiusFillColor(int color) { radiusFillColor = color; return this; }
    public MyLocationStyle strokeColor(int color) { strokeColor = color; return this; }
    public MyLocationStyle strokeWidth(float width) { strokeWidth = width; return this; }
    public MyLocationStyle myLocationType(int type) { myLocationType = type; return this; }
    public MyLocationStyle interval(long interval) { this.interval = interval; return this; }

    public BitmapDescriptor getMyLocationIcon() { return myLocationIcon; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public int getRadiusFillColor() { return radiusFillColor; }
    public int getStrokeColor() { return strokeColor; }
    public float getStrokeWidth() { return strokeWidth; }
    public int getMyLocationType() { return myLocationType; }
    public long getInterval() { return interval; }
}
