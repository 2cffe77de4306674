/*
 * Backs AgreementApi's backlog count and backlog tab calls with the two POST endpoints in
 * BacklogApi. Both methods sign an empty map, post it as the body and return the call wrapped by
 * applySchedulers, leaving the raw ResponseBody for subscribers.
 */
package com.elsazo.omp.network.loader.impl;

import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.AgreementApi;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class BacklogLoaderImpl extends NetRequestUtils implements AgreementApi {
    /**
     * Created once per loader from the RetrofitManager singleton and shared by both methods.
     */
    public final BacklogApi backlogApi = RetrofitManager.getInstance().create(BacklogApi.class);
    @Override
    public Observable<ResponseBody> getBacklogCount() {
        Map<String ,Object> paramsMap= new HashMap<>();
        return applySchedulers(backlogApi.getBacklogNum(signParams(paramsMap)));
    }

    @Override
    public Observable<ResponseBody> getBacklogTab() {
        Map<String ,Object> paramsMap= new HashMap<>();
        return applySchedulers(backlogApi.getBacklogTab(signParams(paramsMap)));
    }

    public interface BacklogApi {
        //获取代办数量
        @POST("/omp/app/appConfig/v1/getBacklogNum")
        Observable<ResponseBody> getBacklogNum(@Body Map<String, Object> paramsMap);
        //获取顶部茶单列表数据
        @POST("/omp/app/base/tab/v2/backlogTab")
        Observable<ResponseBody> getBacklogTab(@Body Map<String, Object> paramsMap);
    }
}
