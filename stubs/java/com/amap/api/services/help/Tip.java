// Stand-in for AMap search SDK's Tip (the SDK is not served here): one place suggested by
// Inputtips.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * There is no POI id or type code here, unlike the SDK's Tip.
 */
public class Tip {
    private final String name;
    private final LatLonPoint point;
    private final String address;
    private final String district;
    private final String adcode;

    public Tip(String name, LatLonPoint point, String address, String district, String adcode) {
        this.name = name;
        this.point = point;
        this.address = address;
        this.district = district;
        this.adcode = adcode;
    }

    public String getName() { return name; }
    public LatLonPoint getPoint() { return point; }
    public String getAddress() { return address; }
    public String getDistrict() { return district; }
    public String getAdcode() { return adcode; }
}
