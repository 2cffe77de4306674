package com.elsazo.omp.network.loader.impl;

import com.elsazo.omp.base.utils.DateUtils;
import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.RetrofitManager;
import com.elsazo.omp.network.loader.StatisticsApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class HomeLoader extends NetRequestUtils implements StatisticsApi {

    public HomeApi api;

    public HomeLoader() {
        this.api = RetrofitManager.getInstance().create(HomeApi.class);
    }

    @Override
    public Observable<ResponseBody> getDailyStatistics() {
        return applySchedulers(api.getIndexFloatApplication(signParams(new HashMap<>())));
    }

    @Override
    public Observable<ResponseBody> getOverview() {
        return applySchedulers(api.getIndexTab(signParams(new HashMap<>())));
    }

    @Override
    public Observable<ResponseBody> getStatisticsByType(String url) {
        // url becomes the whole request path, and the body is an empty signed map.
        return applySchedulers(api.getDynamicUrlData(url, signParams(new HashMap<>())));
    }

    @Override
    public Observable<ResponseBody> getStatisticsOptions() {
        // No parameters; returns the floating card.
        return applySchedulers(api.getFloatingCard());
    }

    @Override
    public Observable<ResponseBody> getStatisticsRange() {
        return applySchedulers(api.getSpecialApplication(signParams(new HashMap<>())));
    }

    @Override
    public Observable<ResponseBody> getStatisticsSummary() {
        // No parameters; asks whether a travel plan exists.
        return applySchedulers(api.haveTravelPlan());
    }

    @Override
    public Observable<ResponseBody> queryStatistics(Long startTime, Long endTime, String workId, String appId, String entranceId, String criteriaList, int page, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        if (startTime != null && startTime > 0) {
            startTimeStr = DateUtils.formatMillis(startTime, "yyyy-MM-dd") + " 00:00:00";
            endTimeStr = DateUtils.formatMillis(startTime, "yyyy-MM-dd") + " 23:59:59";
        }
        if (endTime != null && endTime > 0) {
            endTimeStr = DateUtils.formatMillis(endTime, "yyyy-MM-dd") + " 23:59:59";
        }
        params.put("startTime", startTimeStr);
        params.put("endTime", endTimeStr);
        // workId goes out as cardId, appId as organizationId, entranceId as functionalTypeId,
        // criteriaList as queryType and pageSize as limit.
        params.put("cardId", workId);
        params.put("organizationId", appId);
        params.put("functionalTypeId", entranceId);
        params.put("queryType", criteriaList);
        params.put("page", page);
        params.put("limit", pageSize);
        return applySchedulers(api.getPrincipalWorkOverviewByOrg(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> queryStatisticsDetail(String cardUrl, Long startTime, Long endTime, String appId, String regionId, String countryId, String entranceId, String criteriaList) {
        Map<String,Object> params = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        if (startTime != null && startTime > 0) {
            startTimeStr = DateUtils.formatMillis(startTime, "yyyy-MM-dd") + " 00:00:00";
            endTimeStr = DateUtils.formatMillis(startTime, "yyyy-MM-dd") + " 23:59:59";
        }
        if (endTime != null && endTime > 0) {
            endTimeStr = DateUtils.formatMillis(endTime, "yyyy-MM-dd") + " 23:59:59";
        }
        params.put("startTime", startTimeStr);
        params.put("endTime", endTimeStr);
        params.put("organizationId", appId);
        // regionId is sent as cardId and countryId as extra.
        params.put("cardId", regionId);
        params.put("extra", countryId);
        params.put("functionalTypeId", entranceId);
        params.put("queryType", criteriaList);
        return applySchedulers(api.getWorkOverviewByUrl(cardUrl, signParams(params)));
    }

    @Override
    public Observable<ResponseBody> queryStatisticsPage(String regionId, Long startTime, Long endTime, String cardId, String entranceId, String appId) {
        Map<String, Object> params = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        if (startTime != null && startTime > 0) {
            startTimeStr = DateUtils.formatMillis(startTime, "yyyy-MM-dd") + " 00:00:00";
            endTimeStr = DateUtils.formatMillis(startTime, "yyyy-MM-dd") + " 23:59:59";
        }
        if (endTime != null && endTime > 0) {
            endTimeStr = DateUtils.formatMillis(endTime, "yyyy-MM-dd") + " 23:59:59";
        }
        params.put("startTime", startTimeStr);
        params.put("endTime", endTimeStr);
        // cardId goes out as employeeId, entranceId as regionId and appId as countryId.
        params.put("employeeId", cardId);
        params.put("regionId", entranceId);
        params.put("countryId", appId);
        return applySchedulers(api.getDynamicUrlRecords(regionId, signParams(params)));
    }

    /**
     * The three {url} methods insert their value without percent-encoding because encoded is true.
     * Slashes therefore stay path separators, and the caller supplies the whole path.
     */
    public interface HomeApi {
        /**
         * 首页配置
         */
        @POST("/omp/app/base/tab/v2/indexTab2")
        Observable<ResponseBody> getIndexTab(@Body Map<String, Object> params);

        /**
         * 首页悬浮应用
         */
        @POST("/omp/app/appConfig/v1/getIndexFloatApplication")
        Observable<ResponseBody> getIndexFloatApplication(@Body Map<String, Object> params);

        /**
         * 特殊应用
         */
        @POST("/omp/app/appConfig/v1/getSpecialApplication")
        Observable<ResponseBody> getSpecialApplication(@Body Map<String, Object> params);

        /**
         * 悬浮卡片
         */
        @GET("/omp/app/franchisees/contractorInStore/getFloatingCard")
        Observable<ResponseBody> getFloatingCard();

        /**
         * 请求动态接口
         */
        @POST("{url}")
        Observable<ResponseBody> getDynamicUrlData(@Path(value = "url", encoded = true) String url, @Body Map<String, Object> params);

        /**
         * 按组织查询负责人员工工作概览
         */
        @POST("/omp/app/market/dataBoard/v1/getPrincipalEmployeeWorkOverviewByOrg")
        Observable<ResponseBody> getPrincipalWorkOverviewByOrg(@Body Map<String, Object> params);

        @POST("{url}")
        Observable<ResponseBody> getWorkOverviewByUrl(@Path(value = "url", encoded = true) String url, @Body Map<String, Object> params);

        /**
         * 动态接口
         */
        @POST("{url}")
        Observable<ResponseBody> getDynamicUrlRecords(@Path(value = "url", encoded = true) String url, @Body Map<String, Object> params);

        @GET("/omp/app/market/employeeSign/v1/haveTravelPlan")
        Observable<ResponseBody> haveTravelPlan();
    }
}
