package com.elsazo.omp.network.loader.impl;

import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.ConfigApi;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.z;

import java.util.HashMap;
import java.util.Map;

import okhttp3.b0;

import retrofit2.http.a;

public class DataTabLoader extends NetRequestUtils implements ConfigApi {

    public final DataTabApi api;

    public DataTabLoader() {
        this.api = RetrofitManager.getInstance().create(DataTabApi.class);
    }

    @Override
    public z<b0> getConfig() {
        return applySchedulers(api.getDataTab(signParams(new HashMap<>())));
    }

    public interface DataTabApi {
        /**
         * 获取tab配置信息
         * @param params 参数
         */
        @retrofit2.http.o("/omp/app/base/tab/v2/dataTab")
        z<b0> getDataTab(@a Map<String, Object> params);
    }
}
