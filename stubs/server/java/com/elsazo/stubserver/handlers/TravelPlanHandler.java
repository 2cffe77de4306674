package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubState;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The travel-plan export (the app's TravelPlanLoaderImpl): the logged-in employee's work
 * report for a period, computed from the sign-ins kept by {@link CheckInHandler}: one entry a day
 * with its sign-ins (type and place), the count of shop visits (sign-ins on a travel plan), of other
 * activities (sign-ins on no plan), of sign-ins for review (manual ones, with photo and cause), and the
 * rest days of the employee's schedules ("schedules", kept by {@link PunchHandler}).
 */
public class TravelPlanHandler implements StubHandler {

    private static final DateTimeFormatter COMPACT_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    @Override
    public void register(Routes routes, StubState state) {
        routes.get("/omp/app/travelPlan/v1/query/export", request -> {
            JSONObject employee = request.employee();
            String startTime = request.required("startTime", "请选择开始日期");
            String endTime = request.required("endTime", "请选择结束日期");
            LocalDate start = day(startTime);
            LocalDate end = day(endTime);
            if (end.isBefore(start)) {
                throw new StubError(StubError.BAD_REQUEST, "结束日期不能早于开始日期");
            }
            JSONObject data = new JSONObject(true);
            data.put("startTime", startTime);
            data.put("endTime", endTime);
            data.put("createName", employee.getString("employeeName"));
            JSONObject org = state.find("organizations", "organizationId", employee.getString("organizationId"));
            data.put("organizationName", org == null ? null : org.getString("organizationName"));
            JSONArray days = new JSONArray();
            int visits = 0;
            int manual = 0;
            int signIns = 0;
            for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
                List<JSONObject> records = CheckInHandler.recordsOf(state, employee.getString("employeeId"), day, day);
                if (records.isEmpty()) {
                    continue;
                }
                JSONArray detail = new JSONArray();
                for (int i = records.size() - 1; i >= 0; i--) {
                    JSONObject record = records.get(i);
                    JSONObject row = new JSONObject(true);
                    row.put("typeName", record.getString("signInTypeDesc"));
                    JSONObject business = record.getJSONObject("businessData");
                    row.put("workContent", business != null && business.getString("shopCode") != null
                            ? business.getString("shopCode") + " " + business.getString("shopAddress")
                            : record.getString("address"));
                    if (record.getString("travelPlanId") != null) {
                        visits++;
                    }
                    manual += "2".equals(record.getString("type")) ? 1 : 0;
                    signIns++;
                    detail.add(row);
                }
                JSONObject dayVo = new JSONObject(true);
                dayVo.put("startTime", day.toString());
                dayVo.put("detail", detail);
                days.add(dayVo);
            }
            data.put("travelPlanExportDayVos", days);
            data.put("shopInspectionCount", String.valueOf(visits));
            data.put("activityCount", String.valueOf(signIns - visits));
            data.put("auditCount", String.valueOf(manual));
            Set<String> restDays = new HashSet<>();
            for (JSONObject schedule : PunchHandler.snapshot(state, "schedules")) {
                String date = schedule.getString("date");
                if (employee.getString("employeeId").equals(schedule.getString("employeeId")) && schedule.getBooleanValue("rest")
                        && date.compareTo(start.format(COMPACT_DAY)) >= 0 && date.compareTo(end.format(COMPACT_DAY)) <= 0) {
                    restDays.add(date);
                }
            }
            data.put("restCount", String.valueOf(restDays.size()));
            return data;
        });
    }

    private static LocalDate day(String value) throws StubError {
        try {
            return LocalDate.parse(value.substring(0, Math.min(10, value.length())).replace('.', '-').replace('/', '-'));
        } catch (RuntimeException e) {
            throw new StubError(StubError.BAD_REQUEST, "日期格式错误");
        }
    }
}
