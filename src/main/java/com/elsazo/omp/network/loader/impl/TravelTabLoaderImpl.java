/*
 * Fetches the schedule-card data by posting an empty map, passed through signParams, to the
 * travelTab endpoint on a per-instance Retrofit proxy, and returns the result after
 * applySchedulers.
 */
package com.elsazo.omp.network.loader.impl;

import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.AppStatusApi;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class TravelTabLoaderImpl extends NetRequestUtils implements AppStatusApi {

    public final TravelTabApi travelTabApi = RetrofitManager.getInstance().create(TravelTabApi.class);

    @Override
    public Observable<ResponseBody> getScheduleCards() {
        // A new empty map is built on each call, so signParams never sees a map from a previous
        // request.
        return applySchedulers(travelTabApi.getTravelTab(signParams(new HashMap<>())));
    }

    public interface TravelTabApi {

        /**
         * 获取travelTab数据
         *
         * @param params 空
         * @return RxJava
         */
        @POST("/omp/app/base/tab/v2/travelTab")
        Observable<ResponseBody> getTravelTab(@Body Map<String, Object> params);
    }
}
