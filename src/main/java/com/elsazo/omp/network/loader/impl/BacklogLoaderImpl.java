package com.elsazo.omp.network.loader.impl;

import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.AgreementApi;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.z;

import java.util.HashMap;
import java.util.Map;

import okhttp3.b0;

import retrofit2.http.a;
import retrofit2.http.o;

public class BacklogLoaderImpl extends NetRequestUtils implements AgreementApi {
    public final BacklogApi backlogApi = RetrofitManager.getInstance().create(BacklogApi.class);
    @Override
    public z<b0> getAgreement() {
        Map<String ,Object> paramsMap= new HashMap<>();
        return applySchedulers(backlogApi.getBacklogNum(signParams(paramsMap)));
    }

    @Override
    public z<b0> getPrivacyPolicy() {
        Map<String ,Object> paramsMap= new HashMap<>();
        return applySchedulers(backlogApi.getBacklogTab(signParams(paramsMap)));
    }

    public interface BacklogApi {
        //获取代办数量
        @o("/omp/app/appConfig/v1/getBacklogNum")
        z<b0> getBacklogNum(@a Map<String, Object> paramsMap);
        //获取顶部茶单列表数据
        @o("/omp/app/base/tab/v2/backlogTab")
        z<b0> getBacklogTab(@a Map<String, Object> paramsMap);
    }
}
