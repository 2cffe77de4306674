package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubRequest;
import com.elsazo.stubserver.StubState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The overseas home's two cards (the app's HomeLoader.queryStatisticsPage on the refreshUrls of
 * its OverseasCardConfig): a country's shops (table "shops" rows with regionId/countryId) and their
 * staff ("shopEmployees"), and how many of those shops the logged-in employee's sign-ins ("signIns", by the
 * shop of their plan) covered in the period: all of them, by 巡店 (signInType 1), by other visits.
 */
public class OverseasHomeHandler implements StubHandler {

    @Override
    public void register(Routes routes, StubState state) {
        routes.post("/omp/app/base/hw/getHwShopStaticData", request -> {
            Set<String> shops = shopsOf(state, request);
            int staff = 0;
            for (JSONObject member : new ArrayList<>(state.table("shopEmployees"))) {
                if (shops.contains(member.getString("shopId"))) {
                    staff++;
                }
            }
            return card(request, "Card_Store_Area_Count", "区域概括",
                    detail("门店数量（店）", String.valueOf(shops.size())), detail("组织成员（人）", String.valueOf(staff)));
        });
        routes.post("/omp/app/base/hw/getHwEmpReportData", request -> {
            Set<String> shops = shopsOf(state, request);
            String employeeId = request.employee().getString("employeeId"); // the session's, not the app's field
            String start = request.param("startTime");
            String end = request.param("endTime");
            Set<String> visited = new HashSet<>();
            Set<String> inspected = new HashSet<>();
            Set<String> other = new HashSet<>();
            for (JSONObject record : new ArrayList<>(state.table("signIns"))) {
                JSONObject business = record.getJSONObject("businessData");
                String shopId = business == null ? null : business.getString("shopId");
                String at = record.getString("createTime");
                if (employeeId.equals(record.getString("employeeId")) && shops.contains(shopId)
                        && (start == null || start.isEmpty() || at.compareTo(start) >= 0)
                        && (end == null || end.isEmpty() || at.compareTo(end) <= 0)) {
                    visited.add(shopId);
                    ("1".equals(record.getString("signInType")) ? inspected : other).add(shopId);
                }
            }
            return card(request, "Card_Cover_Rate", "覆盖率", detail("总体覆盖率", percent(visited, shops)),
                    detail("巡检扶持", percent(inspected, shops)), detail("到店活动", percent(other, shops)));
        });
    }

    /** The ids of the shops of the asked region and country. */
    private static Set<String> shopsOf(StubState state, StubRequest request) throws StubError {
        request.employee();
        String regionId = request.required("regionId", "regionId不能为空");
        String countryId = request.param("countryId");
        Set<String> ids = new HashSet<>();
        for (JSONObject shop : new ArrayList<>(state.table("shops"))) {
            if (regionId.equals(shop.getString("regionId"))
                    && (countryId == null || countryId.isEmpty() || "-100".equals(countryId) // -100: all its countries
                        || countryId.equals(shop.getString("countryId")))) {
                ids.add(shop.getString("shopId"));
            }
        }
        return ids;
    }

    private static String percent(Set<String> covered, Set<String> shops) {
        return (shops.isEmpty() ? 0 : Math.round(100.0 * covered.size() / shops.size())) + "%";
    }

    /** The card as the app keeps it in place of its own: with its refreshUrl, so a later range reloads it. */
    private static JSONObject card(StubRequest request, String type, String title, JSONObject... details) {
        JSONObject card = new JSONObject(true);
        card.put("cardType", type);
        card.put("cardTitle", title);
        card.put("refreshUrl", request.path);
        JSONArray list = new JSONArray();
        for (JSONObject detail : details) {
            list.add(detail);
        }
        card.put("tabDataStructureDetails", list);
        return card;
    }

    private static JSONObject detail(String title, String content) {
        JSONObject detail = new JSONObject(true);
        detail.put("title", title);
        detail.put("content", content);
        return detail;
    }
}
