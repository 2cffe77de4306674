package com.elsazo.omp.network.loader.impl;

import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.PasswordApi;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.z;

import okhttp3.b0;

import retrofit2.http.f;
import retrofit2.http.t;

public class TravelPlanLoaderImpl extends NetRequestUtils implements PasswordApi {
    public final TravelPlanApi travelPlanApi = RetrofitManager.getInstance().create(TravelPlanApi.class);
    @Override
    public z<b0> changePassword(String startTime, String endTime) {
        return applySchedulers(travelPlanApi.exportTravelPlans(startTime, endTime));
    }
    public interface TravelPlanApi {
        @f("/omp/app/travelPlan/v1/query/export")
        z<b0> exportTravelPlans(@t("startTime")String startTime, @t("endTime")String endTime);
    }
}
