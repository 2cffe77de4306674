/*
 * Serves StatisticsApi: tab and floating-application configuration, a floating card, the
 * travel-plan flag, and three statistics queries. Fixed endpoints are declared in HomeApi. Three
 * HomeApi methods instead take their whole path from the caller through an encoded @Path, so the
 * argument chooses the endpoint. The statistics methods share one rule that turns millisecond
 * timestamps into whole-day text bounds before the map is passed through signParams and posted.
 */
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

    /**
     * Retrofit implementation of HomeApi, created in the constructor; every method routes through
     * it.
     */
    public HomeApi api;

    public HomeLoader() {
        this.api = RetrofitManager.getInstance().create(HomeApi.class);
    }

    @Override
    public Observable<ResponseBody> getFloatApplications() {
        return applySchedulers(api.getIndexFloatApplication(signParams(new HashMap<>())));
    }

    @Override
    public Observable<ResponseBody> getIndexTab() {
        return applySchedulers(api.getIndexTab(signParams(new HashMap<>())));
    }

    @Override
    public Observable<ResponseBody> getDynamicUrlData(String url) {
        // url is inserted without percent-encoding as the whole relative path, which Retrofit then
        // resolves against its base URL; the body is an empty map after signParams.
        return applySchedulers(api.getDynamicUrlData(url, signParams(new HashMap<>())));
    }

    @Override
    public Observable<ResponseBody> getFloatingCard() {
        // A GET with no parameters; unlike the POST calls in this class, it sends no body.
        return applySchedulers(api.getFloatingCard());
    }

    @Override
    public Observable<ResponseBody> getSpecialApplication() {
        return applySchedulers(api.getSpecialApplication(signParams(new HashMap<>())));
    }

    @Override
    public Observable<ResponseBody> hasTravelPlan() {
        // Bare GET to the employeeSign haveTravelPlan endpoint; the answer comes back unparsed in
        // the ResponseBody.
        return applySchedulers(api.haveTravelPlan());
    }

    @Override
    public Observable<ResponseBody> queryStatistics(Long startTime, Long endTime, String cardId, String organizationId, String functionalTypeId, String queryType, int page, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // Both bounds default to empty strings, and that is what goes out when no usable timestamp
        // is given.
        String startTimeStr = "";
        String endTimeStr = "";
        // A null or non-positive startTime counts as absent. A usable one sets both bounds to its
        // own day, e.g. a startTime on day D gives D 00:00:00 to D 23:59:59, so a lone start means
        // a one-day range.
        if (startTime != null && startTime > 0) {
            startTimeStr = DateUtils.formatMillis(startTime, "yyyy-MM-dd") + " 00:00:00";
            endTimeStr = DateUtils.formatMillis(startTime, "yyyy-MM-dd") + " 23:59:59";
        }
        // A usable endTime then replaces only the upper bound with its own day's 23:59:59. With
        // startTime on D1 and endTime on D3 the range is D1 00:00:00 to D3 23:59:59; with endTime
        // alone, startTime stays empty.
        if (endTime != null && endTime > 0) {
            endTimeStr = DateUtils.formatMillis(endTime, "yyyy-MM-dd") + " 23:59:59";
        }
        params.put("startTime", startTimeStr);
        params.put("endTime", endTimeStr);
        // pageSize goes out as limit.
        params.put("cardId", cardId);
        params.put("organizationId", organizationId);
        params.put("functionalTypeId", functionalTypeId);
        params.put("queryType", queryType);
        params.put("page", page);
        params.put("limit", pageSize);
        // Posts to the fixed getPrincipalEmployeeWorkOverviewByOrg endpoint, whereas the other two
        // statistics methods take their path from the caller.
        return applySchedulers(api.getPrincipalWorkOverviewByOrg(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> queryStatisticsDetail(String cardUrl, Long startTime, Long endTime, String organizationId, String cardId, String extra, String functionalTypeId, String queryType) {
        Map<String,Object> params = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        // Same day-bound rule as in queryStatistics; the three copies must change together if the
        // format or the bounds change.
        if (startTime != null && startTime > 0) {
            startTimeStr = DateUtils.formatMillis(startTime, "yyyy-MM-dd") + " 00:00:00";
            endTimeStr = DateUtils.formatMillis(startTime, "yyyy-MM-dd") + " 23:59:59";
        }
        if (endTime != null && endTime > 0) {
            endTimeStr = DateUtils.formatMillis(endTime, "yyyy-MM-dd") + " 23:59:59";
        }
        params.put("startTime", startTimeStr);
        params.put("endTime", endTimeStr);
        params.put("organizationId", organizationId);
        params.put("cardId", cardId);
        params.put("extra", extra);
        params.put("functionalTypeId", functionalTypeId);
        params.put("queryType", queryType);
        // cardUrl selects the endpoint through the encoded path. The body carries the filters of
        // queryStatistics without paging, plus extra.
        return applySchedulers(api.getWorkOverviewByUrl(cardUrl, signParams(params)));
    }

    @Override
    public Observable<ResponseBody> queryStatisticsPage(String url, Long startTime, Long endTime, String employeeId, String regionId, String countryId) {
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
        params.put("employeeId", employeeId);
        params.put("regionId", regionId);
        params.put("countryId", countryId);
        // url picks the endpoint as in queryStatisticsDetail, but the filters here are employee,
        // region and country rather than card and organization.
        return applySchedulers(api.getDynamicUrlRecords(url, signParams(params)));
    }

    /**
     * The {url} placeholders use encoded = true, so slashes in the caller's value stay literal
     * path separators and are not percent-encoded.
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

        /**
         * Same dynamic-path shape as getDynamicUrlData; queryStatisticsDetail uses it with a
         * filtered body.
         */
        @POST("{url}")
        Observable<ResponseBody> getWorkOverviewByUrl(@Path(value = "url", encoded = true) String url, @Body Map<String, Object> params);

        /**
         * 动态接口
         */
        @POST("{url}")
        Observable<ResponseBody> getDynamicUrlRecords(@Path(value = "url", encoded = true) String url, @Body Map<String, Object> params);

        /**
         * Parameterless GET used by hasTravelPlan.
         */
        @GET("/omp/app/market/employeeSign/v1/haveTravelPlan")
        Observable<ResponseBody> haveTravelPlan();
    }
}
