/*
 * Fetches the work-history export for a time range with a GET to the travel-plan export endpoint.
 * The range goes in query parameters rather than a signed body, and the call is wrapped with
 * applySchedulers.
 */
package com.elsazo.omp.network.loader.impl;

import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.PasswordApi;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class TravelPlanLoaderImpl extends NetRequestUtils implements PasswordApi {
    public final TravelPlanApi travelPlanApi = RetrofitManager.getInstance().create(TravelPlanApi.class);
    @Override
    public Observable<ResponseBody> getWorkHistory(String startTime, String endTime) {
        // startTime and endTime become ?startTime=…&endTime=…; Retrofit drops any query parameter
        // whose value is null.
        return applySchedulers(travelPlanApi.exportTravelPlans(startTime, endTime));
    }
    public interface TravelPlanApi {
        @GET("/omp/app/travelPlan/v1/query/export")
        Observable<ResponseBody> exportTravelPlans(@Query("startTime")String startTime, @Query("endTime")String endTime);
    }
}
