/*
 * Loads the Mine-tab configuration by posting an empty map, passed through signParams, to the
 * mineTab endpoint, and returns the raw response.
 */
package com.elsazo.omp.network.loader.impl;

import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.IMineTabLoader;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class MineTabLoader extends NetRequestUtils implements IMineTabLoader {

    /**
     * Retrofit implementation of MineTabApi, created in the constructor; unlike the one in
     * DataTabLoader, this field is not final.
     */
    public MineTabApi api;

    public MineTabLoader() {
        this.api = RetrofitManager.getInstance().create(MineTabApi.class);
    }

    @Override
    public Observable<ResponseBody> getMineTab() {
        return applySchedulers(api.getMineTab(signParams(new HashMap<>())));
    }

    public interface MineTabApi {
        /**
         * 我的tab配置信息
         * @param params 参数
         */
        @POST("/omp/app/base/tab/v2/mineTab")
        Observable<ResponseBody> getMineTab(@Body Map<String, Object> params);
    }
}
