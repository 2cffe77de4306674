package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubRequest;
import com.elsazo.stubserver.StubState;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The contrast analysis endpoints (the app's ContrastiveAnalysisLoaderImpl): the
 * organisation tree ("organizations"), and the figures of the organisations asked for (each with
 * its sub-organisations) over a date range, computed from the shops ("shops"), their daily sales
 * ("shopSales": shopId, daysAgo, turnover, orderNum, takeOutNum, goodsAmount, hotProduct,
 * hotProductNum), the employees ("employees") and their shop sign-ins ("signIns", type 1 巡店).
 */
public class ContrastiveAnalysisHandler implements StubHandler {

    @Override
    public void register(Routes routes, StubState state) {
        routes.get("/omp/app/organization/v1/getIndexOrganization/contrastive", request -> {
            JSONObject org = state.find("organizations", "organizationId",
                    request.employee().getString("organizationId"));
            // isParent=1: the organisation above the employee's own (the second column's default)
            if (org != null && "1".equals(request.query("isParent")) && org.getString("parentId") != null) {
                org = state.find("organizations", "organizationId", org.getString("parentId"));
            }
            JSONArray list = new JSONArray();
            if (org != null) {
                list.add(node(state, org, true));
            }
            return list;
        });
        routes.get("/omp/app/organization/v1/getOrganizationChild/contrastive/{organizationId}", request -> {
            request.employee();
            JSONArray list = new JSONArray();
            for (JSONObject child : children(state, request.pathVar("organizationId"))) {
                list.add(node(state, child, false));
            }
            return list;
        });
        routes.get("/omp/app/contrastiveAnalysis/v1/businessData", request -> {
            Set<String> shops = shopsOf(state, orgsOf(state, request));
            LocalDate[] range = range(request);
            BigDecimal turnover = BigDecimal.ZERO;
            BigDecimal goods = BigDecimal.ZERO;
            long orders = 0;
            long takeOut = 0;
            Map<String, Long> products = new HashMap<>();
            for (JSONObject sale : sales(state, shops, range)) {
                turnover = turnover.add(sale.getBigDecimal("turnover"));
                goods = goods.add(sale.getBigDecimal("goodsAmount"));
                orders += sale.getLongValue("orderNum");
                takeOut += sale.getLongValue("takeOutNum");
                products.merge(sale.getString("hotProduct"), sale.getLongValue("hotProductNum"), Long::sum);
            }
            String hot = null;
            for (Map.Entry<String, Long> entry : products.entrySet()) {
                if (hot == null || entry.getValue() > products.get(hot)) {
                    hot = entry.getKey();
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("shopNum", String.valueOf(shops.size()));
            row.put("turnover", money(turnover));
            row.put("shopTurnover", money(divide(turnover, shops.size())));
            row.put("orderNum", String.valueOf(orders));
            row.put("shopOrderNum", money(divide(BigDecimal.valueOf(orders), shops.size())));
            row.put("hotSaleProduct", hot == null ? "" : hot);
            row.put("hotSaleRatio", hot == null ? "" : percent(products.get(hot), orders));
            row.put("takeOutRatio", percent(takeOut, orders));
            row.put("goodsAmount", money(goods));
            row.put("shopGoodsAmount", money(divide(goods, shops.size())));
            row.put("price", money(divide(turnover, orders)));
            JSONArray list = new JSONArray();
            list.add(row);
            return list;
        });
        routes.get("/omp/app/contrastiveAnalysis/v1/managementData", request -> {
            Set<String> orgs = orgsOf(state, request);
            LocalDate[] range = range(request);
            Set<String> employees = new HashSet<>();
            for (JSONObject employee : state.table("employees")) {
                if (orgs.contains(employee.getString("organizationId"))) {
                    employees.add(employee.getString("employeeId"));
                }
            }
            long inspections = 0;
            Set<String> inspectedShops = new HashSet<>();
            List<JSONObject> signIns = state.table("signIns");
            synchronized (signIns) {
                for (JSONObject signIn : signIns) {
                    String time = signIn.getString("createTime");
                    if (!employees.contains(signIn.getString("employeeId"))
                            || !"1".equals(signIn.getString("signInType")) || time == null
                            || !inRange(LocalDate.parse(time.substring(0, 10)), range)) {
                        continue;
                    }
                    inspections++;
                    JSONObject business = signIn.getJSONObject("businessData");
                    if (business != null && business.getString("shopId") != null) {
                        inspectedShops.add(business.getString("shopId"));
                    }
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("employeeNum", String.valueOf(employees.size()));
            row.put("shopInspectionNum", String.valueOf(inspections));
            row.put("perShopInspectionNum", money(divide(BigDecimal.valueOf(inspections), employees.size())));
            row.put("shopInspectionProjectNum", String.valueOf(inspectedShops.size()));
            JSONArray list = new JSONArray();
            list.add(row);
            return list;
        });
        routes.get("/omp/app/contrastiveAnalysis/v1/lineChart", request -> {
            Set<String> orgs = orgsOf(state, request);
            Set<String> shops = shopsOf(state, orgs);
            LocalDate[] range = range(request);
            Map<LocalDate, BigDecimal> byDay = new LinkedHashMap<>();
            for (LocalDate day = range[0]; !day.isAfter(range[1]); day = day.plusDays(1)) {
                byDay.put(day, BigDecimal.ZERO);
            }
            LocalDate today = today(state);
            for (JSONObject sale : sales(state, shops, range)) {
                byDay.merge(today.minusDays(sale.getLongValue("daysAgo")), sale.getBigDecimal("turnover"), BigDecimal::add);
            }
            String name = names(state, orgs, request);
            JSONArray axis = new JSONArray();
            JSONArray series = new JSONArray();
            for (Map.Entry<LocalDate, BigDecimal> entry : byDay.entrySet()) {
                axis.add(entry.getKey() + " 00:00:00");
                JSONObject point = new JSONObject(true);
                point.put("name", name);
                point.put("value", money(entry.getValue()));
                series.add(point);
            }
            JSONObject chart = new JSONObject(true);
            chart.put("axis", axis);
            chart.put("series", series);
            return chart;
        });
    }

    private static JSONObject node(StubState state, JSONObject org, boolean withChildren) {
        JSONObject parent = org.getString("parentId") == null ? null
                : state.find("organizations", "organizationId", org.getString("parentId"));
        JSONObject node = new JSONObject(true);
        node.put("organizationId", org.getString("organizationId"));
        node.put("organizationIdStr", org.getString("organizationId"));
        node.put("organizationName", org.getString("organizationName"));
        node.put("organizationType", org.getString("level"));
        node.put("parentId", org.getString("parentId"));
        node.put("parentName", parent == null ? null : parent.getString("organizationName"));
        node.put("isParentPermission", parent == null ? 0 : 1);
        if (withChildren) {
            JSONArray child = new JSONArray();
            for (JSONObject c : children(state, org.getString("organizationId"))) {
                child.add(node(state, c, false));
            }
            node.put("child", child);
        }
        return node;
    }

    private static List<JSONObject> children(StubState state, String organizationId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject org : state.table("organizations")) {
            if (organizationId != null && organizationId.equals(org.getString("parentId"))) {
                result.add(org);
            }
        }
        return result;
    }

    /** The organisations asked for (the employee's own when none is given) with all below them. */
    private static Set<String> orgsOf(StubState state, StubRequest request) throws StubError {
        List<String> asked = new ArrayList<>(request.queryAll("organizationIdList"));
        if (asked.isEmpty()) {
            asked.add(request.employee().getString("organizationId"));
        } else {
            request.employee();
        }
        Set<String> result = new HashSet<>();
        while (!asked.isEmpty()) {
            String id = asked.remove(asked.size() - 1);
            if (result.add(id)) {
                for (JSONObject child : children(state, id)) {
                    asked.add(child.getString("organizationId"));
                }
            }
        }
        return result;
    }

    private static String names(StubState state, Set<String> orgs, StubRequest request) {
        List<String> asked = request.queryAll("organizationIdList");
        StringBuilder name = new StringBuilder();
        for (JSONObject org : state.table("organizations")) {
            if (orgs.contains(org.getString("organizationId"))
                    && (asked.isEmpty() || asked.contains(org.getString("organizationId")))) {
                name.append(name.length() == 0 ? "" : "、").append(org.getString("organizationName"));
            }
        }
        return name.toString();
    }

    private static Set<String> shopsOf(StubState state, Set<String> orgs) {
        Set<String> shops = new HashSet<>();
        for (JSONObject shop : state.table("shops")) {
            if (orgs.contains(shop.getString("organizationId"))) {
                shops.add(shop.getString("shopId"));
            }
        }
        return shops;
    }

    private static List<JSONObject> sales(StubState state, Set<String> shops, LocalDate[] range) {
        LocalDate today = today(state);
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject sale : state.table("shopSales")) {
            if (shops.contains(sale.getString("shopId"))
                    && inRange(today.minusDays(sale.getLongValue("daysAgo")), range)) {
                result.add(sale);
            }
        }
        return result;
    }

    /** startTime/endTime as the app sends them (yyyy-MM-dd HH:mm:ss); a missing end is the start day. */
    private static LocalDate[] range(StubRequest request) throws StubError {
        String start = request.query("startTime");
        String end = request.query("endTime");
        if (start == null || start.length() < 10) {
            throw new StubError(StubError.BAD_REQUEST, "开始时间不能为空");
        }
        LocalDate from = LocalDate.parse(start.substring(0, 10));
        LocalDate to = end == null || end.length() < 10 ? from : LocalDate.parse(end.substring(0, 10));
        if (to.isBefore(from)) {
            throw new StubError(StubError.BAD_REQUEST, "结束时间不能早于开始时间");
        }
        return new LocalDate[]{from, to};
    }

    private static boolean inRange(LocalDate day, LocalDate[] range) {
        return !day.isBefore(range[0]) && !day.isAfter(range[1]);
    }

    private static LocalDate today(StubState state) {
        return Instant.ofEpochMilli(state.now()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static BigDecimal divide(BigDecimal value, long by) {
        return by == 0 ? BigDecimal.ZERO : value.divide(BigDecimal.valueOf(by), 2, RoundingMode.HALF_UP);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String percent(long part, long whole) {
        return whole == 0 ? "0%" : money(BigDecimal.valueOf(part * 100L).divide(BigDecimal.valueOf(whole), 2, RoundingMode.HALF_UP)) + "%";
    }
}
