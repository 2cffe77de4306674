/*
 * Serves the attendance-management routes over tables kept in the shared StubState, scoping each
 * request to a shop through PunchHandler.shopOf after request.employee() has run. Shift routes
 * add, rename or remove rows in "shifts", carry a new name into the shop's cycles, and on delete
 * drop the shift's rows from "shiftCycles" and "schedules" too; wage routes check every submitted
 * entry before writing any to "wages". The month report walks each staff member's days from the
 * 1st to the month's end, keeping the last matching in-punch, out-punch and schedule of each day
 * and skipping days with none of them. The export route turns that report into CSV lines, stores
 * them first in "attendanceExports" with the text in "content", and the file route serves that
 * text back, while the export list strips it. Writes hold the table list's lock, and reads go
 * through PunchHandler.snapshot.
 */
package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubFile;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubRequest;
import com.elsazo.stubserver.StubState;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Attendance management beside {@link PunchHandler} (same loader): a shop's shifts are created,
 * renamed and deleted in the seed "shifts" table (a new shift gets its first period from its own
 * times, as the seed's do); hourly wages are kept per employee and shop ("wages"); a month's
 * attendance report is computed from the kept punches and schedules, and an export of it is kept
 * ("attendanceExports") with its file (CSV) served back at the export's address.
 */
public class PunchManageHandler implements StubHandler {

    private static final String V2 = "/omp/app/franchisees/v2/";
    private static final DateTimeFormatter COMPACT_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String FILE = V2 + "attendance/export/file/";

    @Override
    public void register(Routes routes, StubState state) {
        routes.post(V2 + "shift/list", request -> {
            request.employee();
            String shopId = PunchHandler.shopOf(state, request, request.required("shopId", "门店不能为空")).getString("shopId");
            PunchHandler.cyclesOf(state, shopId);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject shift : PunchHandler.snapshot(state, "shifts")) {
                if (shopId.equals(shift.getString("shopId"))) {
                    JSONObject row = new JSONObject(true);
                    row.putAll(shift);
                    List<JSONObject> cycles = new ArrayList<>();
                    for (JSONObject cycle : PunchHandler.cyclesOf(state, shopId)) {
                        if (shift.getString("shiftId").equals(cycle.getString("shiftId"))) {
                            cycles.add(cycle);
                        }
                    }
                    row.put("cycles", new JSONArray(new ArrayList<>(cycles)));
                    rows.add(row);
                }
            }
            return page(request, rows);
        });
        routes.post(V2 + "shift/update", request -> {
            request.employee();
            String shopId = PunchHandler.shopOf(state, request, request.required("shopId", "门店不能为空")).getString("shopId");
            JSONObject shift = shiftOf(state, shopId, request.required("shiftId", "班次不能为空"));
            String name = request.required("shiftName", "请输入班次名称");
            shift.put("shiftName", name);
            for (JSONObject cycle : PunchHandler.cyclesOf(state, shopId)) {
                if (shift.getString("shiftId").equals(cycle.getString("shiftId"))) {
                    cycle.put("shiftName", name);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("shiftId", shift.getString("shiftId"));
            return data;
        });
        routes.post(V2 + "shift/delete", request -> deleteShift(state, request, request.required("shiftId", "班次不能为空")));
        routes.delete("/omp/app/punch/v1/deletePunchCardConfigRecord/{recordId}",
                request -> deleteShift(state, request, request.pathVar("recordId")));
        routes.post("/omp/app/punch/v1/saveAndUpdatePunchCardConfigRecord", request -> {
            request.employee();
            String shopId = PunchHandler.shopOf(state, request, request.required("organizationId", "门店不能为空")).getString("shopId");
            String name = request.required("name", "请输入班次名称");
            String start = time(request.required("startTime", "请选择上班时间"));
            String end = time(request.required("endTime", "请选择下班时间"));
            String recordId = request.param("punchCardConfigRecordId");
            List<JSONObject> shifts = state.table("shifts");
            synchronized (shifts) {
                JSONObject shift;
                if (recordId == null || recordId.isEmpty()) {
                    shift = new JSONObject(true);
                    shift.put("shiftId", "shift-" + (shifts.size() + 1) + "-" + state.now());
                    shift.put("shopId", shopId);
                    shifts.add(shift);
                } else {
                    shift = shiftOf(state, shopId, recordId);
                }
                shift.put("shiftName", name);
                shift.put("startTime", start);
                shift.put("endTime", end);
                JSONObject data = new JSONObject(true);
                data.put("punchCardConfigRecordId", shift.getString("shiftId"));
                return data;
            }
        });

        routes.post(V2 + "salary/employee/list", request -> {
            request.employee();
            String shopId = PunchHandler.shopOf(state, request, request.required("shopId", "门店不能为空")).getString("shopId");
            JSONArray list = new JSONArray();
            for (Object row : PunchHandler.staff(state, shopId)) {
                JSONObject item = new JSONObject(true);
                item.putAll((JSONObject) row);
                JSONObject wage = wageOf(state, shopId, item.getString("employeeId"));
                item.put("hourlyWage", wage == null ? null : wage.getString("hourlyWage"));
                list.add(item);
            }
            return list;
        });
        routes.post(V2 + "salary/updateWage", request -> {
            request.employee();
            String shopId = PunchHandler.shopOf(state, request, request.required("shopId", "门店不能为空")).getString("shopId");
            JSONArray wageList = request.json().getJSONArray("wageList");
            List<String> staff = new ArrayList<>();
            for (Object row : PunchHandler.staff(state, shopId)) {
                staff.add(((JSONObject) row).getString("employeeId"));
            }
            List<JSONObject> checked = new ArrayList<>();
            for (int i = 0; wageList != null && i < wageList.size(); i++) {
                JSONObject item = wageList.getJSONObject(i);
                if (!staff.contains(item.getString("employeeId"))) {
                    throw new StubError(StubError.NOT_FOUND, "员工不在本门店");
                }
                String wage = item.getString("hourlyWage");
                if (wage != null && !wage.trim().isEmpty()) {
                    try {
                        if (new BigDecimal(wage.trim()).signum() < 0) {
                            throw new NumberFormatException(wage);
                        }
                    } catch (NumberFormatException e) {
                        throw new StubError(StubError.BAD_REQUEST, item.getString("employeeName") + "的时薪格式错误");
                    }
                }
                checked.add(item);
            }
            List<JSONObject> wages = state.table("wages");
            synchronized (wages) {
                for (JSONObject item : checked) {
                    JSONObject wage = wageOf(state, shopId, item.getString("employeeId"));
                    if (wage == null) {
                        wage = new JSONObject(true);
                        wage.put("shopId", shopId);
                        wage.put("employeeId", item.getString("employeeId"));
                        wages.add(wage);
                    }
                    String value = item.getString("hourlyWage");
                    wage.put("hourlyWage", value == null || value.trim().isEmpty() ? null : value.trim());
                }
            }
            return new JSONObject();
        });

        routes.post(V2 + "attendance/export/record", request -> {
            request.employee();
            String shopId = PunchHandler.shopOf(state, request, request.required("shopId", "门店不能为空")).getString("shopId");
            return report(state, shopId, month(request));
        });
        routes.post(V2 + "attendance/export", request -> {
            JSONObject employee = request.employee();
            JSONObject shop = PunchHandler.shopOf(state, request, request.required("shopId", "门店不能为空"));
            LocalDate month = month(request);
            StringBuilder csv = new StringBuilder("姓名,日期,班次,上班打卡,下班打卡,状态\n");
            for (Object row : report(state, shop.getString("shopId"), month)) {
                JSONObject member = (JSONObject) row;
                for (Object dayRow : member.getJSONArray("exportCalendarRecordDetailVoList")) {
                    JSONObject day = (JSONObject) dayRow;
                    for (Object detail : day.getJSONArray("exportRecordDetailVoList")) {
                        JSONObject d = (JSONObject) detail;
                        csv.append(member.getString("employeeName")).append(',').append(day.getString("scheduleDate"))
                                .append(',').append(nonNull(d.getString("shiftName"))).append(',')
                                .append(nonNull(d.getString("punchInTime"))).append(',')
                                .append(nonNull(d.getString("punchOutTime"))).append(',')
                                .append(d.getString("attendanceStatus")).append('\n');
                    }
                }
            }
            LocalDateTime now = LocalDateTime.ofInstant(Instant.ofEpochMilli(state.now()), ZoneId.systemDefault());
            List<JSONObject> exports = state.table("attendanceExports");
            synchronized (exports) {
                JSONObject export = new JSONObject(true);
                String id = "export-" + (exports.size() + 1);
                byte[] bytes = csv.toString().getBytes(StandardCharsets.UTF_8);
                export.put("downloadCenterId", id);
                export.put("employeeId", employee.getString("employeeId"));
                export.put("fileName", shop.getString("shopName") + DateTimeFormatter.ofPattern("yyyy年MM月").format(month) + "考勤记录.csv");
                export.put("fileType", "csv");
                export.put("fileSize", bytes.length + "B");
                export.put("createTime", TIME.format(now));
                export.put("createName", employee.getString("employeeName"));
                export.put("timeHorizon", DAY.format(month) + "~" + DAY.format(month.plusMonths(1).minusDays(1)));
                export.put("status", "2");
                export.put("expireDate", TIME.format(now.plusDays(7)));
                export.put("cloudUrl", "http://" + request.header("Host") + FILE + id);
                export.put("content", csv.toString());
                exports.add(0, export);
                JSONObject data = new JSONObject(true);
                data.put("downloadCenterId", id);
                return data;
            }
        });
        routes.post(V2 + "attendance/exportRecord", request -> {
            String employeeId = request.employee().getString("employeeId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject export : PunchHandler.snapshot(state, "attendanceExports")) {
                if (employeeId.equals(export.getString("employeeId"))) {
                    JSONObject row = new JSONObject(true);
                    row.putAll(export);
                    row.remove("content");
                    rows.add(row);
                }
            }
            return page(request, rows);
        });
        routes.get(FILE + "{id}", request -> {
            JSONObject export = state.find("attendanceExports", "downloadCenterId", request.pathVar("id"));
            if (export == null) {
                return StubFile.error(404, "NoSuchKey");
            }
            return new StubFile(export.getString("content").getBytes(StandardCharsets.UTF_8), "text/csv; charset=utf-8");
        });
    }

    /** A shift and its periods removed (the shop's schedules of it go with them). */
    private static Object deleteShift(StubState state, StubRequest request, String shiftId) throws StubError {
        request.employee();
        JSONObject shift = state.find("shifts", "shiftId", shiftId);
        if (shift == null) {
            throw new StubError(StubError.NOT_FOUND, "班次不存在");
        }
        shiftOf(state, PunchHandler.shopOf(state, request, shift.getString("shopId")).getString("shopId"), shiftId);
        if ("1".equals(shift.getString("defaultFlag"))) {
            throw new StubError(StubError.BAD_REQUEST, "默认班次不可删除");
        }
        for (String table : new String[]{"shifts", "shiftCycles", "schedules"}) {
            List<JSONObject> rows = state.table(table);
            synchronized (rows) {
                rows.removeIf(row -> shiftId.equals(row.getString("shiftId")));
            }
        }
        return new JSONObject();
    }

    private static JSONObject shiftOf(StubState state, String shopId, String shiftId) throws StubError {
        JSONObject shift = state.find("shifts", "shiftId", shiftId);
        if (shift == null || !shopId.equals(shift.getString("shopId"))) {
            throw new StubError(StubError.NOT_FOUND, "班次不存在");
        }
        return shift;
    }

    private static JSONObject wageOf(StubState state, String shopId, String employeeId) {
        for (JSONObject wage : PunchHandler.snapshot(state, "wages")) {
            if (shopId.equals(wage.getString("shopId")) && employeeId.equals(wage.getString("employeeId"))) {
                return wage;
            }
        }
        return null;
    }

    /**
     * The month's report of the shop's staff: a day per schedule or punch, with the shift, the
     * punch times and the day's status (normal, late, early, missing a punch, rest).
     */
    private static JSONArray report(StubState state, String shopId, LocalDate month) {
        JSONArray list = new JSONArray();
        for (Object staffRow : PunchHandler.staff(state, shopId)) {
            JSONObject member = (JSONObject) staffRow;
            String employeeId = member.getString("employeeId");
            JSONObject employee = state.employeeById(employeeId);
            JSONArray days = new JSONArray();
            for (LocalDate day = month; day.getMonth() == month.getMonth(); day = day.plusDays(1)) {
                String date = COMPACT_DAY.format(day);
                JSONObject in = null;
                JSONObject out = null;
                for (JSONObject punch : PunchHandler.snapshot(state, "punches")) {
                    if (employeeId.equals(punch.getString("employeeId")) && shopId.equals(punch.getString("shopId"))
                            && DAY.format(day).equals(punch.getString("day"))) {
                        if ("1".equals(punch.getString("punchType"))) {
                            in = punch;
                        } else {
                            out = punch;
                        }
                    }
                }
                JSONObject schedule = null;
                for (JSONObject row : PunchHandler.snapshot(state, "schedules")) {
                    if (shopId.equals(row.getString("shopId")) && employeeId.equals(row.getString("employeeId"))
                            && date.equals(row.getString("date"))) {
                        schedule = row;
                    }
                }
                if (in == null && out == null && schedule == null) {
                    continue;
                }
                JSONObject first = in != null ? in : out;
                JSONObject detail = new JSONObject(true);
                detail.put("attendanceId", first != null ? first.getString("punchId") : shopId + "-" + employeeId + "-" + date);
                detail.put("shopId", shopId);
                String shiftId = first != null ? first.getString("shiftId") : schedule.getString("shiftId");
                JSONObject cycle = schedule != null && schedule.getString("cycleId") != null
                        ? state.find("shiftCycles", "cycleId", schedule.getString("cycleId")) : null;
                detail.put("shiftId", shiftId);
                detail.put("cycleId", first != null ? first.getString("cycleId") : schedule.getString("cycleId"));
                detail.put("shiftName", first != null ? first.getString("shiftName")
                        : schedule.getBooleanValue("rest") ? "休息" : cycle == null ? null : cycle.getString("shiftName"));
                detail.put("punchInTime", in == null ? null : in.getString("punchTime").substring(11, 16));
                detail.put("punchOutTime", out == null ? null : out.getString("punchTime").substring(11, 16));
                String status;
                if (first == null) {
                    status = schedule.getBooleanValue("rest") ? "REST" : "ABSENT";
                } else if (in == null || out == null) {
                    status = "LACK";
                } else if (!"NORMAL".equals(in.getString("status"))) {
                    status = in.getString("status");
                } else {
                    status = out.getString("status");
                }
                detail.put("attendanceStatus", status);
                JSONArray details = new JSONArray();
                details.add(detail);
                JSONObject dayRow = new JSONObject(true);
                dayRow.put("scheduleDate", date);
                dayRow.put("exportRecordDetailVoList", details);
                days.add(dayRow);
            }
            JSONObject row = new JSONObject(true);
            row.put("employeeId", employeeId);
            row.put("employeeName", member.getString("employeeName"));
            row.put("jobName", member.getString("jobName"));
            row.put("mobilePhone", employee == null ? null : employee.getString("mobilePhone"));
            row.put("startTime", DAY.format(month));
            row.put("endTime", DAY.format(month.plusMonths(1).minusDays(1)));
            row.put("exportCalendarRecordDetailVoList", days);
            list.add(row);
        }
        return list;
    }

    /** One page of rows, in the paged answer the app reads (currPage, pageSize, totalCount, totalPage, list). */
    static JSONObject page(StubRequest request, List<JSONObject> rows) throws StubError {
        int limit = request.json().getIntValue("limit") <= 0 ? 20 : request.json().getIntValue("limit");
        int page = Math.max(1, request.json().getIntValue("page"));
        JSONObject data = new JSONObject(true);
        data.put("currPage", page);
        data.put("pageSize", limit);
        data.put("totalCount", rows.size());
        data.put("totalPage", (rows.size() + limit - 1) / limit);
        data.put("list", new JSONArray(new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * limit),
                Math.min(rows.size(), page * limit)))));
        return data;
    }

    private static LocalDate month(StubRequest request) throws StubError {
        String text = request.required("scheduleMonth", "请选择月份").replace("-", "").replace(".", "");
        try {
            return LocalDate.parse(text + "01", COMPACT_DAY);
        } catch (RuntimeException e) {
            throw new StubError(StubError.BAD_REQUEST, "月份格式错误");
        }
    }

    /** "HH:mm" of a time sent as "HH:mm" or "HH:mm:ss". */
    private static String time(String text) throws StubError {
        if (!text.matches("\\d{2}:\\d{2}(:\\d{2})?")) {
            throw new StubError(StubError.BAD_REQUEST, "请选择上/下班时间");
        }
        return text.substring(0, 5);
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
