/*
 * Read access to a shop's name, code, phone, address parts, latitude and longitude (as strings),
 * type, status and remark; only name and phone have setters.
 */
package com.elsazo.omp.modules.model;

public interface ShopLocation {

    String getName();

    String getPhone();

    String getProvince();

    String getDistrict();

    void setName(String name);

    String getCode();

    int getStatus();

    String getAddress();

    String getCity();

    String getLatitude();

    String getLongitude();

    String getType();

    void setPhone(String phone);

    String getRemark();
}
