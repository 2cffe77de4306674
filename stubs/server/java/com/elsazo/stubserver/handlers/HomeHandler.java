package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubRequest;
import com.elsazo.stubserver.StubState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The home tab's endpoints (the app's HomeLoader): the dashboard cards the employee's
 * permission may see (table "homeCards"), each card's data from its refreshUrl, the top-bar and
 * floating applications (table "applications"), today's travel plan (table "travelPlans"), the
 * work of the organisation's staff (tables "employees" and "signIns", page by page) and the
 * in-store floating card (the employee's open stay in "inStorePunches").
 */
public class HomeHandler implements StubHandler {

    @Override
    public void register(Routes routes, StubState state) {
        routes.post("/omp/app/base/tab/v2/indexTab2", request -> {
            String permission = request.employee().getString("permission");
            JSONArray cards = new JSONArray();
            List<JSONObject> rows = state.table("homeCards");
            synchronized (rows) {
                for (JSONObject row : rows) {
                    JSONArray permissions = row.getJSONArray("permissions");
                    if (permissions == null || permissions.contains(permission)) {
                        JSONObject card = (JSONObject) row.clone();
                        card.remove("permissions");
                        cards.add(card);
                    }
                }
            }
            if (cards.isEmpty()) {
                throw new StubError(10002, "当前账号或组织无业务配置");
            }
            return cards;
        });
        routes.post("/omp/app/market/dataBoard/v1/shopOverview", request -> {
            String organizationId = organizationOf(request);
            int shops = 0;
            int staff = 0;
            List<JSONObject> shopRows = state.table("shops");
            synchronized (shopRows) {
                for (JSONObject shop : shopRows) {
                    if (inOrganization(state, shop.getString("organizationId"), organizationId)) {
                        shops++;
                        List<JSONObject> staffRows = state.table("shopEmployees");
                        synchronized (staffRows) {
                            for (JSONObject member : staffRows) {
                                if (shop.getString("shopId").equals(member.getString("shopId"))) {
                                    staff++;
                                }
                            }
                        }
                    }
                }
            }
            return card(request, state, detail("门店数", shops, "家"), detail("在岗人数", staff, "人"));
        });
        routes.post("/omp/app/market/dataBoard/v1/reportOverview", request -> {
            String employeeId = request.employee().getString("employeeId");
            long start = time(request.param("startTime"), 0L);
            long end = time(request.param("endTime"), Long.MAX_VALUE);
            int count = 0;
            List<JSONObject> reports = state.table("reports");
            synchronized (reports) {
                for (JSONObject report : reports) {
                    long at = report.getLongValue("receivedAt");
                    if (employeeId.equals(report.getString("employeeId")) && at >= start && at <= end) {
                        count++;
                    }
                }
            }
            return card(request, state, detail("行为上报", count, "次"));
        });
        // an isAuth application's applicationUrl: its address at the third party, signed in with a
        // one-time ticket issued for the employee (kept in "authTickets")
        routes.post("/omp/app/appConfig/v1/thirdAuthUrl/{applicationId}", request -> {
            JSONObject app = state.find("applications", "applicationId", request.pathVar("applicationId"));
            if (app == null || !"1".equals(app.getString("isAuth"))) {
                throw new StubError(StubError.BAD_REQUEST, "应用无需授权");
            }
            JSONObject ticket = new JSONObject(true);
            ticket.put("ticket", UUID.randomUUID().toString());
            ticket.put("employeeId", request.employee().getString("employeeId"));
            ticket.put("applicationId", app.getString("applicationId"));
            state.table("authTickets").add(ticket);
            JSONObject data = new JSONObject();
            data.put("url", "http://" + request.header("Host") + "/third/" + app.getString("applicationId")
                    + "?ticket=" + ticket.getString("ticket"));
            return data;
        });
        routes.post("/omp/app/appConfig/v1/getSpecialApplication", request -> applications(request, state, "special"));
        routes.post("/omp/app/appConfig/v1/getIndexFloatApplication", request -> applications(request, state, "floating"));
        routes.get("/omp/app/market/employeeSign/v1/haveTravelPlan", request -> {
            String employeeId = request.employee().getString("employeeId");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(state.now());
            JSONObject data = new JSONObject();
            data.put("hasWorkPlan", false);
            List<JSONObject> plans = state.table("travelPlans");
            synchronized (plans) {
                for (JSONObject plan : plans) {
                    // a plan without planDate is an every-day plan (as the sign-in page reads them)
                    String planDate = plan.getString("planDate");
                    if (employeeId.equals(plan.getString("employeeId")) && (planDate == null || today.equals(planDate))) {
                        data.put("hasWorkPlan", true);
                    }
                }
            }
            return data;
        });
        routes.post("/omp/app/market/dataBoard/v1/getPrincipalEmployeeWorkOverviewByOrg", request -> {
            String organizationId = organizationOf(request);
            long start = time(request.param("startTime"), 0L);
            long end = time(request.param("endTime"), Long.MAX_VALUE);
            List<JSONObject> staff = new ArrayList<>();
            List<JSONObject> employees = state.table("employees");
            synchronized (employees) {
                for (JSONObject employee : employees) {
                    if (inOrganization(state, employee.getString("organizationId"), organizationId)) {
                        staff.add(employee);
                    }
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject employee : staff) {
                rows.add(staffWork(state, employee, start, end));
            }
            return PunchManageHandler.page(request, rows);
        });
        routes.get("/omp/app/franchisees/contractorInStore/getFloatingCard", request -> {
            String employeeId = request.employee().getString("employeeId");
            JSONObject open = null;
            List<JSONObject> stays = state.table("inStorePunches");
            synchronized (stays) {
                for (JSONObject stay : stays) {
                    if (employeeId.equals(stay.getString("employeeId")) && stay.get("leaveTime") == null) {
                        open = stay;
                    }
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("employeeId", employeeId);
            data.put("isInStore", String.valueOf(open != null));
            if (open != null) {
                JSONObject shop = state.find("shops", "shopId", open.getString("shopId"));
                long arrived = open.getLongValue("arriveTime");
                data.put("shopId", open.getString("shopId"));
                data.put("shopCode", shop == null ? null : shop.getString("shopCode"));
                data.put("currentPunchDate", String.valueOf(arrived));
                // a stay is counted within its day: it ends at the following midnight at the latest
                data.put("maxInStoreDate", String.valueOf(LocalDate.ofInstant(Instant.ofEpochMilli(arrived), ZoneId.systemDefault())
                        .plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()));
            }
            return data;
        });
    }

    /** One employee's sign-ins between start and end: how many, and how many of them for a travel plan. */
    private static JSONObject staffWork(StubState state, JSONObject employee, long start, long end) throws StubError {
        int signIns = 0;
        int planned = 0;
        List<JSONObject> rows = state.table("signIns");
        synchronized (rows) {
            for (JSONObject row : rows) {
                long at = time(row.getString("createTime"), 0L);
                if (employee.getString("employeeId").equals(row.getString("employeeId")) && at >= start && at <= end) {
                    signIns++;
                    if (row.getString("travelPlanId") != null) {
                        planned++;
                    }
                }
            }
        }
        JSONObject organization = state.find("organizations", "organizationId", employee.getString("organizationId"));
        StringBuilder path = new StringBuilder();
        for (JSONObject at = organization; at != null; at = state.find("organizations", "organizationId", at.getString("parentId"))) {
            path.insert(0, path.length() == 0 ? at.getString("organizationName") : at.getString("organizationName") + "/");
        }
        JSONObject work = new JSONObject(true);
        work.put("employeeId", employee.getString("employeeId"));
        work.put("employeeName", employee.getString("employeeName"));
        work.put("jobName", employee.getString("jobName"));
        work.put("organizationPathName", path.toString());
        work.put("organizationPathLevel", organization == null ? null : organization.getString("organizationLevelName"));
        JSONArray statics = new JSONArray();
        statics.add(statistic("签到", signIns));
        statics.add(statistic("行程签到", planned));
        work.put("statics", statics);
        return work;
    }

    private static JSONObject statistic(String typeName, int count) {
        JSONObject statistic = new JSONObject(true);
        statistic.put("typeName", typeName);
        statistic.put("count", String.valueOf(count));
        return statistic;
    }

    /** The applications flagged by flag, for the employee's permission, in their sort order. */
    private static JSONArray applications(StubRequest request, StubState state, String flag) throws StubError {
        String permission = request.employee().getString("permission");
        List<JSONObject> picked = new ArrayList<>();
        List<JSONObject> rows = state.table("applications");
        synchronized (rows) {
            for (JSONObject row : rows) {
                JSONArray permissions = row.getJSONArray("permissions");
                if (row.getBooleanValue(flag) && (permissions == null || permissions.contains(permission))) {
                    picked.add(row);
                }
            }
        }
        picked.sort((a, b) -> Integer.compare(a.getIntValue("sort"), b.getIntValue("sort")));
        JSONArray data = new JSONArray();
        for (JSONObject row : picked) {
            JSONObject app = new JSONObject(true);
            for (String key : new String[]{"applicationId", "applicationName", "applicationIcon",
                    "applicationUrl", "isAuth", "eventId"}) {
                app.put(key, row.get(key));
            }
            // the app reads these two under the names isNeedLocation / isReportBehavior
            app.put("isNeedLocation", row.get("needLocation"));
            app.put("isReportBehavior", row.get("reportBehavior"));
            data.add(app);
        }
        return data;
    }

    /** The organisation asked for, else the employee's own. */
    private static String organizationOf(StubRequest request) throws StubError {
        String organizationId = request.param("organizationId");
        return organizationId == null || organizationId.isEmpty()
                ? request.employee().getString("organizationId") : organizationId;
    }

    /** Whether organisation id is root or lies under it (through the organisations' parentId). */
    private static boolean inOrganization(StubState state, String id, String root) {
        while (id != null) {
            if (id.equals(root)) {
                return true;
            }
            JSONObject organization = state.find("organizations", "organizationId", id);
            id = organization == null ? null : organization.getString("parentId");
        }
        return false;
    }

    /** The card row of the asked cardId with its details filled in. */
    private static JSONObject card(StubRequest request, StubState state, JSONObject... details) throws StubError {
        String cardId = request.required("cardId", "cardId不能为空");
        JSONObject row = state.find("homeCards", "cardId", cardId);
        if (row == null) {
            throw new StubError(StubError.BAD_REQUEST, "卡片不存在");
        }
        JSONObject card = (JSONObject) row.clone();
        card.remove("permissions");
        JSONArray list = new JSONArray();
        for (JSONObject detail : details) {
            detail.put("jump", row.getString("jump")); // each figure opens the card's page
            list.add(detail);
        }
        card.put("tabDataStructureDetails", list);
        return card;
    }

    private static JSONObject detail(String title, int value, String unit) {
        JSONObject detail = new JSONObject(true);
        detail.put("title", title);
        detail.put("content", String.valueOf(value));
        detail.put("subContent", unit);
        return detail;
    }

    /** "yyyy-MM-dd HH:mm:ss" as the app sends it, in milliseconds; blank gives fallback. */
    private static long time(String text, long fallback) throws StubError {
        if (text == null || text.trim().isEmpty()) {
            return fallback;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text.trim()).getTime();
        } catch (ParseException e) {
            throw new StubError(StubError.BAD_REQUEST, "时间格式错误");
        }
    }
}
