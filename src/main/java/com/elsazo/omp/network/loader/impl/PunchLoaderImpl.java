/*
 * Maps each attendance, shift, schedule, salary, face and export operation onto one endpoint of
 * the PunchApi Retrofit proxy, which is created per instance in punchApi. Arguments reach the
 * server in one of four shapes: a HashMap of named keys, a request object converted by
 * ObjectUtils.toMap, a single key through signedParam, or an id placed in the URL path. Map
 * bodies, including the caller's own map in postFaceInfo, pass through signParams, while path-only
 * and parameterless calls send no body. Every method returns the Retrofit Observable after
 * applySchedulers.
 */
package com.elsazo.omp.network.loader.impl;

import com.elsazo.mxbase.utils.ObjectUtils;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.edit.model.PunchShiftRequest;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.period.model.PeriodEditRequest;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.model.EmployeeItem;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.model.SalaryUpdateRequest;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.model.ScheduleUpdateRequest;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.model.PunchSettingRequest;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.ShiftManageRequest;
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchInRequest;
import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchRequestNew;
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceCalendarRequest;
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceMonthStatisticRequest;
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model.AttendanceRecordRequest;
import com.elsazo.omp.modules.checkin.punchin.record.fragment.report.model.ExportRecordRequest;
import com.elsazo.omp.modules.common.model.PageRequest;
import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.AttendanceApi;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class PunchLoaderImpl extends NetRequestUtils implements AttendanceApi {

    /**
     * Final, so every method uses the proxy created at construction.
     */
    public final PunchApi punchApi = RetrofitManager.getInstance().create(PunchApi.class);

    @Override
    public Observable<ResponseBody> deleteShiftCycle(String cycleId) {
        // cycleId is the only key and is not checked, so a null id is stored as a null entry; it
        // is posted to shift/cycle/delete.
        Map<String, Object> params = new HashMap<>();
        params.put("cycleId", cycleId);
        return applySchedulers(punchApi.deleteShiftCycle(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getPunchInfo(String organizationId) {
        // The body comes from signedParam with the single key organizationId instead of a map
        // built here, and it goes to getPunchInfoNew.
        return applySchedulers(punchApi.getPunchInfo(signedParam("organizationId", organizationId)));
    }

    @Override
    public Observable<ResponseBody> getPunchRules(String shopId, String shiftId, String cycleId) {
        // Same three keys as getPunchHome; only the endpoint differs, v2/punch/rule here and
        // v2/punch/home there.
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("shiftId", shiftId);
        params.put("cycleId", cycleId);
        return applySchedulers(punchApi.getPunchRule(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getPunchSetting(String shopId) {
        Map<String, Object> params = new HashMap<>();
        // shopId is the only key; this read posts to punchSetting/get, while updatePunchSetting
        // writes to punchSetting/update.
        params.put("shopId", shopId);
        return applySchedulers(punchApi.getPunchSetting(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getPunchManageConfig(String organizationId) {
        // The id travels in the URL path with no body, so there is no signParams step; Retrofit
        // rejects a null path value when it builds the request.
        return applySchedulers(punchApi.getPunchCardSetByOrganization(organizationId));
    }

    /**
     * Same conversion and endpoint as editPunchPeriod, so a change to the period request shape should
     * be made in both.
     */
    public Observable<ResponseBody> updatePeriod(PeriodEditRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(punchApi.updateShiftCycle(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> postFaceInfo(Map<String, Object> params) {
        // The caller decides the key set; nothing is added here before signParams.
        return applySchedulers(punchApi.addFaceInfo(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> fetchEmployeeBriefs(String shopId, boolean includeDelete) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        // includeDelete goes in as a Boolean, unlike the String flags in updatePunchSetting.
        params.put("includeDelete", includeDelete);
        return applySchedulers(punchApi.getAttendanceEmployeeList(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getAttendanceRecords(AttendanceRecordRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        // The keys sent are whatever ObjectUtils.toMap yields for AttendanceRecordRequest; nothing
        // is added here.
        return applySchedulers(punchApi.getAttendanceRecord(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getPunchHome(String shopId, String shiftId, String cycleId) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("shiftId", shiftId);
        params.put("cycleId", cycleId);
        return applySchedulers(punchApi.getPunchHome(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> deleteSchedule(String shopId, String employeeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("employeeId", employeeId);
        // Deleting a schedule posts to schedule/clear, keyed by shopId and employeeId.
        return applySchedulers(punchApi.clearSchedule(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> queryShiftList(PunchSettingRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(punchApi.queryShiftList(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getPunchCardHome(String organizationId) {
        // Same path-only shape as getPunchManageConfig; the interface names the argument orgCode,
        // but Retrofit binds it to {organizationId} through the annotation, not the Java name.
        return applySchedulers(punchApi.getPunchCardHome(organizationId));
    }

    @Override
    public Observable<ResponseBody> getShiftCycleList(ShiftManageRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(punchApi.getShiftCycleList(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> fetchMonthStat(AttendanceMonthStatisticRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(punchApi.getAttendanceMonthStatistic(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> deletePunchCardConfigRecord(String punchCardConfigRecordId) {
        // Sent as an HTTP DELETE with the id in the path and no body, so there is no signParams
        // step.
        return applySchedulers(punchApi.deletePunchCardConfigRecord(punchCardConfigRecordId));
    }

    @Override
    public Observable<ResponseBody> saveEmployeeSalary(String shopId, List<EmployeeItem> employeeList) {
        // The wrapper is built here from the two arguments and then flattened by
        // ObjectUtils.toMap. employeeList is set as given, so an empty list still produces a
        // request.
        SalaryUpdateRequest request = new SalaryUpdateRequest();
        request.setShopId(shopId);
        request.setWageList(employeeList);
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(punchApi.updateEmployeeWage(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getWaterMarkInfo(String adCode, String address) {
        Map<String, Object> params = new HashMap<>();
        params.put("adCode", adCode);
        params.put("address", address);
        // adCode and address are sent as given to getPunchWater.
        return applySchedulers((punchApi.getPunchWater(signParams(params))));
    }

    @Override
    public Observable<ResponseBody> getEmployeeSalaryList(String shopId) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        // Posts shopId alone to salary/employee/list; saveEmployeeSalary writes wages through
        // salary/updateWage.
        return applySchedulers((punchApi.getSalaryEmployeeList(signParams(params))));
    }

    @Override
    public Observable<ResponseBody> punchAttendance(PunchInRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        // Posts to the v1 finishNew endpoint. punchIn posts PunchRequestNew to the v2 finish
        // endpoint, so keep each request type with its own endpoint.
        return applySchedulers(punchApi.finishPunchIn(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> matchScheduleCycles(String shopId, String startDate, String endDate) {
        Map<String, Object> params = new HashMap<>();
        // startDate and endDate go out unchanged, with no day-boundary adjustment like the
        // contrastive range methods, so the caller supplies their final format.
        params.put("shopId", shopId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        return applySchedulers(punchApi.matchScheduleCycles(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> initFaceCollect(String metaInfo, String employeeId) {
        // Same two keys as initFaceVerify but a different endpoint, initFaceCollect. The
        // parameters are metaInfo then employeeId, both Strings, so swapped arguments at a call
        // site still compile.
        Map<String, Object> params = new HashMap<>();
        params.put("employeeId", employeeId);
        params.put("metaInfo", metaInfo);
        return applySchedulers(punchApi.initFaceCollect(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> updatePunchSetting(String shopId, String allowManagerSchedule, String pendingScheduleEnabled) {
        Map<String, Object> params = new HashMap<>();
        // Both flags travel as strings, not booleans.
        params.put("allowManagerSchedule", allowManagerSchedule);
        params.put("shopId", shopId);
        params.put("pendingScheduleEnabled", pendingScheduleEnabled);
        return applySchedulers(punchApi.updatePunchSetting(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> deleteShift(String shiftId) {
        Map<String, Object> params = new HashMap<>();
        params.put("shiftId", shiftId);
        // Removes a shift by shiftId alone through shift/delete; deleteShiftCycle removes a cycle
        // by cycleId instead.
        return applySchedulers(punchApi.deleteShift(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> updatePunchCardSetStatus(String punchCardSetId, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("punchCardSetId", punchCardSetId);
        // status is boxed to an Integer, so it goes in as a number rather than a string.
        params.put("status", status);
        return applySchedulers(punchApi.updatePunchCardSetStatus(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> exportRecords(ExportRecordRequest request) {
        // exportRecords posts to attendance/export and exportPunchRecords to
        // attendance/export/record, both from the same ExportRecordRequest, so the method chosen
        // is what selects the endpoint; getExportRecordPage uses attendance/exportRecord.
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(punchApi.exportAttendance(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> addFaceByAliVerify(String certifyId) {
        Map<String, Object> params = new HashMap<>();
        // certifyId is the only key, posted to addFaceByAliVerify.
        params.put("certifyId", certifyId);
        return applySchedulers(punchApi.addFaceByAliVerify(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> updateShift(String shopId, String shiftId, String shiftName) {
        Map<String, Object> params = new HashMap<>();
        // All three are Strings, so call sites must keep the order shopId, shiftId, shiftName; the
        // order keys are put into the map carries no meaning, since HashMap does not keep
        // insertion order.
        params.put("shiftId", shiftId);
        params.put("shopId", shopId);
        params.put("shiftName", shiftName);
        return applySchedulers(punchApi.updateShift(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getFaceInfo() {
        // A GET with no parameters, so nothing goes through signParams.
        return applySchedulers(punchApi.getFaceInfo());
    }

    @Override
    public Observable<ResponseBody> getAttendanceCalendar(AttendanceCalendarRequest request) {
        // The calendar query keys are whatever ObjectUtils.toMap produces for
        // AttendanceCalendarRequest.
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(punchApi.getAttendanceCalendar(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> editPunchPeriod(PeriodEditRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(punchApi.updateShiftCycle(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> updateSchedule(ScheduleUpdateRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        // Saving a schedule posts to schedule/save; clearing one goes through deleteSchedule to
        // schedule/clear.
        return applySchedulers(punchApi.saveSchedule(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> initFaceVerify(String metaInfo, String employeeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("employeeId", employeeId);
        params.put("metaInfo", metaInfo);
        return applySchedulers(punchApi.initFaceVerify(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> savePunchShift(PunchShiftRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        // The single endpoint saveAndUpdatePunchCardConfigRecord serves both adding and editing a
        // config record.
        return applySchedulers(punchApi.savePunchCardConfigRecord(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getStaffSchedule(String shopId, String scheduleMonth) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        // scheduleMonth is passed through in whatever format the caller uses, then posted to
        // schedule/page.
        params.put("scheduleMonth", scheduleMonth);
        return applySchedulers((punchApi.getSchedulePage(signParams(params))));
    }

    @Override
    public Observable<ResponseBody> exportPunchRecords(ExportRecordRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(punchApi.exportAttendanceRecord(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> punchIn(PunchRequestNew request) {
        // The keys the v2 finish endpoint receives are whatever ObjectUtils.toMap yields for
        // PunchRequestNew.
        Map<String,Object> params =  ObjectUtils.toMap(request);
        return applySchedulers(punchApi.finishPunch(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getExportRecordPage(PageRequest pageRequest) {
        // The paging fields come from PageRequest via ObjectUtils.toMap; this pages through
        // earlier export records and does not start an export.
        Map<String, Object> params = ObjectUtils.toMap(pageRequest);
        return applySchedulers(punchApi.getExportRecordPage(signParams(params)));
    }

    /**
     * Java parameter names here, such as punchId or storeCode, do not reach the request, since
     * Retrofit uses only the annotations and the map keys come from the loader methods. Paths
     * starting with "/" resolve against the host of the base URL. Three methods take an id in the
     * path and getFaceInfo takes nothing, while every other method is a POST with a map body.
     */
    public interface PunchApi {

        /**
         * 获取打卡规则
         *
         * @param response shopId/shiftId/cycleId
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/punch/rule")
        Observable<ResponseBody> getPunchRule(@Body Map<String, Object> response);

        /**
         * 完成打卡
         *
         * @param params 打卡请求参数
         * @return RxJava
         */
        @POST("/omp/app/punch/v1/finishNew")
        Observable<ResponseBody> finishPunchIn(@Body Map<String, Object> params);

        /**
         * 获取打卡流水
         *
         * @param params adCode/address
         * @return RxJava
         */
        @POST("/omp/app/punch/v1/getPunchWater")
        Observable<ResponseBody> getPunchWater(@Body Map<String, Object> params);

        /**
         * 获取门店员工薪资列表
         *
         * @param params shopId
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/salary/employee/list")
        Observable<ResponseBody> getSalaryEmployeeList(@Body Map<String, Object> params);

        /**
         * 根据组织ID获取打卡设置
         *
         * @param organizationId 组织ID
         * @return RxJava
         */
        @GET("/omp/app/punch/v1/getPunchCardSetByOrganizationId/{organizationId}")
        Observable<ResponseBody> getPunchCardSetByOrganization(@Path("organizationId") String organizationId);

        /**
         * 更新班次
         *
         * @param params shopId/shiftId/shiftName
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/shift/update")
        Observable<ResponseBody> updateShift(@Body Map<String, Object> params);

        /**
         * 分页获取门店排班
         *
         * @param params shopId/scheduleMonth
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/schedule/page")
        Observable<ResponseBody> getSchedulePage(@Body Map<String, Object> params);

        /**
         * 获取打卡首页
         *
         * @param orgCode 组织ID
         * @return RxJava
         */
        @GET("/omp/app/punch/v1/getPunchCardHome/{organizationId}")
        Observable<ResponseBody> getPunchCardHome(@Path("organizationId") String orgCode);

        /**
         * 获取班次列表
         *
         * @param params 请求参数
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/shift/list")
        Observable<ResponseBody> queryShiftList(@Body Map<String, Object> params);

        /**
         * 添加/编辑打卡配置记录
         *
         * @param params 打卡配置记录数据
         * @return RxJava
         */
        @POST("/omp/app/punch/v1/saveAndUpdatePunchCardConfigRecord")
        Observable<ResponseBody> savePunchCardConfigRecord(@Body Map<String, Object> params);

        /**
         * 获取考勤员工列表
         *
         * @param params shopId/includeDelete
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/attendance/employeeList")
        Observable<ResponseBody> getAttendanceEmployeeList(@Body Map<String, Object> params);

        /**
         * 删除打卡配置记录
         *
         * @param punchCardConfigRecordId 记录ID
         * @return RxJava
         */
        @DELETE("/omp/app/punch/v1/deletePunchCardConfigRecord/{punchCardConfigRecordId}")
        Observable<ResponseBody> deletePunchCardConfigRecord(@Path("punchCardConfigRecordId") String punchCardConfigRecordId);

        /**
         * 更新员工工资
         *
         * @param params shopId/wageList
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/salary/updateWage")
        Observable<ResponseBody> updateEmployeeWage(@Body Map<String, Object> params);

        /**
         * 匹配排班周期
         *
         * @param punchId shopId/startDate/endDate
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/schedule/matchCycles")
        Observable<ResponseBody> matchScheduleCycles(@Body Map<String, Object> punchId);

        /**
         * 清除排班
         *
         * @param params shopId/employeeId
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/schedule/clear")
        Observable<ResponseBody> clearSchedule(@Body Map<String, Object> params);

        /**
         * 保存排班
         *
         * @param punchId 排班数据
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/schedule/save")
        Observable<ResponseBody> saveSchedule(@Body Map<String, Object> punchId);

        /**
         * 更新班次周期
         *
         * @param punchId 班次周期数据
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/shift/cycle/update")
        Observable<ResponseBody> updateShiftCycle(@Body Map<String, Object> punchId);

        /**
         * 删除班次周期
         *
         * @param punchId cycleId
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/shift/cycle/delete")
        Observable<ResponseBody> deleteShiftCycle(@Body Map<String, Object> punchId);

        /**
         * 获取打卡设置
         *
         * @param storeCode shopId
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/punchSetting/get")
        Observable<ResponseBody> getPunchSetting(@Body Map<String, Object> storeCode);

        /**
         * 保存人脸信息
         *
         * @param params 人脸信息
         * @return RxJava
         */
        @POST("/omp/app/franchisees/employeeFace/v1/addFaceInfo")
        Observable<ResponseBody> addFaceInfo(@Body Map<String, Object> params);

        /**
         * 初始化人脸核验
         *
         * @param punchId metaInfo/employeeId
         * @return RxJava
         */
        @POST("/omp/app/punch/v1/initFaceVerify")
        Observable<ResponseBody> initFaceVerify(@Body Map<String, Object> punchId);

        /**
         * 获取人脸信息
         *
         * @return RxJava
         */
        @GET("/omp/app/franchisees/employeeFace/v1/getFaceInfo")
        Observable<ResponseBody> getFaceInfo();

        /**
         * 初始化人脸采集
         *
         * @param bizId metaInfo/employeeId
         * @return RxJava
         */
        @POST("/omp/app/punch/v1/initFaceCollect")
        Observable<ResponseBody> initFaceCollect(@Body Map<String, Object> bizId);

        /**
         * 根据核验结果添加人脸
         *
         * @param punchId certifyId
         * @return RxJava
         */
        @POST("/omp/app/punch/v1/addFaceByAliVerify")
        Observable<ResponseBody> addFaceByAliVerify(@Body Map<String, Object> punchId);

        /**
         * 获取打卡信息
         *
         * @param bizId organizationId
         * @return RxJava
         */
        @POST("/omp/app/punch/v1/getPunchInfoNew")
        Observable<ResponseBody> getPunchInfo(@Body Map<String, Object> bizId);

        /**
         * 更新打卡设置状态
         *
         * @param params punchCardSetId/status
         * @return RxJava
         */
        @POST("/omp/app/punch/v1/updatePunchuCardSetStatus")
        Observable<ResponseBody> updatePunchCardSetStatus(@Body Map<String, Object> params);

        /**
         * 获取员工月度考勤统计
         *
         * @param params 统计查询参数
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/attendance/employee/monthStatistic")
        Observable<ResponseBody> getAttendanceMonthStatistic(@Body Map<String, Object> params);

        /**
         * 获取打卡首页数据
         *
         * @param bizId shopId/shiftId/cycleId
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/punch/home")
        Observable<ResponseBody> getPunchHome(@Body Map<String, Object> bizId);


        /**
         * 获取班次周期列表
         *
         * @param params 查询参数
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/shift/cycle/list")
        Observable<ResponseBody> getShiftCycleList(@Body Map<String, Object> params);

        /**
         * 导出考勤记录
         *
         * @param punchId 导出参数
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/attendance/export/record")
        Observable<ResponseBody> exportAttendanceRecord(@Body Map<String, Object> punchId);

        /**
         * 更新打卡设置
         *
         * @param params allowManagerSchedule/shopId/pendingScheduleEnabled
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/punchSetting/update")
        Observable<ResponseBody> updatePunchSetting(@Body Map<String, Object> params);

        /**
         * 获取考勤日历
         *
         * @param params 日历查询参数
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/attendance/calendar")
        Observable<ResponseBody> getAttendanceCalendar(@Body Map<String, Object> params);

        /**
         * 导出考勤
         *
         * @param params 导出参数
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/attendance/export")
        Observable<ResponseBody> exportAttendance(@Body Map<String, Object> params);

        /**
         * 分页获取导出记录
         *
         * @param params 分页查询参数
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/attendance/exportRecord")
        Observable<ResponseBody> getExportRecordPage(@Body Map<String, Object> params);

        /**
         * 获取考勤记录
         *
         * @param params 查询参数
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/attendance/record")
        Observable<ResponseBody> getAttendanceRecord(@Body Map<String, Object> params);

        /**
         * 删除班次
         *
         * @param params shiftId
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/shift/delete")
        Observable<ResponseBody> deleteShift(@Body Map<String, Object> params);

        /**
         * 完成打卡
         *
         * @param params 打卡请求参数
         * @return RxJava
         */
        @POST("/omp/app/franchisees/v2/punch/finish")
        Observable<ResponseBody> finishPunch(@Body Map<String, Object> params);
    }
}
