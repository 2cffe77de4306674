/*
 * Fills the atlas passed to loadInto with the eleven activity routes of the "punch" group. They
 * cover attendance records, punch detail, input and history, and the editing of periods,
 * schedules, settings, shifts and salary. Each key equals its RouteMeta path and every group is
 * "punch". Each entry also carries null parameter types, priority -1 and extra Integer.MIN_VALUE.
 * Entries go in by key order, but iteration order afterwards is whatever the passed map gives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.edit.ShiftEditActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.input.PunchInputActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.period.PeriodEditActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.SalaryManageActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.ScheduleEditActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.StaffScheduleActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.setting.PunchSettingActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.ShiftManageActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.PunchDetailActivity;
import com.elsazo.omp.modules.checkin.punchin.fragment.statistics.activity.AttendanceRecordActivity;
import com.elsazo.omp.modules.checkin.punchin.record.PunchRecordActivity;

import java.util.Map;

public class ARouter$$Group$$punch implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/punch/attendance/record" and "/punch/record" below are separate keys for
    // AttendanceRecordActivity and PunchRecordActivity; a lookup matches the whole path, not a
    // suffix.
    atlas.put("/punch/attendance/record", RouteMeta.build(RouteType.ACTIVITY, AttendanceRecordActivity.class, "/punch/attendance/record", "punch", null, -1, Integer.MIN_VALUE));
    atlas.put("/punch/detail", RouteMeta.build(RouteType.ACTIVITY, PunchDetailActivity.class, "/punch/detail", "punch", null, -1, Integer.MIN_VALUE));
    atlas.put("/punch/input", RouteMeta.build(RouteType.ACTIVITY, PunchInputActivity.class, "/punch/input", "punch", null, -1, Integer.MIN_VALUE));
    atlas.put("/punch/period/edit", RouteMeta.build(RouteType.ACTIVITY, PeriodEditActivity.class, "/punch/period/edit", "punch", null, -1, Integer.MIN_VALUE));
    atlas.put("/punch/record", RouteMeta.build(RouteType.ACTIVITY, PunchRecordActivity.class, "/punch/record", "punch", null, -1, Integer.MIN_VALUE));
    atlas.put("/punch/salary/manage", RouteMeta.build(RouteType.ACTIVITY, SalaryManageActivity.class, "/punch/salary/manage", "punch", null, -1, Integer.MIN_VALUE));
    // ScheduleEditActivity and StaffScheduleActivity, added below under "/punch/staff/schedule",
    // come from the same package but each has its own key.
    atlas.put("/punch/schedule/edit", RouteMeta.build(RouteType.ACTIVITY, ScheduleEditActivity.class, "/punch/schedule/edit", "punch", null, -1, Integer.MIN_VALUE));
    atlas.put("/punch/setting", RouteMeta.build(RouteType.ACTIVITY, PunchSettingActivity.class, "/punch/setting", "punch", null, -1, Integer.MIN_VALUE));
    // Shift editing and shift management share the "/punch/shift/" prefix; each key still maps to
    // exactly one activity.
    atlas.put("/punch/shift/edit", RouteMeta.build(RouteType.ACTIVITY, ShiftEditActivity.class, "/punch/shift/edit", "punch", null, -1, Integer.MIN_VALUE));
    atlas.put("/punch/shift/manage", RouteMeta.build(RouteType.ACTIVITY, ShiftManageActivity.class, "/punch/shift/manage", "punch", null, -1, Integer.MIN_VALUE));
    atlas.put("/punch/staff/schedule", RouteMeta.build(RouteType.ACTIVITY, StaffScheduleActivity.class, "/punch/staff/schedule", "punch", null, -1, Integer.MIN_VALUE));
  }
}
