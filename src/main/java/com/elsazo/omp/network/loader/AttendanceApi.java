/*
 * Declares the attendance calls: punching, shifts and shift cycles, staff schedules, punch
 * settings, face enrolment and verification, salaries, monthly statistics, calendars and record
 * export. Every method returns an RxJava Observable of the raw OkHttp ResponseBody, so decoding
 * each answer is left to the caller. Ids go in as plain Strings and larger queries as request
 * objects from the check-in modules. The interface keeps no state and puts no order on the calls.
 */
package com.elsazo.omp.network.loader;

import com.elsazo.omp.modules.checkin.punchin.fragment.manage.edit.model.PunchShiftRequest;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.period.model.PeriodEditRequest;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.model.EmployeeItem;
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

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.PunchLoaderImpl}.
 */
public interface AttendanceApi {

    Observable<ResponseBody> deleteShiftCycle(String cycleId);

    Observable<ResponseBody> getPunchInfo(String organizationId);

    /**
     * Takes the same shop, shift and cycle ids as getPunchHome, so one current selection can feed
     * both calls.
     */
    Observable<ResponseBody> getPunchRules(String shopId, String shiftId, String cycleId);

    Observable<ResponseBody> getPunchSetting(String shopId);

    Observable<ResponseBody> getPunchManageConfig(String organizationId);

    /**
     * The map is taken untyped, so nothing in this signature fixes which keys or value types the
     * caller must supply.
     */
    Observable<ResponseBody> postFaceInfo(Map<String, Object> params);

    Observable<ResponseBody> fetchEmployeeBriefs(String shopId, boolean includeDelete);

    Observable<ResponseBody> getAttendanceRecords(AttendanceRecordRequest request);

    Observable<ResponseBody> getPunchHome(String shopId, String shiftId, String cycleId);

    Observable<ResponseBody> deleteSchedule(String shopId, String employeeId);

    Observable<ResponseBody> queryShiftList(PunchSettingRequest request);

    Observable<ResponseBody> getPunchCardHome(String organizationId);

    Observable<ResponseBody> getShiftCycleList(ShiftManageRequest request);

    Observable<ResponseBody> fetchMonthStat(AttendanceMonthStatisticRequest request);

    Observable<ResponseBody> deletePunchCardConfigRecord(String punchCardConfigRecordId);

    Observable<ResponseBody> saveEmployeeSalary(String shopId, List<EmployeeItem> employeeList);

    Observable<ResponseBody> getWaterMarkInfo(String adCode, String address);

    Observable<ResponseBody> getEmployeeSalaryList(String shopId);

    /**
     * One of two punch calls. This one takes PunchInRequest while punchIn takes PunchRequestNew,
     * so the request object a caller holds decides which method fits.
     */
    Observable<ResponseBody> punchAttendance(PunchInRequest request);

    /**
     * The date range is two Strings, so their format is whatever the caller builds.
     */
    Observable<ResponseBody> matchScheduleCycles(String shopId, String startDate, String endDate);

    /**
     * Has the same parameters as initFaceVerify, so only the method chosen tells collection apart
     * from verification.
     */
    Observable<ResponseBody> initFaceCollect(String metaInfo, String employeeId);

    /**
     * Both switches are Strings rather than booleans, so the caller fixes their exact text.
     */
    Observable<ResponseBody> updatePunchSetting(String shopId, String allowManagerSchedule, String pendingScheduleEnabled);

    Observable<ResponseBody> deleteShift(String shiftId);

    /**
     * Status is a bare int, and this signature does not fix its allowed values.
     */
    Observable<ResponseBody> updatePunchCardSetStatus(String punchCardSetId, int status);

    /**
     * Takes the same ExportRecordRequest as exportPunchRecords, so one filled request can be used
     * with either call.
     */
    Observable<ResponseBody> exportRecords(ExportRecordRequest request);

    Observable<ResponseBody> addFaceByAliVerify(String certifyId);

    Observable<ResponseBody> updateShift(String shopId, String shiftId, String shiftName);

    Observable<ResponseBody> getFaceInfo();

    Observable<ResponseBody> getAttendanceCalendar(AttendanceCalendarRequest request);

    Observable<ResponseBody> editPunchPeriod(PeriodEditRequest request);

    Observable<ResponseBody> updateSchedule(ScheduleUpdateRequest request);

    Observable<ResponseBody> initFaceVerify(String metaInfo, String employeeId);

    Observable<ResponseBody> savePunchShift(PunchShiftRequest request);

    Observable<ResponseBody> getStaffSchedule(String shopId, String scheduleMonth);

    Observable<ResponseBody> exportPunchRecords(ExportRecordRequest request);

    Observable<ResponseBody> punchIn(PunchRequestNew request);

    Observable<ResponseBody> getExportRecordPage(PageRequest pageRequest);
}
