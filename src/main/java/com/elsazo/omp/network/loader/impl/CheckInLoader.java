package com.elsazo.omp.network.loader.impl;

import com.elsazo.mxbase.utils.ObjectUtils;
import com.elsazo.omp.modules.checkin.checkin.modules.organization.model.OrgCheckInRequest;
import com.elsazo.omp.modules.checkin.checkin.modules.submit.model.data.CheckInRequest;
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchInRequest;
import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.ICheckInLoader;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.z;

import java.util.HashMap;
import java.util.Map;

import okhttp3.b0;

import retrofit2.http.a;
import retrofit2.http.f;
import retrofit2.http.o;
import retrofit2.http.t;
import retrofit2.http.u;

/**
 * Each method sends one CheckInApi call through applySchedulers. Arguments are renamed on the way,
 * so the parameter name here is often not the name the server receives.
 */
public class CheckInLoader extends NetRequestUtils implements ICheckInLoader {

    public CheckInApi api;

    public CheckInLoader() {
        this.api = RetrofitManager.getInstance().create(CheckInApi.class);
    }

    @Override
    public z<b0> cancelCheckIn(String signInId) {
        return applySchedulers(api.isTaskLimit(signInId));
    }

    @Override
    public z<b0> deleteCheckIn(String checkInId) {
        return applySchedulers(api.getSignInDetail(checkInId));
    }

    @Override
    public z<b0> getCheckInByDate(String date) {
        return applySchedulers(api.calculateResidentDuration(date));
    }

    @Override
    public z<b0> getCheckInConfig() {
        // No parameters; returns the day's travel and visit statistics.
        return applySchedulers(api.getTravelPlanStatistic());
    }

    @Override
    public z<b0> getCheckInDetail(String type) {
        // type is sent as shopId to get the single-store monthly resident tasks.
        return applySchedulers(api.getMonthlyResidentTasks(type));
    }

    @Override
    public z<b0> getCheckInList(int page, int pageSize) {
        Map<String,Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", pageSize);
        return applySchedulers(api.getMultiStoreMonthInfo(signParams(params)));
    }

    @Override
    public z<b0> getCheckInOptions() {
        return applySchedulers(api.getContractorInStoreTypes());
    }

    @Override
    public z<b0> getCheckInPage(int page, int pageSize, String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", pageSize);
        params.put("status", key);
        return applySchedulers(api.listHistoryStoreContractors(signParams(params)));
    }

    @Override
    public z<b0> getCheckInRecord(String date) {
        // date is sent as contractorId to get the multi-store monthly tasks.
        return applySchedulers(api.getMultiStoreMonthlyTasks(date));
    }

    @Override
    public z<b0> getCheckInStatus() {
        // No parameters; returns the visit tab status groups.
        return applySchedulers(api.getSignInTypeGroups());
    }

    @Override
    public z<b0> getCheckInSummary(String date) {
        Map<String, Object> params = new HashMap<>();
        params.put("organizationId", date);
        return applySchedulers(api.punchCardButton(signParams(params)));
    }

    @Override
    public z<b0> orgCheckIn(OrgCheckInRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(api.getSignInList(signParams(params)));
    }

    @Override
    public z<b0> postCheckIn(Map<String, Object> params) {
        return applySchedulers(api.getCurrentDaySignInList(signParams(params)));
    }

    @Override
    public z<b0> punchIn(PunchInRequest reqData) {
        Map<String, Object> params = ObjectUtils.toMap(reqData);
        return applySchedulers(api.finishPunch(signParams(params)));
    }

    @Override
    public z<b0> queryCheckIn(Map<String, Object> params) {
        return applySchedulers(api.getCurrentDaySignInBusinessList(params));
    }

    @Override
    public z<b0> saveOrgCheckIn(OrgCheckInRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(api.getOrgSignList(signParams(params)));
    }

    @Override
    public z<b0> submitCheckIn(CheckInRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(api.doSign(signParams(params)));
    }

    @Override
    public z<b0> submitOrgCheckIn(OrgCheckInRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(api.getEmployeeSignCalendar(signParams(params)));
    }

    @Override
    public z<b0> updateOrgCheckIn(OrgCheckInRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(api.getOrgUnSignList(signParams(params)));
    }

    public interface CheckInApi {
        /**
         * 立即签到
         */
        @o("/omp/app/market/employeeSign/v1/doSign")
        z<b0> doSign(@a Map<String, Object> params);

        /**
         * 当日出行拜访情况
         */
        @f("/omp/app/market/employeeSign/v1/currentDayTravelPlanStatistic")
        z<b0> getTravelPlanStatistic();

        /**
         * 拜访列表
         */
        @o("/omp/app/market/employeeSign/v1/currentDaySignIn/list")
        z<b0> getCurrentDaySignInList(@a Map<String, Object> params);

        /**
         * 拜访记录详情
         */
        @f("/omp/app/market/employeeSign/v1/signIn/get")
        z<b0> getSignInDetail(@t("travelSignInId") String travelSignInId);

        /**
         * 查询当日的待办拜访
         */
        @f("/omp/app/market/employeeSign/v1/currentDaySignInBusiness/list")
        z<b0> getCurrentDaySignInBusinessList(@u Map<String, Object> params);

        /**
         * 完成打卡
         */
        @o("/omp/app/franchisees/contractorInStore/finishPunch")
        z<b0> finishPunch(@a Map<String, Object> params);


        /**
         * 联营商入驻类型
         */
        @f("/omp/app/franchisees/contractorInStore/queryContractorInStoreType")
        z<b0> getContractorInStoreTypes();

        /**
         * 多店月度信息分页
         */
        @o("/omp/app/franchisees/contractorInStore/pageMultiStoreMonthInfo")
        z<b0> getMultiStoreMonthInfo(@a Map<String, Object> params);

        /**
         * 单店下联营商月度任务
         */
        @f("/omp/app/franchisees/contractorInStore/monthlyResidentTasks")
        z<b0> getMonthlyResidentTasks(@t("shopId") String shopId);

        /**
         * 联营商历史入驻记录
         */
        @o("/omp/app/franchisees/contractorInStore/listHistoryStoreContractors")
        z<b0> listHistoryStoreContractors(@a Map<String, Object> params);

        /**
         * 多店下联营商月度任务
         */
        @f("/omp/app/franchisees/contractorInStore/multiStoreMonthlyResidentTasks")
        z<b0> getMultiStoreMonthlyTasks(@t("contractorId") String contractorId);

        /**
         * 判断任务是否受限
         */
        @f("/omp/app/franchisees/contractorInStore/isTaskLimit")
        z<b0> isTaskLimit(@t("shopId") String shopId);

        /**
         * 计算入驻时长
         */
        @f("/omp/app/franchisees/contractorInStore/calculateResidentDuration")
        z<b0> calculateResidentDuration(@t("shopId") String shopId);

        /**
         * 打卡按钮
         */
        @o("/omp/app/franchisees/contractorInStore/punchCardButton")
        z<b0> punchCardButton(@a Map<String, Object> params);

        /**
         * 组织签到列表
         */
        @o("/omp/app/market/employeeSign/v1/getOrgSignList")
        z<b0> getOrgSignList(@a Map<String, Object> params);

        /**
         * 拜访Tab状态分组列表
         */
        @f("/omp/app/market/employeeSign/v1/signInTypeGroup/list")
        z<b0> getSignInTypeGroups();

        /**
         * 签到列表
         */
        @o("/omp/app/market/employeeSign/v1/signIn/list")
        z<b0> getSignInList(@a Map<String, Object> params);

        /**
         * 查看签到日历
         */
        @o("/omp/app/market/employeeSign/v1/getEmployeeSignCalendar")
        z<b0> getEmployeeSignCalendar(@a Map<String, Object> params);

        /**
         * 组织未签到列表
         */
        @o("/omp/app/market/employeeSign/v1/getOrgUnSignList")
        z<b0> getOrgUnSignList(@a Map<String, Object> params);
    }
}
