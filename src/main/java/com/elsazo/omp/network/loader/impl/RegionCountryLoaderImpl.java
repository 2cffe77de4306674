/*
 * Reads and saves an employee's region and country selection through two POSTs on a Retrofit proxy
 * created per instance. The read posts an empty map, and the save posts four String keys. Both
 * maps pass through signParams, and both results pass through applySchedulers.
 */
package com.elsazo.omp.network.loader.impl;

import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.LocationApi;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class RegionCountryLoaderImpl extends NetRequestUtils implements LocationApi {

    public final RegionCountryApi regionCountryApi = RetrofitManager.getInstance().create(RegionCountryApi.class);

    @Override
    public Observable<ResponseBody> getEmployeeDistricts() {
        // A fresh empty HashMap is built on every call, so nothing from an earlier request is
        // carried into signParams.
        return applySchedulers(regionCountryApi.fetchRegionCountry(signParams(new HashMap<>())));
    }

    @Override
    public Observable<ResponseBody> saveEmployeeDistrict(String regionId, String countryId, String isDefault, String employeeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("regionId", regionId);
        params.put("countryId", countryId);
        // isDefault travels as a String like the other three; none of the four is checked, so a
        // null stays in the map as a null entry.
        params.put("isDefault", isDefault);
        params.put("employeeId", employeeId);
        return applySchedulers(regionCountryApi.saveLastRegionCountry(signParams(params)));
    }

    /**
     * Both paths sit under /omp/app/base/hw; the save adds setLastRegionCountry to it.
     */
    public interface RegionCountryApi {

        /**
         * 获取大区国家
         *
         * @param params 空
         * @return RxJava观察请求返回
         */
        @POST("/omp/app/base/hw")
        Observable<ResponseBody> fetchRegionCountry(@Body Map<String, Object> params);

        /**
         * 保存最近选择的大区国家
         *
         * @param params regionId/countryId/isDefault/employeeId
         * @return RxJava观察请求返回
         */
        @POST("/omp/app/base/hw/setLastRegionCountry")
        Observable<ResponseBody> saveLastRegionCountry(@Body Map<String, Object> params);
    }
}
