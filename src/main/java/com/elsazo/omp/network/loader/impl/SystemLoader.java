/*
 * Covers app-level calls through the nested SystemApi Retrofit interface: app configuration,
 * server time, the version check, and posting reported data. For the reported data, the
 * coordinates are normalized before the map is sent.
 */
package com.elsazo.omp.network.loader.impl;

import retrofit2.http.POST;
import com.elsazo.omp.base.utils.kt.ValueUtils;
import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.ReportApi;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public class SystemLoader  extends NetRequestUtils implements ReportApi {

    public SystemApi api;

    public SystemLoader() {
        this.api = RetrofitManager.getInstance().create(SystemApi.class);
    }

    @Override
    public Observable<ResponseBody> getAppConfig() {
        return applySchedulers(api.getAppConfig());
    }

    @Override
    public Observable<ResponseBody> getSystemTime() {
        return applySchedulers(api.getSystemTime());
    }

    @Override
    public Observable<ResponseBody> postReport(Map<String, Object> params) {
        double latitude = ValueUtils.INSTANCE.toDoubleOrZero(params.get("latitude"));
        double longitude = ValueUtils.INSTANCE.toDoubleOrZero(params.get("longitude"));
        // A coordinate whose absolute value is at most 1.0 is sent as an empty string; e.g. a
        // latitude of 0.4 becomes "", while 31.2 stays 31.2 as a Double. The caller's map is
        // changed in place, so it must be mutable.
        if (Math.abs(latitude) <= 1.0) {
            params.put("latitude", "");
        } else {
            params.put("latitude", latitude);
        }
        if (Math.abs(longitude) <= 1.0) {
            params.put("longitude", "");
        } else {
            params.put("longitude", longitude);
        }
        return applySchedulers(api.submitData(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getAppVersion() {
        // The body holds the single pair versionType = 1, built by signedParam.
        return applySchedulers(api.checkVersionUpgrade(signedParam("versionType", 1)));
    }

    /**
     * submitData and getAppConfig have paths with a leading slash, which resolve from the host
     * root. getSystemTime and checkVersionUpgrade have relative paths, which Retrofit resolves
     * against the base URL's path.
     */
    public interface SystemApi {
        /**
         * 提交轨迹列表
         */
        @POST("/omp/app/submitData")
        Observable<ResponseBody> submitData(@Body Map<String, Object> params);

        /**
         * 查询服务器当前时间
         */
        @POST("omp/app/system/v1/getSystemTime")
        Observable<ResponseBody> getSystemTime();

        /**
         * 查询版本信息
         */
        @POST("omp/basicdata/app/v1/getOmpVersionUpGrade")
        Observable<ResponseBody> checkVersionUpgrade(@Body Map<String, Object> params);

        @POST("/omp/basicdata/app/v1/getAppConfig")
        Observable<ResponseBody> getAppConfig();
    }
}
