/*
 * Adapts check-in, visit and store-resident calls from ICheckInLoader onto the Retrofit endpoints
 * declared in the nested CheckInApi. The constructor builds the CheckInApi implementation once.
 * Each method then shapes its input in one of three ways: as a single @Query value, as a map it
 * builds itself, or as a map made from a request object by ObjectUtils.toMap. Most maps pass
 * through signParams before they become the POST body. Every call returns an Observable of the raw
 * ResponseBody, so the caller does the parsing.
 */
package com.elsazo.omp.network.loader.impl;

import com.elsazo.mxbase.utils.ObjectUtils;
import com.elsazo.omp.modules.checkin.checkin.modules.organization.model.OrgCheckInRequest;
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.CheckInRequest;
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchInRequest;
import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.ICheckInLoader;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Each method sends one CheckInApi call through applySchedulers.
 */
public class CheckInLoader extends NetRequestUtils implements ICheckInLoader {

    /**
     * Retrofit implementation of CheckInApi, set once in the constructor; every request method
     * below calls through it.
     */
    public CheckInApi api;

    public CheckInLoader() {
        // Obtained from the shared RetrofitManager instance each time a loader is constructed; the
        // CheckInApi annotations decide the verb, the path and where each argument goes.
        this.api = RetrofitManager.getInstance().create(CheckInApi.class);
    }

    @Override
    public Observable<ResponseBody> checkTaskLimit(String shopId) {
        // shopId becomes the shopId query parameter of a GET; Retrofit leaves a null @Query value
        // out of the URL entirely.
        return applySchedulers(api.isTaskLimit(shopId));
    }

    @Override
    public Observable<ResponseBody> queryCheckInRecord(String checkInId) {
        // The caller's checkInId goes out under the query name travelSignInId, so the name on the
        // wire differs from the argument name.
        return applySchedulers(api.getSignInDetail(checkInId));
    }

    @Override
    public Observable<ResponseBody> getResidentDuration(String shopId) {
        // Forwards shopId as a query parameter to calculateResidentDuration; no duration is
        // computed locally.
        return applySchedulers(api.calculateResidentDuration(shopId));
    }

    @Override
    public Observable<ResponseBody> getPlanCount() {
        // Sends a GET with no query and no body.
        return applySchedulers(api.getTravelPlanStatistic());
    }

    @Override
    public Observable<ResponseBody> getMonthlyResidentTasks(String shopId) {
        // Gets the single-store monthly resident tasks.
        return applySchedulers(api.getMonthlyResidentTasks(shopId));
    }

    @Override
    public Observable<ResponseBody> getMultiStoreList(int page, int pageSize) {
        // page and pageSize are boxed into the map, and pageSize is sent under the key limit; e.g.
        // page 2 and pageSize 20 give {page=2, limit=20} before signParams.
        Map<String,Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", pageSize);
        return applySchedulers(api.getMultiStoreMonthInfo(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getContractorType() {
        return applySchedulers(api.getContractorInStoreTypes());
    }

    @Override
    public Observable<ResponseBody> getResidentHistoryList(int page, int pageSize, String status) {
        // Uses the same paging keys as getMultiStoreList, plus status; HashMap accepts a null
        // status, so how a missing status is sent depends on the body converter.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", pageSize);
        params.put("status", status);
        return applySchedulers(api.listHistoryStoreContractors(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getMultiStoreMonthlyDuration(String contractorId) {
        // Gets the multi-store monthly tasks.
        return applySchedulers(api.getMultiStoreMonthlyTasks(contractorId));
    }

    @Override
    public Observable<ResponseBody> getSignInTypes() {
        // Parameterless GET for the grouped sign-in types.
        return applySchedulers(api.getSignInTypeGroups());
    }

    @Override
    public Observable<ResponseBody> getPunchCardButton(String organizationId) {
        // organizationId is the only entry, and it travels in the POST body after signParams, not
        // in the query string.
        Map<String, Object> params = new HashMap<>();
        params.put("organizationId", organizationId);
        return applySchedulers(api.punchCardButton(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getSignInList(OrgCheckInRequest request) {
        // ObjectUtils.toMap turns the request object into the body map. getCheckedStatistics,
        // getSignInCalendar and getUncheckedStatistics send the same OrgCheckInRequest shape to
        // other endpoints.
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(api.getSignInList(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getDayRecords(Map<String, Object> params) {
        // The caller's map goes to signParams as it is, so the caller alone decides which keys the
        // current-day list receives.
        return applySchedulers(api.getCurrentDaySignInList(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> punchIn(PunchInRequest reqData) {
        Map<String, Object> params = ObjectUtils.toMap(reqData);
        // punchIn reaches the contractorInStore finishPunch endpoint, not an employeeSign one,
        // even though it sits among the check-in calls.
        return applySchedulers(api.finishPunch(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getWorkPlans(Map<String, Object> params) {
        // Unlike the other map-taking methods, this one does not call signParams; it sends the map
        // as GET query parameters through @QueryMap. Retrofit rejects a null key or value in such
        // a map with IllegalArgumentException.
        return applySchedulers(api.getCurrentDaySignInBusinessList(params));
    }

    @Override
    public Observable<ResponseBody> getCheckedStatistics(OrgCheckInRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        // getCheckedStatistics and getUncheckedStatistics send identical fields; only the
        // endpoint, getOrgSignList versus getOrgUnSignList, separates the checked-in list from the
        // not-checked-in one.
        return applySchedulers(api.getOrgSignList(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> submitCheckIn(CheckInRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        // This is the only call here that posts a CheckInRequest; its fields become the doSign
        // body after signParams.
        return applySchedulers(api.doSign(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getSignInCalendar(OrgCheckInRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(api.getEmployeeSignCalendar(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getUncheckedStatistics(OrgCheckInRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(api.getOrgUnSignList(signParams(params)));
    }

    public interface CheckInApi {
        /**
         * 立即签到
         */
        @POST("/omp/app/market/employeeSign/v1/doSign")
        Observable<ResponseBody> doSign(@Body Map<String, Object> params);

        /**
         * 当日出行拜访情况
         */
        @GET("/omp/app/market/employeeSign/v1/currentDayTravelPlanStatistic")
        Observable<ResponseBody> getTravelPlanStatistic();

        /**
         * 拜访列表
         */
        @POST("/omp/app/market/employeeSign/v1/currentDaySignIn/list")
        Observable<ResponseBody> getCurrentDaySignInList(@Body Map<String, Object> params);

        /**
         * 拜访记录详情
         */
        @GET("/omp/app/market/employeeSign/v1/signIn/get")
        Observable<ResponseBody> getSignInDetail(@Query("travelSignInId") String travelSignInId);

        /**
         * 查询当日的待办拜访
         */
        @GET("/omp/app/market/employeeSign/v1/currentDaySignInBusiness/list")
        Observable<ResponseBody> getCurrentDaySignInBusinessList(@QueryMap Map<String, Object> params);

        /**
         * 完成打卡
         */
        @POST("/omp/app/franchisees/contractorInStore/finishPunch")
        Observable<ResponseBody> finishPunch(@Body Map<String, Object> params);


        /**
         * 联营商入驻类型
         */
        @GET("/omp/app/franchisees/contractorInStore/queryContractorInStoreType")
        Observable<ResponseBody> getContractorInStoreTypes();

        /**
         * 多店月度信息分页
         */
        @POST("/omp/app/franchisees/contractorInStore/pageMultiStoreMonthInfo")
        Observable<ResponseBody> getMultiStoreMonthInfo(@Body Map<String, Object> params);

        /**
         * 单店下联营商月度任务
         */
        @GET("/omp/app/franchisees/contractorInStore/monthlyResidentTasks")
        Observable<ResponseBody> getMonthlyResidentTasks(@Query("shopId") String shopId);

        /**
         * 联营商历史入驻记录
         */
        @POST("/omp/app/franchisees/contractorInStore/listHistoryStoreContractors")
        Observable<ResponseBody> listHistoryStoreContractors(@Body Map<String, Object> params);

        /**
         * 多店下联营商月度任务
         */
        @GET("/omp/app/franchisees/contractorInStore/multiStoreMonthlyResidentTasks")
        Observable<ResponseBody> getMultiStoreMonthlyTasks(@Query("contractorId") String contractorId);

        /**
         * 判断任务是否受限
         */
        @GET("/omp/app/franchisees/contractorInStore/isTaskLimit")
        Observable<ResponseBody> isTaskLimit(@Query("shopId") String shopId);

        /**
         * 计算入驻时长
         */
        @GET("/omp/app/franchisees/contractorInStore/calculateResidentDuration")
        Observable<ResponseBody> calculateResidentDuration(@Query("shopId") String shopId);

        /**
         * 打卡按钮
         */
        @POST("/omp/app/franchisees/contractorInStore/punchCardButton")
        Observable<ResponseBody> punchCardButton(@Body Map<String, Object> params);

        /**
         * 组织签到列表
         */
        @POST("/omp/app/market/employeeSign/v1/getOrgSignList")
        Observable<ResponseBody> getOrgSignList(@Body Map<String, Object> params);

        /**
         * 拜访Tab状态分组列表
         */
        @GET("/omp/app/market/employeeSign/v1/signInTypeGroup/list")
        Observable<ResponseBody> getSignInTypeGroups();

        /**
         * 签到列表
         */
        @POST("/omp/app/market/employeeSign/v1/signIn/list")
        Observable<ResponseBody> getSignInList(@Body Map<String, Object> params);

        /**
         * 查看签到日历
         */
        @POST("/omp/app/market/employeeSign/v1/getEmployeeSignCalendar")
        Observable<ResponseBody> getEmployeeSignCalendar(@Body Map<String, Object> params);

        /**
         * 组织未签到列表
         */
        @POST("/omp/app/market/employeeSign/v1/getOrgUnSignList")
        Observable<ResponseBody> getOrgUnSignList(@Body Map<String, Object> params);
    }
}
