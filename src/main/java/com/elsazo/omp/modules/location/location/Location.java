/*
 * Holds one place with its coordinates, accuracy and address parts, and answers whether it can be
 * used. isValid checks only the coordinates, isValidAddress also needs a non-empty address, and
 * isValidCity needs a non-empty city and cityCode. The copy constructor copies every field, and
 * the string fields are shared by reference. toString gives a one-line summary.
 */
package com.elsazo.omp.modules.location.location;

import android.text.TextUtils;

import java.util.Locale;

/**
 * A place: a location fix, a search result or a chosen point, with its address parts. {@code code}
 * is 0 for a fix and an error code of {@link LocationServiceImpl} when locating failed.
 */
public class Location implements LocationInfo {

    private int code;
    private double latitude;
    private double longitude;
    private float accuracy;
    private String address;
    private String country;
    private String province;
    private String city;
    private String district;
    private String cityCode;
    private String adCode;
    private String poiName;
    private String snippet;
    private int sourceType;
    private double distance;
    private long timeStrap;
    private String time;

    public Location() {
    }

    /**
     * A null source leaves every field at its default, 0 for numbers and null for strings. The new
     * object is then at (0, 0), so isValid returns false.
     */
    public Location(Location other) {
        if (other == null) {
            return;
        }
        code = other.code;
        latitude = other.latitude;
        longitude = other.longitude;
        accuracy = other.accuracy;
        address = other.address;
        country = other.country;
        province = other.province;
        city = other.city;
        district = other.district;
        cityCode = other.cityCode;
        adCode = other.adCode;
        poiName = other.poiName;
        snippet = other.snippet;
        sourceType = other.sourceType;
        distance = other.distance;
        timeStrap = other.timeStrap;
        time = other.time;
    }

    /** Coordinates inside their ranges and not the empty point (0, 0). */
    public static boolean isValidLongitudeLatitude(double longitude, double latitude) {
        // Bounds are inclusive. Example: (116.4, 39.9) passes, (180, 90) passes, (181, 10) fails
        // on longitude, and (0, 0) fails even though it is in range. NaN fails every comparison,
        // so a NaN coordinate is rejected.
        return longitude >= -180 && longitude <= 180 && latitude >= -90 && latitude <= 90
                && !(longitude == 0 && latitude == 0);
    }

    public boolean isValid() {
        return isValidLongitudeLatitude(longitude, latitude);
    }

    public boolean isValidAddress() {
        return isValid() && !TextUtils.isEmpty(address);
    }

    /**
     * This check does not look at the coordinates, so a place with city and cityCode set can pass
     * it while isValid is false.
     */
    public boolean isValidCity() {
        return !TextUtils.isEmpty(city) && !TextUtils.isEmpty(cityCode);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getTimeStrap() {
        return timeStrap;
    }

    public void setTimeStrap(long timeStrap) {
        this.timeStrap = timeStrap;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Locale.ROOT keeps the decimal point a dot in every device locale. %f prints six
        // decimals, and a null string prints as "null".
        return String.format(Locale.ROOT, "code:%d lat:%f lon:%f address:%s city:%s cityCode:%s poi:%s   ",
                code, latitude, longitude, address, city, cityCode, poiName);
    }
}
