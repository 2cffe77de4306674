/*
 * Fetches the data-tab configuration for the ConfigApi getDataTab call with a single POST, whose
 * body is an empty map passed through signParams.
 */
package com.elsazo.omp.network.loader.impl;

import retrofit2.http.POST;
import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.ConfigApi;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public class DataTabLoader extends NetRequestUtils implements ConfigApi {

    public final DataTabApi api;

    public DataTabLoader() {
        this.api = RetrofitManager.getInstance().create(DataTabApi.class);
    }

    @Override
    public Observable<ResponseBody> getDataTab() {
        // The body starts empty, so whatever it carries comes only from signParams; no caller
        // input reaches this request.
        return applySchedulers(api.getDataTab(signParams(new HashMap<>())));
    }

    public interface DataTabApi {
        /**
         * 获取tab配置信息
         * @param params 参数
         */
        @POST("/omp/app/base/tab/v2/dataTab")
        Observable<ResponseBody> getDataTab(@Body Map<String, Object> params);
    }
}
