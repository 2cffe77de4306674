/*
 * Turns SearchApi's app-configuration, sign-in and search calls into Retrofit requests on
 * AppConfigApi. Each method either calls a parameterless GET endpoint directly, or builds a Map
 * body, passes it through signParams and posts it. Every returned Observable is wrapped by
 * applySchedulers, and responses stay raw ResponseBody, so parsing is left to subscribers.
 */
package com.elsazo.omp.network.loader.impl;

import com.elsazo.mxbase.utils.ObjectUtils;
import com.elsazo.omp.modules.search.model.SearchRequest;
import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.RetrofitManager;
import com.elsazo.omp.network.loader.SearchApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class AppConfigLoaderImpl extends NetRequestUtils implements SearchApi {
    /**
     * Built from the RetrofitManager singleton once per loader instance, during construction, and
     * shared by every request method.
     */
    public AppConfigApi appConfigApi = RetrofitManager.getInstance().create(AppConfigApi.class);
    @Override
    public Observable<ResponseBody> getApplicationGroups() {
        return applySchedulers(appConfigApi.getEmployeeApps());
    }

    @Override
    public Observable<ResponseBody> getWorkbenchTab() {
        Map<String ,Object> paramsMap= new HashMap<>();
        // The map is empty, yet it still goes through signParams and is posted, so the body is
        // whatever signParams yields for no parameters.
        return applySchedulers(appConfigApi.getWorkbenchTab(signParams(paramsMap)));
    }

    @Override
    public Observable<ResponseBody> getCommonApplications() {
        return applySchedulers(appConfigApi.getEmployeeCommonApps());
    }

    @Override
    public Observable<ResponseBody> addSignIn(String travelPlanId,String addr, int type, double longitude, double latitude) {
        // Body shape is {"list": [ {travelPlanId, address, type, longitude, latitude} ]}, always
        // with exactly one item; for example travelPlanId "p1", type 1 at 120.1, 30.2 becomes
        // list[0] with those five keys, and addr goes out under "address". The child map is filled
        // after it is added to the list, which works because the list holds the same map
        // reference.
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
    public Observable<ResponseBody> saveCommonApplications(List<String> ids) {
        Map<String ,Object> paramsMap= new HashMap<>();
        // The id list is sent as-is under "applicationIds"; an empty list is posted too.
        paramsMap.put("applicationIds", ids);
        return applySchedulers(appConfigApi.saveEmployeeCommonApps(signParams(paramsMap)));
    }

    @Override
    public Observable<ResponseBody> searchItems(SearchRequest request) {
        Map<String, Object> paramsMap = ObjectUtils.toMap(request);
        return applySchedulers(appConfigApi.searchEmployeeApps(signParams(paramsMap)));
    }


    public interface AppConfigApi {
        // 查询当前员工应用列表
        @GET("/omp/app/appConfig/v1/getEmployeeApps")
        Observable<ResponseBody> getEmployeeApps();
        //获取顶部茶单列表数据
        @POST("/omp/app/base/tab/v2/workbenchTab")
        Observable<ResponseBody> getWorkbenchTab(@Body Map<String, Object> paramsMap);
        //保存签到
        @POST("/omp/app/signIn/v1/add")
        Observable<ResponseBody> addSignIn(@Body Map<String, Object> paramsMap);
        /**
         * Unsigned GET with no parameters; backs getCommonApplications.
         */
        @GET("/omp/app/appConfig/v1/getEmployeeCommonApps")
        Observable<ResponseBody> getEmployeeCommonApps();
        // 保存常用
        @POST("/omp/app/appConfig/v1/saveEmployeeCommonApps")
        Observable<ResponseBody> saveEmployeeCommonApps(@Body Map<String, Object> paramsMap);
        @POST("/omp/app/appConfig/v1/searchEmployeeApps")
        Observable<ResponseBody> searchEmployeeApps(@Body Map<String, Object> apps);
    }
}
