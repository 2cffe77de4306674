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

    Observable<ResponseBody> getAttendanceDetail(String cycleId);

    Observable<ResponseBody> getAttendanceStatus(String organizationId);

    Observable<ResponseBody> getPunchRules(String organizationId, String startDate, String endDate);

    Observable<ResponseBody> getPunchSetting(String shopId);

    Observable<ResponseBody> getPunchManageConfig(String organizationId);

    Observable<ResponseBody> postFaceInfo(Map<String, Object> params);

    Observable<ResponseBody> fetchEmployeeBriefs(String shopId, boolean includeDelete);

    Observable<ResponseBody> getAttendanceRecords(AttendanceRecordRequest request);

    Observable<ResponseBody> getPunchInfo(String shopId, String startDate, String endDate);

    Observable<ResponseBody> deleteSchedule(String shopId, String date);

    Observable<ResponseBody> savePunchSetting(PunchSettingRequest request);

    Observable<ResponseBody> getPunchCardHome(String organizationId);

    Observable<ResponseBody> manageShift(ShiftManageRequest request);

    Observable<ResponseBody> fetchMonthStat(AttendanceMonthStatisticRequest request);

    Observable<ResponseBody> deletePunchShift(String date);

    Observable<ResponseBody> saveEmployeeSalary(String shopId, List<EmployeeItem> employeeList);

    Observable<ResponseBody> getWaterMarkInfo(String begin, String period);

    Observable<ResponseBody> getEmployeeSalaryList(String shopId);

    Observable<ResponseBody> punchAttendance(PunchInRequest request);

    Observable<ResponseBody> getCycleList(String shopId, String startDate, String endDate);

    Observable<ResponseBody> initFaceVerify(String metaInfo, String bizId);

    Observable<ResponseBody> editAttendance(String shopId, String signiftcuntScheduleEnabld, String pendingShiftNeeded);

    Observable<ResponseBody> getPeriodDetail(String shiftId);

    Observable<ResponseBody> setPeriodStatus(String punchCardId, int status);

    Observable<ResponseBody> exportRecords(ExportRecordRequest request);

    Observable<ResponseBody> addFaceByAliVerify(String certifyId);

    Observable<ResponseBody> updateAttendance(String shopId, String shiftId, String shiftName);

    Observable<ResponseBody> getFaceInfo();

    Observable<ResponseBody> getAttendanceCalendar(AttendanceCalendarRequest request);

    Observable<ResponseBody> editPunchPeriod(PeriodEditRequest request);

    Observable<ResponseBody> updateSchedule(ScheduleUpdateRequest request);

    Observable<ResponseBody> getCertifyId(String scheduleName, String scheduleContent);

    Observable<ResponseBody> savePunchShift(PunchShiftRequest request);

    Observable<ResponseBody> getStaffSchedule(String shopId, String scheduleMonth);

    Observable<ResponseBody> exportPunchRecords(ExportRecordRequest request);

    Observable<ResponseBody> punchIn(PunchRequestNew request);

    Observable<ResponseBody> getAttendancePage(PageRequest pageRequest);
}
