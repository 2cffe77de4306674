// Stand-in for AMap search SDK's RegeocodeAddress (the SDK is not served here): the address that
// GeocodeSearch found for a point, with the nearby POIs.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Only these fields exist here; the SDK's class also carries township, street number, roads and
 * AOIs.
 */
public class RegeocodeAddress {
    String formatAddress;
    String province;
    String city;
    String cityCode;
    String district;
    String adCode;
    List<PoiItem> pois = new ArrayList<>();

    public String getFormatAddress() { return formatAddress; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getDistrict() { return district; }
    public String getAdCode() { return adCode; }
    public List<PoiItem> getPois() { return pois; }
}
