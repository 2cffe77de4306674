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
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The field sign-in endpoints (the app's CheckInLoader, employeeSign part): the day's travel
 * plans of the logged-in employee ("travelPlans": one row a plan, for every day, joined to "shops"),
 * the sign-in types ("signInTypeGroups"), signing in (kept in the table "signIns"), one sign-in, today's
 * records and plan count, the employee's sign-in calendar and an organisation's signed and unsigned
 * staff for a period. All of it is computed from the kept sign-ins and the seed.
 */
public class CheckInHandler implements StubHandler {

    private static final String BASE = "/omp/app/market/employeeSign/v1/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm");

    @Override
    public void register(Routes routes, StubState state) {
        routes.get(BASE + "signInTypeGroup/list", request -> {
            request.employee();
            return new JSONArray(new ArrayList<>(state.table("signInTypeGroups")));
        });
        routes.get(BASE + "currentDaySignInBusiness/list", request -> {
            JSONObject employee = request.employee();
            String signInType = request.param("signInType");
            Double latitude = number(request.param("latitude"));
            Double longitude = number(request.param("longitude"));
            Set<String> signed = plansSignedOn(state, employee.getString("employeeId"), today(state));
            JSONArray list = new JSONArray();
            for (JSONObject plan : plansOf(state, employee.getString("employeeId"))) {
                if (signed.contains(plan.getString("travelPlanId"))
                        || (signInType != null && !signInType.equals(plan.getString("signInType")))) {
                    continue;
                }
                list.add(business(state, plan, latitude, longitude));
            }
            return list;
        });
        routes.post(BASE + "doSign", request -> {
            JSONObject employee = request.employee();
            Double latitude = number(request.param("latitude"));
            Double longitude = number(request.param("longitude"));
            if (latitude == null || longitude == null) {
                throw new StubError(StubError.BAD_REQUEST, "未获取到定位，无法签到");
            }
            String signInType = request.required("signInType", "请选择签到类型");
            JSONObject plan = null;
            String planId = request.param("travelPlanId");
            if (planId != null && !planId.isEmpty()) {
                plan = state.find("travelPlans", "travelPlanId", planId);
                if (plan == null || !employee.getString("employeeId").equals(plan.getString("employeeId"))) {
                    throw new StubError(StubError.NOT_FOUND, "出行计划不存在");
                }
            }
            LocalDateTime now = LocalDateTime.ofInstant(Instant.ofEpochMilli(state.now()), ZoneId.systemDefault());
            List<JSONObject> signIns = state.table("signIns");
            JSONObject record = new JSONObject(true);
            synchronized (signIns) {
                record.put("travelSignInId", "sign-" + (signIns.size() + 1));
                record.put("employeeId", employee.getString("employeeId"));
                record.put("type", request.param("type"));
                record.put("typeDesc", "1".equals(request.param("type")) ? "自动签到" : "手动签到");
                record.put("signInType", signInType);
                record.put("signInTypeDesc", typeName(state, signInType));
                record.put("address", request.param("address"));
                record.put("latitude", String.valueOf(latitude));
                record.put("longitude", String.valueOf(longitude));
                record.put("device", request.param("device"));
                record.put("pic", request.param("pic"));
                record.put("cause", request.param("cause"));
                record.put("createTime", now.format(TIME));
                record.put("createTimeHourAndMinute", now.format(HOUR_MINUTE));
                if (plan != null) {
                    record.put("travelPlanId", plan.getString("travelPlanId"));
                    JSONObject business = business(state, plan, latitude, longitude);
                    business.put("createTime", now.format(TIME));
                    record.put("businessData", business);
                    record.put("signInBusinessVo", business); // the name the app reads (CheckInRecordData)
                }
                signIns.add(record);
            }
            return record;
        });
        routes.get(BASE + "signIn/get", request -> {
            request.employee();
            JSONObject record = state.find("signIns", "travelSignInId", request.param("travelSignInId"));
            if (record == null) {
                throw new StubError(StubError.NOT_FOUND, "签到记录不存在");
            }
            return record;
        });
        routes.get(BASE + "currentDayTravelPlanStatistic", request -> {
            String employeeId = request.employee().getString("employeeId");
            List<JSONObject> plans = plansOf(state, employeeId);
            Set<String> signed = plansSignedOn(state, employeeId, today(state));
            int count = 0;
            for (JSONObject plan : plans) {
                if (signed.contains(plan.getString("travelPlanId"))) {
                    count++;
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("allCount", String.valueOf(plans.size()));
            data.put("signInCount", String.valueOf(count));
            return data;
        });
        routes.post(BASE + "currentDaySignIn/list", request -> {
            String employeeId = request.employee().getString("employeeId");
            LocalDate today = today(state);
            return dayRecords(state, employeeId, today, today);
        });
        routes.post(BASE + "signIn/list", request -> {
            String employeeId = request.employee().getString("employeeId");
            return dayRecords(state, employeeId, date(request, "startTime"), date(request, "endTime"));
        });
        routes.post(BASE + "getEmployeeSignCalendar", request -> {
            String employeeId = request.employee().getString("employeeId");
            LocalDate start = date(request, "startTime");
            LocalDate end = date(request, "endTime");
            JSONArray days = new JSONArray();
            for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
                int count = recordsOf(state, employeeId, day, day).size();
                JSONObject row = new JSONObject(true);
                row.put("signTime", day.toString());
                row.put("isSign", count > 0 ? "1" : "0");
                row.put("signInCount", String.valueOf(count));
                days.add(row);
            }
            return days;
        });
        routes.post(BASE + "getOrgSignList", request -> orgList(request, state, true));
        routes.post(BASE + "getOrgUnSignList", request -> orgList(request, state, false));
    }

    /** Staff of the organisation (and the organisations under it) who signed, or did not, in the period. */
    private static JSONArray orgList(StubRequest request, StubState state, boolean signed) throws StubError {
        request.employee();
        String organizationId = request.required("organizationId", "请选择组织");
        LocalDate start = date(request, "startTime");
        LocalDate end = date(request, "endTime");
        Set<String> orgs = subtree(state, organizationId);
        JSONArray list = new JSONArray();
        for (JSONObject employee : new ArrayList<>(state.table("employees"))) {
            if (!orgs.contains(employee.getString("organizationId"))) {
                continue;
            }
            List<JSONObject> records = recordsOf(state, employee.getString("employeeId"), start, end);
            if (records.isEmpty() == signed) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("employeeId", employee.getString("employeeId"));
            row.put("employeeName", employee.getString("employeeName"));
            row.put("jobName", employee.getString("jobName"));
            JSONObject org = state.find("organizations", "organizationId", employee.getString("organizationId"));
            row.put("organizationName", org == null ? null : org.getString("organizationName"));
            row.put("signInVos", records);
            list.add(row);
        }
        return list;
    }

    private static Set<String> subtree(StubState state, String organizationId) {
        Set<String> ids = new HashSet<>();
        ids.add(organizationId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JSONObject org : new ArrayList<>(state.table("organizations"))) {
                if (ids.contains(org.getString("parentId")) && ids.add(org.getString("organizationId"))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    private static JSONObject dayRecords(StubState state, String employeeId, LocalDate start, LocalDate end) {
        JSONObject data = new JSONObject(true);
        data.put("schedulingInfo", shiftOf(state, employeeId));
        data.put("signInVos", recordsOf(state, employeeId, start, end));
        return data;
    }

    /** The employee's shifts at the shops they work in, as "name start-end". */
    private static String shiftOf(StubState state, String employeeId) {
        List<String> shifts = new ArrayList<>();
        for (JSONObject link : new ArrayList<>(state.table("shopEmployees"))) {
            if (!employeeId.equals(link.getString("employeeId"))) {
                continue;
            }
            for (JSONObject shift : new ArrayList<>(state.table("shifts"))) {
                if (link.getString("shopId").equals(shift.getString("shopId"))) {
                    shifts.add(shift.getString("shiftName") + " " + shift.getString("startTime") + "-" + shift.getString("endTime"));
                }
            }
        }
        return shifts.isEmpty() ? null : String.join("，", shifts);
    }

    /** The employee's sign-ins from start to end (whole days), newest first. */
    static List<JSONObject> recordsOf(StubState state, String employeeId, LocalDate start, LocalDate end) {
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject record : new ArrayList<>(state.table("signIns"))) {
            LocalDate day = LocalDate.parse(record.getString("createTime").substring(0, 10));
            if (employeeId.equals(record.getString("employeeId")) && !day.isBefore(start) && !day.isAfter(end)) {
                records.add(0, record);
            }
        }
        return records;
    }

    private static Set<String> plansSignedOn(StubState state, String employeeId, LocalDate day) {
        Set<String> ids = new HashSet<>();
        for (JSONObject record : recordsOf(state, employeeId, day, day)) {
            if (record.getString("travelPlanId") != null) {
                ids.add(record.getString("travelPlanId"));
            }
        }
        return ids;
    }

    private static List<JSONObject> plansOf(StubState state, String employeeId) {
        List<JSONObject> plans = new ArrayList<>();
        for (JSONObject plan : new ArrayList<>(state.table("travelPlans"))) {
            if (employeeId.equals(plan.getString("employeeId"))) {
                plans.add(plan);
            }
        }
        return plans;
    }

    /** A plan with its shop, and the distance in metres from the given position when there is one. */
    private static JSONObject business(StubState state, JSONObject plan, Double latitude, Double longitude) {
        JSONObject shop = state.find("shops", "shopId", plan.getString("shopId"));
        JSONObject row = new JSONObject(true);
        row.put("travelPlanId", plan.getString("travelPlanId"));
        row.put("signInType", plan.getString("signInType"));
        row.put("signInTypeDesc", typeName(state, plan.getString("signInType")));
        if (shop != null) {
            row.put("shopId", shop.getString("shopId"));
            row.put("shopCode", shop.getString("shopCode"));
            row.put("regionName", shop.getString("shopName"));
            row.put("shopAddress", shop.getString("address"));
            row.put("latitude", shop.getString("latitude"));
            row.put("longitude", shop.getString("longitude"));
            if (latitude != null && longitude != null) {
                row.put("distance", String.valueOf(Math.round(distance(latitude, longitude,
                        shop.getDoubleValue("latitude"), shop.getDoubleValue("longitude")))));
            }
        }
        return row;
    }

    static String typeName(StubState state, String signInType) {
        for (JSONObject group : new ArrayList<>(state.table("signInTypeGroups"))) {
            JSONArray types = group.getJSONArray("signInTypeVos");
            for (int i = 0; types != null && i < types.size(); i++) {
                if (types.getJSONObject(i).getString("signInTypeId").equals(signInType)) {
                    return types.getJSONObject(i).getString("signInTypeName");
                }
            }
        }
        return null;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Double number(String value) {
        try {
            return value == null || value.isEmpty() ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A date parameter ("yyyy-MM-dd…" or "yyyy.MM.dd…"), required. */
    private static LocalDate date(StubRequest request, String name) throws StubError {
        String value = request.required(name, "请选择日期");
        try {
            return LocalDate.parse(value.substring(0, Math.min(10, value.length())).replace('.', '-').replace('/', '-'));
        } catch (RuntimeException e) {
            throw new StubError(StubError.BAD_REQUEST, "日期格式错误");
        }
    }

    private static LocalDate today(StubState state) {
        return Instant.ofEpochMilli(state.now()).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
