package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubRequest;
import com.elsazo.stubserver.StubState;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Attendance punch (the app's PunchLoaderImpl, less the face-verify part FaceHandler serves).
 * A shop's shifts are the seed "shifts"; each has its periods ("shiftCycles": work and rest times, made
 * from the shift's own times the first time the shop is read). Staff schedules ("schedules": one row an
 * employee and day), punches ("punches": one row an employee, shop, day and in/out), the shop's punch
 * settings ("punchSettings") and enrolled faces ("employeeFaces", with FaceHandler) are kept; the punch
 * home, the rules, the calendar, the day records, the month's schedule grid, the period list and the
 * manage page are computed from them; periods are added, edited and deleted (shifts, wages and
 * exports: {@link PunchManageHandler}); a sign-in photo's watermark is made from the posted place.
 */
public class PunchHandler implements StubHandler {

    static final int OUT_OF_RANGE = 10014;
    private static final String V2 = "/omp/app/franchisees/v2/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter COMPACT_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter DOT_DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm");
    private static final String NORMAL = "NORMAL";

    @Override
    public void register(Routes routes, StubState state) {
        routes.post(V2 + "punch/home", request -> home(state, request));
        routes.post(V2 + "punch/finish", request -> finish(state, request));
        routes.post(V2 + "punch/rule", request -> rule(state, request));
        routes.post("/omp/app/punch/v1/getPunchWater", request -> water(state, request));
        routes.post(V2 + "attendance/calendar", request -> calendar(state, request));
        routes.post(V2 + "attendance/record", request -> records(state, request));
        routes.post(V2 + "attendance/employee/monthStatistic", request -> {
            request.employee();
            String shopId = shopOf(state, request, request.required("shopId", "门店不能为空")).getString("shopId");
            String employeeId = request.required("employeeId", "员工不能为空");
            for (Object row : staff(state, shopId)) {
                JSONObject member = (JSONObject) row;
                if (employeeId.equals(member.getString("employeeId"))) {
                    JSONArray details = details(state, shopId, employeeId, day(request.required("startTime", "开始时间不能为空")),
                            day(request.required("endTime", "结束时间不能为空")));
                    int punches = 0;
                    for (Object detail : details) {
                        punches += ((JSONObject) detail).getJSONArray("punchDetailList").size();
                    }
                    JSONObject data = new JSONObject(true);
                    data.putAll(member);
                    data.put("shiftDetailList", details);
                    data.put("recordDetailVoListCount", punches);
                    return data;
                }
            }
            throw new StubError(StubError.NOT_FOUND, "员工不在本门店");
        });
        routes.post(V2 + "attendance/employeeList", request -> {
            request.employee();
            return staff(state, shopOf(state, request, request.param("shopId")).getString("shopId"));
        });
        routes.get("/omp/app/punch/v1/getPunchCardSetByOrganizationId/{organizationId}",
                request -> manage(state, request));
        routes.post(V2 + "punchSetting/update", request -> {
            request.employee();
            JSONObject shop = shopOf(state, request, request.required("shopId", "门店不能为空"));
            JSONObject setting = setting(state, shop.getString("shopId"));
            for (String key : new String[]{"allowManagerSchedule", "pendingScheduleEnabled"}) {
                String value = request.param(key);
                if (value != null) {
                    setting.put(key, value);
                }
            }
            return new JSONObject();
        });
        routes.post(V2 + "schedule/matchCycles", request -> {
            request.employee();
            JSONObject shop = shopOf(state, request, request.required("shopId", "门店不能为空"));
            return new JSONArray(new ArrayList<>(cyclesOf(state, shop.getString("shopId"))));
        });
        routes.post(V2 + "schedule/save", request -> saveSchedule(state, request));
        routes.post(V2 + "schedule/page", request -> schedulePage(state, request));
        routes.post(V2 + "shift/cycle/list", request -> {
            request.employee();
            String shopId = shopOf(state, request, request.required("shopId", "门店不能为空")).getString("shopId");
            String shiftId = request.param("shiftId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject cycle : cyclesOf(state, shopId)) {
                if (shiftId == null || shiftId.isEmpty() || shiftId.equals(cycle.getString("shiftId"))) {
                    rows.add(cycle);
                }
            }
            return PunchManageHandler.page(request, rows);
        });
        routes.post(V2 + "shift/cycle/update", request -> {
            request.employee();
            String shopId = shopOf(state, request, request.required("shopId", "门店不能为空")).getString("shopId");
            String shiftId = request.required("shiftId", "班次不能为空");
            JSONObject shift = state.find("shifts", "shiftId", shiftId);
            if (shift == null || !shopId.equals(shift.getString("shopId"))) {
                throw new StubError(StubError.NOT_FOUND, "班次不存在");
            }
            String start = request.required("workStartTime", "请选择上/下班时间");
            String end = request.required("workEndTime", "请选择上/下班时间");
            List<JSONObject> cycles = state.table("shiftCycles");
            cyclesOf(state, shopId);
            synchronized (cycles) {
                String cycleId = request.param("cycleId");
                JSONObject cycle = cycleId == null || cycleId.isEmpty() ? null : state.find("shiftCycles", "cycleId", cycleId);
                if (cycle == null) {
                    cycle = new JSONObject(true);
                    cycle.put("cycleId", "cycle-" + shiftId + "-" + (cycles.size() + 1));
                    cycle.put("shiftId", shiftId);
                    cycle.put("shiftName", shift.getString("shiftName"));
                    cycle.put("shopId", shopId);
                    cycle.put("conflict", "0");
                    cycle.put("defaultFlag", "0");
                    cycles.add(cycle);
                }
                for (String key : new String[]{"cycleName", "cycleType", "startDate", "endDate", "restStartTime", "restEndTime"}) {
                    cycle.put(key, request.param(key));
                }
                cycle.put("workStartTime", start);
                cycle.put("workEndTime", end);
                cycle.put("crossDay", end.compareTo(start) < 0 ? "1" : "0");
                return cycle;
            }
        });
        routes.post(V2 + "shift/cycle/delete", request -> {
            request.employee();
            String cycleId = request.required("cycleId", "周期不能为空");
            List<JSONObject> cycles = state.table("shiftCycles");
            synchronized (cycles) {
                if (!cycles.removeIf(c -> cycleId.equals(c.getString("cycleId")))) {
                    throw new StubError(StubError.NOT_FOUND, "周期不存在");
                }
            }
            return new JSONObject();
        });
        routes.post(V2 + "schedule/clear", request -> {
            request.employee();
            String shopId = request.required("shopId", "门店不能为空");
            String employeeId = request.required("employeeId", "员工不能为空");
            List<JSONObject> schedules = state.table("schedules");
            synchronized (schedules) {
                schedules.removeIf(s -> shopId.equals(s.getString("shopId"))
                        && employeeId.equals(s.getString("employeeId")));
            }
            return new JSONObject();
        });
        routes.post("/omp/app/franchisees/employeeFace/v1/addFaceInfo", request -> {
            String employeeId = request.employee().getString("employeeId");
            String image = request.required("faceImage", "人脸照片不能为空");
            List<JSONObject> faces = state.table("employeeFaces");
            synchronized (faces) {
                JSONObject face = FaceHandler.faceOf(state, employeeId);
                if (face == null) {
                    face = new JSONObject(true);
                    face.put("employeeId", employeeId);
                    faces.add(face);
                }
                face.put("faceImage", image);
                face.put("collectTime", state.now());
            }
            return new JSONObject();
        });
    }

    // ---- the punch tab ----

    private static Object home(StubState state, StubRequest request) throws StubError {
        JSONObject employee = request.employee();
        JSONObject shop = shopOf(state, request, request.param("shopId"));
        String shopId = shop.getString("shopId");
        String employeeId = employee.getString("employeeId");
        LocalDate today = today(state);
        List<JSONObject> cycles = cyclesOf(state, shopId);
        JSONObject current = currentCycle(state, shopId, employeeId, today,
                request.param("shiftId"), request.param("cycleId"));
        JSONObject in = punchOf(state, employeeId, shopId, today, "1");
        JSONObject out = punchOf(state, employeeId, shopId, today, "2");
        JSONObject setting = setting(state, shopId);

        JSONObject data = new JSONObject(true);
        data.put("shopId", shopId);
        data.put("shopCode", shop.getString("shopCode"));
        data.put("shopName", shop.getString("shopName"));
        data.put("latitude", String.valueOf(shop.getDoubleValue("latitude")));
        data.put("longitude", String.valueOf(shop.getDoubleValue("longitude")));
        data.put("punchDistanceLimit", setting.getString("punchDistanceLimit"));
        data.put("punchMode", cycles.isEmpty() ? "0" : "1");
        data.put("scheduleEnabled", cycles.isEmpty() ? "0" : "1");
        data.put("allowManagerSchedule", setting.getString("allowManagerSchedule"));
        data.put("isBoss", String.valueOf(employee.getIntValue("isBoss")));
        data.put("isShopManager", "manager".equals(roleIn(state, shopId, employeeId)) ? "1" : "0");
        data.put("employeeType", employee.getString("employeeType"));
        data.put("canChangeOrg", String.valueOf(shopsOf(state, employee).size() > 1));
        data.put("currentShift", current);
        data.put("availableShifts", new JSONArray(new ArrayList<>(cycles)));
        data.put("canChangeShift", cycles.size() > 1);
        data.put("restDay", current == null && !cycles.isEmpty() && isRestDay(state, shopId, employeeId, today));
        putPunches(data, in, out);
        return data;
    }

    private static Object finish(StubState state, StubRequest request) throws StubError {
        JSONObject employee = request.employee();
        JSONObject shop = shopOf(state, request, request.required("shopId", "门店不能为空"));
        String shopId = shop.getString("shopId");
        String employeeId = employee.getString("employeeId");
        Double latitude = number(request.param("latitude"));
        Double longitude = number(request.param("longitude"));
        if (latitude == null || longitude == null) {
            throw new StubError(StubError.BAD_REQUEST, "未获取到定位，无法打卡");
        }
        double distance = distance(latitude, longitude, shop.getDoubleValue("latitude"), shop.getDoubleValue("longitude"));
        if (distance > setting(state, shopId).getDoubleValue("punchDistanceLimit")) {
            throw new StubError(OUT_OF_RANGE, "当前位置未在门店范围内，无法打卡");
        }
        String image = request.required("image", "请拍摄打卡照片");
        LocalDateTime now = now(state);
        LocalDate today = now.toLocalDate();
        List<JSONObject> cycles = cyclesOf(state, shopId);
        JSONObject cycle = currentCycle(state, shopId, employeeId, today, request.param("shiftId"), request.param("cycleId"));
        if (!cycles.isEmpty() && cycle == null) {
            throw new StubError(StubError.BAD_REQUEST, "请先选择排班");
        }
        List<JSONObject> punches = state.table("punches");
        JSONObject punch;
        synchronized (punches) {
            JSONObject in = punchOf(state, employeeId, shopId, today, "1");
            String type = in == null ? "1" : "2";
            punch = type.equals("2") ? punchOf(state, employeeId, shopId, today, "2") : null;
            if (punch == null) {
                punch = new JSONObject(true);
                punch.put("punchId", "punch-" + (punches.size() + 1));
                punches.add(punch);
            }
            punch.put("employeeId", employeeId);
            punch.put("shopId", shopId);
            punch.put("day", DAY.format(today));
            punch.put("punchType", type);
            punch.put("punchTime", TIME.format(now));
            punch.put("image", image);
            punch.put("faceImage", request.param("faceImage"));
            punch.put("address", request.param("address"));
            punch.put("latitude", latitude);
            punch.put("longitude", longitude);
            punch.put("device", request.param("device"));
            punch.put("shiftId", cycle == null ? null : cycle.getString("shiftId"));
            punch.put("cycleId", cycle == null ? null : cycle.getString("cycleId"));
            punch.put("shiftName", cycle == null ? null : cycle.getString("shiftName"));
            punch.put("timeRange", cycle == null ? null
                    : cycle.getString("workStartTime") + "-" + cycle.getString("workEndTime"));
            String status = NORMAL;
            if (cycle != null) {
                LocalTime start = LocalTime.parse(cycle.getString("workStartTime"), HOUR_MINUTE);
                LocalTime end = LocalTime.parse(cycle.getString("workEndTime"), HOUR_MINUTE);
                if ("1".equals(type) && now.toLocalTime().isAfter(start.plusSeconds(59))) {
                    status = "LATE";
                } else if ("2".equals(type) && now.toLocalTime().isBefore(end)) {
                    status = "EARLY";
                }
            }
            punch.put("status", status);
            punch.put("statusText", statusText(status));
        }
        JSONObject data = new JSONObject(true);
        boolean isIn = "1".equals(punch.getString("punchType"));
        data.put("title", isIn ? "上班打卡成功" : "下班打卡成功");
        data.put("time", HOUR_MINUTE.format(now));
        data.put("describe", punch.getString("statusText"));
        data.put("punchMode", cycles.isEmpty() ? "0" : "1");
        putPunches(data, punchOf(state, employeeId, shopId, today, "1"), punchOf(state, employeeId, shopId, today, "2"));
        return data;
    }

    private static Object rule(StubState state, StubRequest request) throws StubError {
        JSONObject employee = request.employee();
        JSONObject shop = shopOf(state, request, request.required("shopId", "门店不能为空"));
        String shopId = shop.getString("shopId");
        JSONObject cycle = currentCycle(state, shopId, employee.getString("employeeId"), today(state),
                request.param("shiftId"), request.param("cycleId"));
        JSONObject setting = setting(state, shopId);
        JSONObject data = new JSONObject(true);
        data.put("shopId", shopId);
        data.put("shopName", shop.getString("shopName"));
        data.put("punchAddress", shop.getString("address"));
        data.put("punchDistanceLimit", setting.getString("punchDistanceLimit"));
        data.put("punchMode", cyclesOf(state, shopId).isEmpty() ? "0" : "1");
        data.put("scheduleEnabled", cyclesOf(state, shopId).isEmpty() ? "0" : "1");
        if (cycle != null) {
            for (String key : new String[]{"shiftId", "shiftName", "cycleId", "cycleName", "workStartTime",
                    "workEndTime", "restStartTime", "restEndTime"}) {
                data.put(key, cycle.getString(key));
            }
            data.put("isCrossDay", cycle.getString("crossDay"));
            LocalTime start = LocalTime.parse(cycle.getString("workStartTime"), HOUR_MINUTE);
            LocalTime end = LocalTime.parse(cycle.getString("workEndTime"), HOUR_MINUTE);
            long minutes = java.time.Duration.between(start, end).toMinutes();
            if (minutes < 0) {
                minutes += 24 * 60;
            }
            data.put("workDurationText", (minutes / 60) + "小时" + (minutes % 60 == 0 ? "" : (minutes % 60) + "分钟"));
        }
        return data;
    }

    /** A sign-in photo's watermark: the employee, the server's time, the posted place and its city (by adCode). */
    private static Object water(StubState state, StubRequest request) throws StubError {
        JSONObject employee = request.employee();
        String adCode = request.param("adCode");
        String address = request.param("address");
        LocalDateTime now = now(state);
        JSONObject data = new JSONObject(true);
        data.put("employeeName", employee.getString("employeeName"));
        data.put("timeStamp", String.valueOf(state.now()));
        data.put("date", now.format(DOT_DAY));
        data.put("time", now.format(HOUR_MINUTE));
        data.put("week", now.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA));
        JSONObject city = adCode == null || adCode.length() < 4 ? null : state.find("geoCities", "adCode", adCode.substring(0, 4) + "00");
        data.put("city", city == null ? null : city.getString("name"));
        data.put("address", address);
        // no place posted: the app's code for "no location" (未获取位置信息)
        data.put("locationCode", address == null || address.trim().isEmpty() ? "12" : null);
        return data;
    }

    // ---- statistics ----

    private static Object calendar(StubState state, StubRequest request) throws StubError {
        JSONObject employee = request.employee();
        String shopId = shopOf(state, request, request.required("shopId", "门店不能为空")).getString("shopId");
        LocalDate from = day(request.required("startTime", "开始时间不能为空"));
        LocalDate to = day(request.required("endTime", "结束时间不能为空"));
        List<String> days = new ArrayList<>();
        for (JSONObject punch : snapshot(state, "punches")) {
            LocalDate day = LocalDate.parse(punch.getString("day"), DAY);
            String dot = DOT_DAY.format(day);
            if (shopId.equals(punch.getString("shopId"))
                    && employee.getString("employeeId").equals(punch.getString("employeeId"))
                    && !day.isBefore(from) && !day.isAfter(to) && !days.contains(dot)) {
                days.add(dot);
            }
        }
        days.sort(null);
        JSONArray list = new JSONArray();
        for (String day : days) {
            JSONObject row = new JSONObject(true);
            row.put("date", day);
            list.add(row);
        }
        return list;
    }

    private static Object records(StubState state, StubRequest request) throws StubError {
        JSONObject employee = request.employee();
        String shopId = shopOf(state, request, request.required("shopId", "门店不能为空")).getString("shopId");
        LocalDate from = day(request.required("startTime", "开始时间不能为空"));
        LocalDate to = day(request.required("endTime", "结束时间不能为空"));
        boolean everybody = "1".equals(request.param("full"));
        JSONArray list = new JSONArray();
        for (Object staffRow : staff(state, shopId)) {
            JSONObject member = (JSONObject) staffRow;
            String employeeId = member.getString("employeeId");
            if (!everybody && !employeeId.equals(employee.getString("employeeId"))) {
                continue;
            }
            JSONArray details = details(state, shopId, employeeId, from, to);
            if (details.isEmpty()) {
                continue;
            }
            JSONObject record = new JSONObject(true);
            record.put("employeeId", employeeId);
            record.put("employeeName", member.getString("employeeName"));
            record.put("jobName", member.getString("jobName"));
            record.put("shiftDetailList", details);
            list.add(record);
        }
        return list;
    }

    /** The employee's days with punches at the shop between two days: shift, times and the day's punches. */
    private static JSONArray details(StubState state, String shopId, String employeeId, LocalDate from, LocalDate to) {
        JSONArray details = new JSONArray();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            JSONObject in = punchOf(state, employeeId, shopId, day, "1");
            JSONObject out = punchOf(state, employeeId, shopId, day, "2");
            if (in == null && out == null) {
                continue;
            }
            JSONObject first = in != null ? in : out;
            JSONObject detail = new JSONObject(true);
            detail.put("attendanceId", first.getString("punchId"));
            detail.put("date", DAY.format(day));
            detail.put("shopId", shopId);
            detail.put("shiftName", first.getString("shiftName"));
            detail.put("timeRange", first.getString("timeRange"));
            detail.put("shiftMode", first.getString("shiftId") == null ? "0" : "1");
            detail.put("restDay", "0");
            JSONArray punches = new JSONArray();
            for (JSONObject punch : new JSONObject[]{in, out}) {
                if (punch == null) {
                    continue;
                }
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"punchTime", "punchType", "status", "statusText", "address", "image"}) {
                    row.put(key, punch.getString(key));
                }
                punches.add(row);
            }
            detail.put("punchDetailList", punches);
            details.add(detail);
        }
        return details;
    }

    // ---- manage ----

    private static Object manage(StubState state, StubRequest request) throws StubError {
        JSONObject employee = request.employee();
        JSONObject shop = shopOf(state, request, request.pathVar("organizationId"));
        String shopId = shop.getString("shopId");
        JSONObject setting = setting(state, shopId);
        boolean manager = employee.getIntValue("isBoss") == 1
                || "manager".equals(roleIn(state, shopId, employee.getString("employeeId")));
        String operate = String.valueOf(manager);
        int shifts = 0;
        for (JSONObject shift : snapshot(state, "shifts")) {
            if (shopId.equals(shift.getString("shopId"))) {
                shifts++;
            }
        }
        int scheduled = 0;
        String month = DateTimeFormatter.ofPattern("yyyyMM").format(today(state));
        for (JSONObject schedule : snapshot(state, "schedules")) {
            if (shopId.equals(schedule.getString("shopId")) && schedule.getString("date").startsWith(month)) {
                scheduled++;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("allowManagerSchedule", setting.getString("allowManagerSchedule"));
        data.put("allowManagerScheduleIsVisible", employee.getIntValue("isBoss") == 1 ? "1" : "0");
        data.put("pendingScheduleEnabled", setting.getString("pendingScheduleEnabled"));
        data.put("shiftInfo", card("班次设置", shifts + "个班次", operate));
        data.put("employeeScheduleInfo", card("人员排班", "本月已排班" + scheduled + "天次", operate));
        data.put("employeeHourlyWage", card("员工时薪", staff(state, shopId).size() + "名员工", operate));
        data.put("attendanceRecordExport", card("考勤记录导出", "导出考勤报表和打卡记录", "true"));
        return data;
    }

    private static Object saveSchedule(StubState state, StubRequest request) throws StubError {
        request.employee();
        String shopId = shopOf(state, request, request.required("shopId", "门店不能为空")).getString("shopId");
        String employeeId = request.required("employeeId", "请选择员工");
        LocalDate from = compactDay(request.required("startDate", "请选择执行日期"));
        String end = request.param("endDate");
        LocalDate to = end == null || end.isEmpty() ? from : compactDay(end);
        boolean rest = "1".equals(request.param("restShift")) || "true".equals(request.param("restShift"));
        List<JSONObject> chosen = new ArrayList<>();
        JSONArray forms = request.json().getJSONArray("cycleInfoFormList");
        for (int i = 0; !rest && forms != null && i < forms.size(); i++) {
            JSONObject cycle = state.find("shiftCycles", "cycleId", forms.getJSONObject(i).getString("cycleId"));
            if (cycle == null || !shopId.equals(cycle.getString("shopId"))) {
                throw new StubError(StubError.NOT_FOUND, "班次不存在");
            }
            chosen.add(cycle);
        }
        if (!rest && chosen.isEmpty()) {
            throw new StubError(StubError.BAD_REQUEST, "请选择班次");
        }
        List<JSONObject> schedules = state.table("schedules");
        synchronized (schedules) {
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                String date = COMPACT_DAY.format(day);
                schedules.removeIf(s -> shopId.equals(s.getString("shopId"))
                        && employeeId.equals(s.getString("employeeId")) && date.equals(s.getString("date")));
                for (JSONObject cycle : rest ? java.util.Collections.<JSONObject>singletonList(null) : chosen) {
                    JSONObject row = new JSONObject(true);
                    row.put("shopId", shopId);
                    row.put("employeeId", employeeId);
                    row.put("date", date);
                    row.put("cycleId", cycle == null ? null : cycle.getString("cycleId"));
                    row.put("shiftId", cycle == null ? null : cycle.getString("shiftId"));
                    row.put("rest", cycle == null);
                    schedules.add(row);
                }
            }
        }
        return new JSONObject();
    }

    private static Object schedulePage(StubState state, StubRequest request) throws StubError {
        request.employee();
        String shopId = shopOf(state, request, request.required("shopId", "门店不能为空")).getString("shopId");
        String month = request.required("scheduleMonth", "月份不能为空").replace("-", "");
        JSONArray list = new JSONArray();
        for (Object row : staff(state, shopId)) {
            JSONObject member = (JSONObject) row;
            JSONArray days = new JSONArray();
            LocalDate first = LocalDate.parse(month + "01", COMPACT_DAY);
            for (LocalDate day = first; day.getMonth() == first.getMonth(); day = day.plusDays(1)) {
                String date = COMPACT_DAY.format(day);
                JSONArray shifts = new JSONArray();
                for (JSONObject schedule : snapshot(state, "schedules")) {
                    if (shopId.equals(schedule.getString("shopId")) && date.equals(schedule.getString("date"))
                            && member.getString("employeeId").equals(schedule.getString("employeeId"))) {
                        JSONObject bean = new JSONObject(true);
                        JSONObject cycle = schedule.getBooleanValue("rest") ? null
                                : state.find("shiftCycles", "cycleId", schedule.getString("cycleId"));
                        bean.put("shiftName", cycle == null ? "休息" : cycle.getString("shiftName"));
                        bean.put("shiftId", schedule.getString("shiftId"));
                        bean.put("shopId", shopId);
                        bean.put("employeeId", member.getString("employeeId"));
                        bean.put("scheduleId", shopId + "-" + member.getString("employeeId") + "-" + date);
                        shifts.add(bean);
                    }
                }
                JSONObject calendar = new JSONObject(true);
                calendar.put("scheduleDate", date);
                calendar.put("scheduleVoList", shifts);
                days.add(calendar);
            }
            JSONObject staffRow = new JSONObject(true);
            staffRow.put("employeeId", member.getString("employeeId"));
            staffRow.put("employeeName", member.getString("employeeName"));
            staffRow.put("calendarScheduleVoList", days);
            list.add(staffRow);
        }
        return list;
    }

    // ---- shared ----

    private static JSONObject card(String title, String content, String value) {
        JSONObject card = new JSONObject(true);
        card.put("title", title);
        card.put("content", content);
        card.put("value", value);
        // whether the user may edit there (the schedule grid's add/edit reads "1")
        card.put("canOperate", "true".equals(value) ? "1" : "0");
        return card;
    }

    private static void putPunches(JSONObject data, JSONObject in, JSONObject out) {
        data.put("hasPunchIn", in != null);
        data.put("hasPunchOut", out != null);
        if (in != null) {
            data.put("punchInTime", in.getString("punchTime"));
            data.put("punchInStatus", in.getString("status"));
            data.put("punchInStatusText", in.getString("statusText"));
        }
        if (out != null) {
            data.put("punchOutTime", out.getString("punchTime"));
            data.put("punchOutStatus", out.getString("status"));
            data.put("punchOutStatusText", out.getString("statusText"));
        }
    }

    private static String statusText(String status) {
        switch (status) {
            case "LATE":
                return "迟到";
            case "EARLY":
                return "早退";
            default:
                return "正常";
        }
    }

    /** The shop asked for (which must be one of the employee's shops), or the employee's first shop. */
    static JSONObject shopOf(StubState state, StubRequest request, String shopId) throws StubError {
        List<JSONObject> shops = shopsOf(state, request.employee());
        if (shopId == null || shopId.isEmpty()) {
            if (shops.isEmpty()) {
                throw new StubError(StubError.NOT_FOUND, "您暂无可打卡的门店");
            }
            return shops.get(0);
        }
        for (JSONObject shop : shops) {
            if (shopId.equals(shop.getString("shopId"))) {
                return shop;
            }
        }
        throw new StubError(StubError.NOT_FOUND, "门店不存在或无权限");
    }

    /** The employee's shops: where the employee is on the staff, then the shops of the employee's organisation. */
    static List<JSONObject> shopsOf(StubState state, JSONObject employee) {
        List<JSONObject> shops = new ArrayList<>();
        String employeeId = employee.getString("employeeId");
        for (JSONObject member : snapshot(state, "shopEmployees")) {
            if (employeeId.equals(member.getString("employeeId"))) {
                JSONObject shop = state.find("shops", "shopId", member.getString("shopId"));
                if (shop != null && !shops.contains(shop)) {
                    shops.add(shop);
                }
            }
        }
        for (JSONObject shop : snapshot(state, "shops")) {
            if (employee.getString("organizationId") != null
                    && employee.getString("organizationId").equals(shop.getString("organizationId"))
                    && !shops.contains(shop)) {
                shops.add(shop);
            }
        }
        return shops;
    }

    private static String roleIn(StubState state, String shopId, String employeeId) {
        for (JSONObject member : snapshot(state, "shopEmployees")) {
            if (shopId.equals(member.getString("shopId")) && employeeId.equals(member.getString("employeeId"))) {
                return member.getString("role");
            }
        }
        return null;
    }

    /** The shop's staff, as the employee briefs the app reads. */
    static JSONArray staff(StubState state, String shopId) {
        JSONArray list = new JSONArray();
        for (JSONObject member : snapshot(state, "shopEmployees")) {
            if (!shopId.equals(member.getString("shopId"))) {
                continue;
            }
            JSONObject employee = state.employeeById(member.getString("employeeId"));
            if (employee == null) {
                continue;
            }
            JSONObject brief = new JSONObject(true);
            brief.put("employeeId", employee.getString("employeeId"));
            brief.put("employeeName", employee.getString("employeeName"));
            brief.put("jobName", employee.getString("jobName"));
            brief.put("avatarUrl", employee.getString("avatarUrl"));
            list.add(brief);
        }
        return list;
    }

    /** The shop's punch settings, kept from the first read on. */
    static JSONObject setting(StubState state, String shopId) {
        List<JSONObject> settings = state.table("punchSettings");
        synchronized (settings) {
            JSONObject setting = state.find("punchSettings", "shopId", shopId);
            if (setting == null) {
                setting = new JSONObject(true);
                setting.put("shopId", shopId);
                setting.put("punchDistanceLimit", "500");
                setting.put("allowManagerSchedule", "0");
                setting.put("pendingScheduleEnabled", "0");
                settings.add(setting);
            }
            return setting;
        }
    }

    /** The shop's periods: one per seed shift (its own times) unless the shop's periods were edited. */
    static List<JSONObject> cyclesOf(StubState state, String shopId) {
        List<JSONObject> cycles = state.table("shiftCycles");
        List<JSONObject> result = new ArrayList<>();
        synchronized (cycles) {
            for (JSONObject shift : snapshot(state, "shifts")) {
                if (!shopId.equals(shift.getString("shopId"))) {
                    continue;
                }
                boolean has = false;
                for (JSONObject cycle : cycles) {
                    if (shift.getString("shiftId").equals(cycle.getString("shiftId"))) {
                        has = true;
                        break;
                    }
                }
                if (!has) {
                    JSONObject cycle = new JSONObject(true);
                    cycle.put("cycleId", "cycle-" + shift.getString("shiftId"));
                    cycle.put("cycleName", shift.getString("shiftName"));
                    cycle.put("cycleType", "1");
                    cycle.put("shiftId", shift.getString("shiftId"));
                    cycle.put("shiftName", shift.getString("shiftName"));
                    cycle.put("shopId", shopId);
                    cycle.put("workStartTime", shift.getString("startTime"));
                    cycle.put("workEndTime", shift.getString("endTime"));
                    cycle.put("crossDay", shift.getString("endTime").compareTo(shift.getString("startTime")) < 0 ? "1" : "0");
                    cycle.put("conflict", "0");
                    cycle.put("defaultFlag", "1");
                    cycles.add(cycle);
                }
            }
            for (JSONObject cycle : cycles) {
                if (shopId.equals(cycle.getString("shopId"))) {
                    result.add(cycle);
                }
            }
        }
        return result;
    }

    /**
     * The period the employee punches in today: the one asked for, else today's schedule, else (a shop
     * whose staff are not scheduled for today) its first period; null on a scheduled rest day.
     */
    private static JSONObject currentCycle(StubState state, String shopId, String employeeId, LocalDate day,
                                           String shiftId, String cycleId) {
        List<JSONObject> cycles = cyclesOf(state, shopId);
        for (JSONObject cycle : cycles) {
            if ((cycleId != null && cycleId.equals(cycle.getString("cycleId")))
                    || (cycleId == null && shiftId != null && shiftId.equals(cycle.getString("shiftId")))) {
                return cycle;
            }
        }
        JSONObject schedule = scheduleOf(state, shopId, employeeId, day);
        if (schedule != null) {
            return schedule.getBooleanValue("rest") ? null : state.find("shiftCycles", "cycleId", schedule.getString("cycleId"));
        }
        return cycles.isEmpty() ? null : cycles.get(0);
    }

    private static boolean isRestDay(StubState state, String shopId, String employeeId, LocalDate day) {
        JSONObject schedule = scheduleOf(state, shopId, employeeId, day);
        return schedule != null && schedule.getBooleanValue("rest");
    }

    private static JSONObject scheduleOf(StubState state, String shopId, String employeeId, LocalDate day) {
        String date = COMPACT_DAY.format(day);
        for (JSONObject schedule : snapshot(state, "schedules")) {
            if (shopId.equals(schedule.getString("shopId")) && employeeId.equals(schedule.getString("employeeId"))
                    && date.equals(schedule.getString("date"))) {
                return schedule;
            }
        }
        return null;
    }

    private static JSONObject punchOf(StubState state, String employeeId, String shopId, LocalDate day, String type) {
        String date = DAY.format(day);
        for (JSONObject punch : snapshot(state, "punches")) {
            if (employeeId.equals(punch.getString("employeeId")) && shopId.equals(punch.getString("shopId"))
                    && date.equals(punch.getString("day")) && type.equals(punch.getString("punchType"))) {
                return punch;
            }
        }
        return null;
    }

    static List<JSONObject> snapshot(StubState state, String table) {
        List<JSONObject> rows = state.table(table);
        synchronized (rows) {
            return new ArrayList<>(rows);
        }
    }

    private static LocalDateTime now(StubState state) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(state.now()), ZoneId.systemDefault());
    }

    private static LocalDate today(StubState state) {
        return now(state).toLocalDate();
    }

    /** The day of "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss" or "yyyy.MM.dd...". */
    private static LocalDate day(String text) throws StubError {
        try {
            return LocalDate.parse(text.trim().substring(0, 10).replace('.', '-'), DAY);
        } catch (RuntimeException e) {
            throw new StubError(StubError.BAD_REQUEST, "日期格式错误");
        }
    }

    private static LocalDate compactDay(String text) throws StubError {
        try {
            return LocalDate.parse(text.trim(), COMPACT_DAY);
        } catch (RuntimeException e) {
            return day(text);
        }
    }

    private static Double number(String text) {
        try {
            return text == null ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
