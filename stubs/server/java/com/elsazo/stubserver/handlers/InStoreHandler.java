/*
 * Serves the contractor in-store endpoints from the shared StubState. Every request first resolves
 * the employee's contractor row, and shop-specific calls also check that the shop is among that
 * contractor's shopIds. finishPunch is the only writer: holding the lock on the inStorePunches
 * list, it closes an open row at the same shop, or it marks an open row at another shop as
 * uncounted and then appends a new arrival row. The read endpoints recompute every figure from
 * those rows. minutes() gives whole minutes for each counted row, and an open row runs up to
 * state.now(). Those minutes are summed per day, shop or month and compared with hour targets
 * times 60, so a 40-hour target needs 2400 minutes. History months are the arrival months plus the
 * current month, newest first, and the list endpoints are sliced by the shared page helper.
 */
package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubRequest;
import com.elsazo.stubserver.StubState;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Contractor in-store check-in (the contractorInStore endpoints of the app's CheckInLoader).
 * A contractor (seed "contractors": the employee, the shops they keep, their monthly targets) punches
 * arrival and departure at a shop; each punch pair is kept in "inStorePunches" and every figure the
 * app reads (resident minutes, tasks, stores of the month, month history) is computed from those rows.
 * Punching needs a collected face and a certifyId of {@link FaceHandler}, and a position within the
 * contractor's punch distance of the shop.
 */
public class InStoreHandler implements StubHandler {

    /** What the app shows an employee who is not a contractor (the only page error it shows as sent). */
    static final int NOT_CONTRACTOR = 11002;
    /** No face collected: the app offers the face collection page. */
    static final int NO_FACE = 10014;
    static final int CERTIFY_INVALID = 10207;

    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final String BASE = "/omp/app/franchisees/contractorInStore/";

    @Override
    public void register(Routes routes, StubState state) {
        routes.get(BASE + "queryContractorInStoreType", request -> {
            JSONObject contractor = contractor(state, request);
            JSONObject data = new JSONObject(true);
            data.put("contractorId", contractor.getString("contractorId"));
            data.put("labelCode", contractor.getString("labelCode"));
            return data;
        });

        routes.post(BASE + "punchCardButton", request -> punchCardButton(state, request));

        routes.get(BASE + "monthlyResidentTasks", request -> {
            JSONObject contractor = contractor(state, request);
            JSONObject shop = contractorShop(state, contractor, request.required("shopId", "门店不能为空"));
            YearMonth month = YearMonth.now(ZONE);
            List<JSONObject> rows = punches(state, contractor, shop.getString("shopId"), month);
            JSONArray tasks = new JSONArray();
            for (JSONObject rule : state.table("residentTaskRules")) {
                int completed = metric(rule.getString("metric"), rows, month);
                int target = rule.getIntValue("targetValue");
                JSONObject task = new JSONObject(true);
                task.put("contractorInStoreTaskInstanceId", contractor.getString("contractorId") + "-" + rule.getString("ruleId") + "-" + month);
                task.put("shopId", shop.getString("shopId"));
                task.put("taskType", rule.getString("taskType"));
                task.put("ruleName", rule.getString("ruleName"));
                task.put("completedCount", String.valueOf(completed));
                task.put("targetValue", String.valueOf(target));
                task.put("targetUnit", rule.getString("targetUnit"));
                task.put("jumpPath", rule.getString("jumpPath"));
                task.put("status", completed >= target ? "2" : completed > 0 ? "1" : "2".equals(rule.getString("taskType")) ? "3" : "0");
                tasks.add(task);
            }
            return tasks;
        });

        routes.get(BASE + "calculateResidentDuration", request -> {
            JSONObject contractor = contractor(state, request);
            JSONObject shop = contractorShop(state, contractor, request.required("shopId", "门店不能为空"));
            YearMonth month = YearMonth.now(ZONE);
            List<JSONObject> rows = punches(state, contractor, shop.getString("shopId"), month);
            LocalDate today = LocalDate.now(ZONE);
            long day = 0;
            long total = 0;
            for (JSONObject row : rows) {
                long minutes = minutes(row, state.now());
                total += minutes;
                if (date(row.getLongValue("arriveTime")).equals(today)) {
                    day += minutes;
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("inStoreMinuteDay", String.valueOf(day));
            data.put("inStoreMinuteMonth", String.valueOf(total));
            data.put("inStoreMinuteMonthTarget", contractor.getString("monthTargetHours"));
            data.put("inStoreMinuteMonthTargetUnit", "小时");
            data.put("monthStatus", total >= contractor.getLongValue("monthTargetHours") * 60 ? "1" : "0");
            return data;
        });

        routes.get(BASE + "multiStoreMonthlyResidentTasks", request -> {
            JSONObject contractor = contractor(state, request);
            String contractorId = request.required("contractorId", "合同人信息缺失");
            if (!contractorId.equals(contractor.getString("contractorId"))) {
                throw new StubError(StubError.BAD_REQUEST, "合同人信息不匹配");
            }
            YearMonth month = YearMonth.now(ZONE);
            JSONArray shops = new JSONArray();
            long total = 0;
            for (JSONObject shopTab : shopTabs(state, contractor, month)) {
                total += shopTab.getLongValue("inStoreMinuteMonth");
                shops.add(shopTab);
            }
            JSONObject data = new JSONObject(true);
            data.put("month", month.format(DateTimeFormatter.ofPattern("yyyyMM")));
            data.put("shopCount", String.valueOf(shops.size()));
            data.put("inStoreMinuteMonth", String.valueOf(total));
            data.put("inStoreMinuteMonthTarget", contractor.getString("monthTargetHours"));
            data.put("inStoreMinuteMonthTargetUnit", "小时");
            data.put("shopTabVoList", shops);
            return data;
        });

        routes.post(BASE + "pageMultiStoreMonthInfo", request -> {
            JSONObject contractor = contractor(state, request);
            List<JSONObject> all = shopTabs(state, contractor, YearMonth.now(ZONE));
            return page(request, all);
        });

        routes.post(BASE + "listHistoryStoreContractors", request -> {
            JSONObject contractor = contractor(state, request);
            String status = request.param("status");
            List<JSONObject> months = new ArrayList<>();
            for (YearMonth month : months(state, contractor)) {
                JSONObject item = historyMonth(state, contractor, month);
                if (status == null || status.isEmpty() || status.equals(item.getString("inStoreMinuteMonthStatus"))) {
                    months.add(item);
                }
            }
            return page(request, months);
        });

        routes.get(BASE + "isTaskLimit", request -> {
            JSONObject contractor = contractor(state, request);
            JSONObject shop = contractorShop(state, contractor, request.required("shopId", "门店不能为空"));
            boolean inStore = openPunch(state, contractor, shop.getString("shopId")) != null;
            JSONObject data = new JSONObject(true);
            data.put("limit", inStore ? "0" : "1");
            data.put("msg", inStore ? "" : "请先在【" + shop.getString("shopName") + "】完成进店打卡后再执行任务");
            return data;
        });

        routes.post(BASE + "finishPunch", request -> finishPunch(state, request));
    }

    private static Object punchCardButton(StubState state, StubRequest request) throws StubError {
        JSONObject employee = request.employee();
        JSONObject contractor = contractor(state, request);
        String shopId = request.param("organizationId");
        if (shopId == null || shopId.isEmpty()) {
            JSONObject open = openPunch(state, contractor, null);
            shopId = open != null ? open.getString("shopId") : contractor.getJSONArray("shopIds").getString(0);
        }
        JSONObject shop = contractorShop(state, contractor, shopId);
        JSONObject open = openPunch(state, contractor, null);
        boolean openHere = open != null && shopId.equals(open.getString("shopId"));

        JSONObject shopInfo = new JSONObject(true);
        shopInfo.put("organizationId", shopId);
        shopInfo.put("organizationName", shop.getString("shopCode") + " " + shop.getString("shopName"));
        shopInfo.put("employeeId", employee.getString("employeeId"));
        shopInfo.put("employeeName", employee.getString("employeeName"));
        shopInfo.put("mobilePhone", employee.getString("mobilePhone"));
        shopInfo.put("jobName", employee.getString("jobName"));
        shopInfo.put("latitude", shop.getString("latitude"));
        shopInfo.put("longitude", shop.getString("longitude"));
        shopInfo.put("punchCardEffectiveDistance", contractor.getString("punchDistanceMeters"));
        shopInfo.put("isAddFace", FaceHandler.faceOf(state, employee.getString("employeeId")) != null ? "1" : "0");
        shopInfo.put("hasPunch", openHere ? "1" : "0");
        shopInfo.put("canChangeOrg", contractor.getJSONArray("shopIds").size() > 1 ? "1" : "0");
        if (open != null && !openHere) {
            shopInfo.put("otherUnFinishPunchCardShopName", state.find("shops", "shopId", open.getString("shopId")).getString("shopName"));
        }
        JSONObject punchInfo = new JSONObject(true);
        punchInfo.put("punchCardDesc", openHere ? "离店拍照打卡" : "到店拍照打卡");
        boolean multi = contractor.getIntValue("labelCode") >= 3;
        punchInfo.put("ruleDesc", multi ? "多店合同人驻店经营规则" : "单店合同人驻店经营规则");
        punchInfo.put("ruleDetail", "每月累计驻店不少于" + contractor.getString("monthTargetHours") + "小时"
                + (multi ? "，每家门店每月驻店不少于" + contractor.getString("minStoreHours") + "小时" : "")
                + "；进店、离店均需在门店" + contractor.getString("punchDistanceMeters") + "米范围内完成人脸识别打卡；"
                + "未离店即在另一门店进店打卡的，上一门店的计时不计入驻店时长。");
        JSONObject data = new JSONObject(true);
        data.put("punchCardShopInfo", shopInfo);
        data.put("punchCardInfo", punchInfo);
        return data;
    }

    private static Object finishPunch(StubState state, StubRequest request) throws StubError {
        JSONObject employee = request.employee();
        JSONObject contractor = contractor(state, request);
        JSONObject shop = contractorShop(state, contractor, request.required("organizationId", "门店不能为空"));
        String employeeId = employee.getString("employeeId");
        if (FaceHandler.faceOf(state, employeeId) == null) {
            throw new StubError(NO_FACE, "未采集人脸信息");
        }
        if (!FaceHandler.useCertify(state, request.param("certifyId"), employeeId, FaceHandler.VERIFY)) {
            throw new StubError(CERTIFY_INVALID, "人脸认证已失效，请重新打卡");
        }
        String latitude = request.param("latitude");
        String longitude = request.param("longitude");
        if (latitude == null || longitude == null) {
            throw new StubError(StubError.BAD_REQUEST, "无法获取位置信息");
        }
        double distance = distanceMeters(Double.parseDouble(latitude), Double.parseDouble(longitude),
                shop.getDoubleValue("latitude"), shop.getDoubleValue("longitude"));
        if (distance > contractor.getDoubleValue("punchDistanceMeters")) {
            throw new StubError(StubError.BAD_REQUEST, "当前位置未在门店范围内，无法打卡");
        }
        long now = state.now();
        String shopId = shop.getString("shopId");
        List<JSONObject> rows = state.table("inStorePunches");
        String title;
        synchronized (rows) {
            JSONObject open = openPunch(state, contractor, null);
            if (open != null && shopId.equals(open.getString("shopId"))) {
                open.put("leaveTime", now);
                open.put("leaveAddress", request.param("address"));
                title = "离店打卡成功";
            } else {
                if (open != null) {
                    // Arriving elsewhere ends the open stay without counting it.
                    open.put("leaveTime", now);
                    open.put("counted", false);
                }
                JSONObject row = new JSONObject(true);
                row.put("punchId", "isp-" + (rows.size() + 1));
                row.put("contractorId", contractor.getString("contractorId"));
                row.put("employeeId", employeeId);
                row.put("shopId", shopId);
                row.put("arriveTime", now);
                row.put("arriveAddress", request.param("address"));
                row.put("device", request.param("device"));
                row.put("counted", true);
                rows.add(row);
                title = "进店打卡成功";
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("title", title);
        data.put("time", LocalDateTime.ofInstant(Instant.ofEpochMilli(now), ZONE).format(DateTimeFormatter.ofPattern("HH:mm")));
        data.put("describe", shop.getString("shopCode") + " " + shop.getString("shopName") + " · " + shop.getString("address"));
        return data;
    }

    /** The contractor record of the logged-in employee, or the app's "not a contractor" refusal. */
    static JSONObject contractor(StubState state, StubRequest request) throws StubError {
        JSONObject contractor = state.find("contractors", "employeeId", request.employee().getString("employeeId"));
        if (contractor == null) {
            throw new StubError(NOT_CONTRACTOR, "您暂不是合同人，无法使用驻店经营");
        }
        return contractor;
    }

    private static JSONObject contractorShop(StubState state, JSONObject contractor, String shopId) throws StubError {
        if (!contractor.getJSONArray("shopIds").contains(shopId)) {
            throw new StubError(StubError.BAD_REQUEST, "该门店不是您的驻店门店");
        }
        return state.find("shops", "shopId", shopId);
    }

    /** The contractor's stay not yet ended (at the given shop, or anywhere when shopId is null). */
    private static JSONObject openPunch(StubState state, JSONObject contractor, String shopId) {
        List<JSONObject> rows = state.table("inStorePunches");
        synchronized (rows) {
            for (JSONObject row : rows) {
                if (contractor.getString("contractorId").equals(row.getString("contractorId"))
                        && row.get("leaveTime") == null
                        && (shopId == null || shopId.equals(row.getString("shopId")))) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The contractor's stays that began in the month (at one shop, or all shops when shopId is null). */
    private static List<JSONObject> punches(StubState state, JSONObject contractor, String shopId, YearMonth month) {
        List<JSONObject> result = new ArrayList<>();
        List<JSONObject> rows = state.table("inStorePunches");
        synchronized (rows) {
            for (JSONObject row : rows) {
                if (contractor.getString("contractorId").equals(row.getString("contractorId"))
                        && (shopId == null || shopId.equals(row.getString("shopId")))
                        && YearMonth.from(date(row.getLongValue("arriveTime"))).equals(month)) {
                    result.add(row);
                }
            }
        }
        return result;
    }

    /** Counted minutes of a stay; an open stay counts up to now. */
    private static long minutes(JSONObject row, long now) {
        if (!row.getBooleanValue("counted")) {
            return 0;
        }
        long end = row.get("leaveTime") == null ? now : row.getLongValue("leaveTime");
        return Math.max(0, (end - row.getLongValue("arriveTime")) / 60000);
    }

    private static int metric(String metric, List<JSONObject> rows, YearMonth month) {
        long now = System.currentTimeMillis();
        if ("monthHours".equals(metric)) {
            long total = 0;
            for (JSONObject row : rows) {
                total += minutes(row, now);
            }
            return (int) (total / 60);
        }
        Set<LocalDate> days = new HashSet<>();
        for (JSONObject row : rows) {
            if (!row.getBooleanValue("counted")) {
                continue;
            }
            LocalDate day = date(row.getLongValue("arriveTime"));
            boolean weekend = day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
            if ("arrivalDays".equals(metric) || ("weekendDays".equals(metric) && weekend)) {
                days.add(day);
            }
        }
        return days.size();
    }

    private static List<JSONObject> shopTabs(StubState state, JSONObject contractor, YearMonth month) {
        List<JSONObject> result = new ArrayList<>();
        long min = contractor.getLongValue("minStoreHours") * 60;
        long now = state.now();
        for (Object id : contractor.getJSONArray("shopIds")) {
            JSONObject shop = state.find("shops", "shopId", id);
            long total = 0;
            for (JSONObject row : punches(state, contractor, shop.getString("shopId"), month)) {
                total += minutes(row, now);
            }
            JSONObject tab = new JSONObject(true);
            tab.put("shopId", shop.getString("shopId"));
            tab.put("shopCode", shop.getString("shopCode"));
            tab.put("shopName", shop.getString("shopName"));
            tab.put("address", shop.getString("shopName") + " · " + shop.getString("address"));
            tab.put("inStoreMinuteMonth", String.valueOf(total));
            tab.put("minInStoreMinute", contractor.getString("minStoreHours"));
            tab.put("minInStoreMinuteUnit", "小时");
            tab.put("minInStoreMinuteStatus", total >= min ? "2" : total > 0 ? "1"
                    : month.isBefore(YearMonth.now(ZONE)) ? "3" : "0");
            tab.put("jumpUrl", "mxomp://shop/map/search?shopId=" + shop.getString("shopId"));
            result.add(tab);
        }
        return result;
    }

    /** Months with a stay, and the current month, newest first. */
    private static List<YearMonth> months(StubState state, JSONObject contractor) {
        TreeSet<YearMonth> months = new TreeSet<>();
        months.add(YearMonth.now(ZONE));
        List<JSONObject> rows = state.table("inStorePunches");
        synchronized (rows) {
            for (JSONObject row : rows) {
                if (contractor.getString("contractorId").equals(row.getString("contractorId"))) {
                    months.add(YearMonth.from(date(row.getLongValue("arriveTime"))));
                }
            }
        }
        return new ArrayList<>(months.descendingSet());
    }

    private static JSONObject historyMonth(StubState state, JSONObject contractor, YearMonth month) {
        long now = state.now();
        long total = 0;
        List<JSONObject> rows = punches(state, contractor, null, month);
        for (JSONObject row : rows) {
            total += minutes(row, now);
        }
        boolean reached = total >= contractor.getLongValue("monthTargetHours") * 60;
        JSONObject item = new JSONObject(true);
        item.put("contractorInStoreTaskInstanceId", contractor.getString("contractorId") + "-" + month);
        item.put("month", month.format(DateTimeFormatter.ofPattern("yyyyMM")));
        item.put("label", contractor.getString("labelCode"));
        item.put("inStoreMinuteMonth", String.valueOf(total));
        item.put("inStoreMinuteMonthTarget", contractor.getString("monthTargetHours"));
        item.put("inStoreMinuteMonthTargetUnit", "小时");
        item.put("inStoreMinuteMonthStatus", reached ? "1" : "0");
        // The month in progress is not judged yet.
        item.put("monthStatus", month.equals(YearMonth.now(ZONE)) ? "2" : reached ? "1" : "0");
        if (contractor.getIntValue("labelCode") >= 3) {
            int done = 0;
            List<JSONObject> tabs = shopTabs(state, contractor, month);
            for (JSONObject tab : tabs) {
                if ("2".equals(tab.getString("minInStoreMinuteStatus"))) {
                    done++;
                }
            }
            item.put("shopCompletedCount", String.valueOf(done));
            item.put("shopTotalCount", String.valueOf(tabs.size()));
            item.put("shopStatus", done == tabs.size() ? "1" : "0");
        } else {
            int done = 0;
            int count = 0;
            for (JSONObject rule : state.table("residentTaskRules")) {
                count++;
                if (metric(rule.getString("metric"), rows, month) >= rule.getIntValue("targetValue")) {
                    done++;
                }
            }
            item.put("taskCompletedCount", String.valueOf(done));
            item.put("taskTotalCount", String.valueOf(count));
            item.put("taskStatus", done == count ? "1" : "0");
        }
        return item;
    }

    /** One page ("page" from 1, "limit" rows) of the rows, as {list, total}. */
    private static JSONObject page(StubRequest request, List<JSONObject> all) throws StubError {
        int page = Math.max(1, parse(request.param("page"), 1));
        int limit = Math.max(1, parse(request.param("limit"), 10));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            list.add(all.get(i));
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("total", all.size());
        return data;
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
