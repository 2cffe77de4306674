package com.elsazo.omp.network.loader.impl;

import com.elsazo.mxbase.utils.ObjectUtils;
import com.elsazo.omp.modules.search.model.SearchRequest;
import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.RetrofitManager;
import com.elsazo.omp.network.loader.SearchApi;

import io.reactivex.z;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.b0;

import retrofit2.http.a;
import retrofit2.http.f;
import retrofit2.http.o;

public class AppConfigLoaderImpl extends NetRequestUtils implements SearchApi {
    public AppConfigApi appConfigApi = RetrofitManager.getInstance().create(AppConfigApi.class);
    @Override
    public z<b0> getHotSearch() {
        return applySchedulers(appConfigApi.getEmployeeApps());
    }

    @Override
    public z<b0> getSearchHistory() {
        Map<String ,Object> paramsMap= new HashMap<>();
        return applySchedulers(appConfigApi.getWorkbenchTab(signParams(paramsMap)));
    }

    @Override
    public z<b0> clearSearchHistory() {
        return applySchedulers(appConfigApi.getEmployeeCommonApps());
    }

    @Override
    public z<b0> searchNearby(String travelPlanId,String addr, int type, double longitude, double latitude) {
        Map<String ,Object> paramsMap= new HashMap<>();
        List<Object> list = new ArrayList<>();
        paramsMap.put("list", list);
        Map<String ,Object> childParamsItems= new HashMap<>();
        list.add(childParamsItems);
        childParamsItems.put("travelPlanId", travelPlanId);
        childParamsItems.put("address", addr);
        childParamsItems.put("type", type);
        childParamsItems.put("longitude", longitude);
        childParamsItems.put("latitude", latitude);
        return applySchedulers(appConfigApi.addSignIn(signParams(paramsMap)));
    }

    @Override
    public z<b0> searchByKeywords(List<String> ids) {
        Map<String ,Object> paramsMap= new HashMap<>();
        paramsMap.put("applicationIds", ids);
        return applySchedulers(appConfigApi.saveEmployeeCommonApps(signParams(paramsMap)));
    }

    @Override
    public z<b0> searchItems(SearchRequest request) {
        Map<String, Object> paramsMap = ObjectUtils.toMap(request);
        return applySchedulers(appConfigApi.searchEmployeeApps(signParams(paramsMap)));
    }


    public interface AppConfigApi {
        // 查询当前员工应用列表
        @f("/omp/app/appConfig/v1/getEmployeeApps")
        z<b0> getEmployeeApps();
        //获取顶部茶单列表数据
        @o("/omp/app/base/tab/v2/workbenchTab")
        z<b0> getWorkbenchTab(@a Map<String, Object> paramsMap);
        //保存签到
        @o("/omp/app/signIn/v1/add")
        z<b0> addSignIn(@a Map<String, Object> paramsMap);
        @f("/omp/app/appConfig/v1/getEmployeeCommonApps")
        z<b0> getEmployeeCommonApps();
        // 保存常用
        @o("/omp/app/appConfig/v1/saveEmployeeCommonApps")
        z<b0> saveEmployeeCommonApps(@a Map<String, Object> paramsMap);
        @o("/omp/app/appConfig/v1/searchEmployeeApps")
        z<b0> searchEmployeeApps(@a Map<String, Object> apps);
    }
}
