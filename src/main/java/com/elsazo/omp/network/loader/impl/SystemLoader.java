package com.elsazo.omp.network.loader.impl;

import com.elsazo.omp.base.utils.kt.ValueUtils;
import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.ReportApi;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.z;

import java.util.Map;

import okhttp3.b0;

import retrofit2.http.a;

public class SystemLoader  extends NetRequestUtils implements ReportApi {

    public SystemApi api;

    public SystemLoader() {
        this.api = RetrofitManager.getInstance().create(SystemApi.class);
    }

    @Override
    public z<b0> getReportSummary() {
        return applySchedulers(api.getAppConfig());
    }

    @Override
    public z<b0> getReportTypes() {
        return applySchedulers(api.getSystemTime());
    }

    @Override
    public z<b0> postReport(Map<String, Object> params) {
        double latitude = ValueUtils.INSTANCE.toDoubleOrZero(params.get("latitude"));
        double longitude = ValueUtils.INSTANCE.toDoubleOrZero(params.get("longitude"));
        // A magnitude of 1.0 or less, including 0 and exactly ±1.0, is sent as an empty string.
        // Otherwise the parsed double is sent, so 0.4 becomes "" and 30.5 stays 30.5.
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
    public z<b0> getReportConfig() {
        return applySchedulers(api.checkVersionUpgrade(signedParam("versionType", 1)));
    }

    /**
     * getSystemTime and checkVersionUpgrade have no leading slash, so Retrofit resolves them
     * against the base URL's path, while the others start from the host root.
     */
    public interface SystemApi {
        /**
         * 提交轨迹列表
         */
        @retrofit2.http.o("/omp/app/submitData")
        z<b0> submitData(@a Map<String, Object> params);

        /**
         * 查询服务器当前时间
         */
        @retrofit2.http.o("omp/app/system/v1/getSystemTime")
        z<b0> getSystemTime();

        /**
         * 查询版本信息
         */
        @retrofit2.http.o("omp/basicdata/app/v1/getOmpVersionUpGrade")
        z<b0> checkVersionUpgrade(@a Map<String, Object> params);

        @retrofit2.http.o("/omp/basicdata/app/v1/getAppConfig")
        z<b0> getAppConfig();
    }
}
