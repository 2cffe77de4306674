package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubPage;
import com.elsazo.stubserver.StubRequest;
import com.elsazo.stubserver.StubState;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The store map (the app's ShopLoaderImpl, its store endpoints): stores near a point ("shops", distance from the map centre),
 * the flagship stores, the tag tree (store type, city, organisation, computed from the shops) and
 * the stores under the tags picked, a store's detail ("shopProfiles": contract, opening, hours,
 * photos), contract persons (the employees named by "shopProfiles") and their stores.
 */
public class ShopHandler implements StubHandler {

    /** Stores farther than this from the map centre are not "near" it. */
    private static final double NEAR_METRES = 50_000;

    /** A store's detail page (the store's h5JumpUrl). */
    private static final String DETAIL_PAGE = "/omp/h5/shop/detail";

    @Override
    public void register(Routes routes, StubState state) {
        routes.get(DETAIL_PAGE, request -> {
            JSONObject shop = state.find("shops", "shopId", request.query("shopId"));
            if (shop == null) {
                throw new StubError(StubError.NOT_FOUND, "门店不存在");
            }
            return new StubPage("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + shop.getString("shopName")
                    + "</title></head><body><h1>" + shop.getString("shopCode") + " " + shop.getString("shopName")
                    + "</h1><p>" + shop.getString("address") + "</p></body></html>");
        });
        routes.post("/omp/app/shop/v1/getShopListByLocation", request -> {
            request.employee();
            JSONObject body = request.json();
            JSONArray ids = body.getJSONArray("shopSearchIds");
            String phone = body.getString("mobilePhone");
            String code = body.getString("shopCode");
            Double lat = number(body.getString("latitude"));
            Double lng = number(body.getString("longitude"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject shop : rows(state, "shops")) {
                JSONObject profile = state.find("shopProfiles", "shopId", shop.getString("shopId"));
                if (ids != null && !ids.isEmpty()) {
                    if (!matchesTags(state, shop, ids)) continue;
                } else if (phone != null && !phone.isEmpty()) {
                    JSONObject person = profile == null ? null : state.employeeById(profile.getString("contractEmployeeId"));
                    if (person == null || !phone.equals(person.getString("mobilePhone"))) continue;
                } else if (code != null && !code.isEmpty()) {
                    if (!contains(shop.getString("shopCode"), code) && !contains(shop.getString("shopName"), code)) continue;
                } else if (lat == null || lng == null || distance(lat, lng, shop) > NEAR_METRES) {
                    continue;
                }
                found.add(shop);
            }
            if (lat != null && lng != null) {
                found.sort(Comparator.comparingDouble(shop -> distance(lat, lng, shop)));
            }
            int limit = Math.max(1, body.getIntValue("limit") == 0 ? 20 : body.getIntValue("limit"));
            int page = Math.max(1, body.getIntValue("page"));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
                list.add(store(state, found.get(i), request));
            }
            return list;
        });
        routes.get("/omp/app/shop/v1/getAllFlagshipShops", request -> {
            request.employee();
            JSONArray list = new JSONArray();
            Set<String> cities = new LinkedHashSet<>();
            for (JSONObject shop : rows(state, "shops")) {
                if (shop.getBooleanValue("isFlagship")) {
                    JSONObject store = store(state, shop, request);
                    // the first flagship store of a city is that city's first choice
                    store.put("cityPriority", cities.add(shop.getString("cityCode")) ? "1" : "0");
                    list.add(store);
                }
            }
            return list;
        });
        routes.post("/omp/app/shop/v1/getShopSearchTree", request -> {
            request.employee();
            JSONArray tree = new JSONArray();
            for (Map.Entry<String, Map<String, String>> category : categories(state).entrySet()) {
                JSONObject node = new JSONObject(true);
                node.put("shopSearchId", category.getKey());
                node.put("title", title(category.getKey()));
                node.put("check", false);
                JSONObject group = new JSONObject(true);
                group.put("shopSearchId", category.getKey() + "-all");
                group.put("parentId", category.getKey());
                group.put("title", title(category.getKey()));
                JSONArray items = new JSONArray();
                for (Map.Entry<String, String> tag : category.getValue().entrySet()) {
                    JSONObject item = new JSONObject(true);
                    item.put("shopSearchId", tag.getKey());
                    item.put("parentId", group.getString("shopSearchId"));
                    item.put("title", tag.getValue());
                    item.put("check", false);
                    items.add(item);
                }
                group.put("shopSearchVos", items);
                JSONArray groups = new JSONArray();
                groups.add(group);
                node.put("shopSearchVos", groups);
                tree.add(node);
            }
            return tree;
        });
        routes.get("/omp/app/shop/v1/getShopDetailExt/{shopId}", request -> {
            request.employee();
            String shopId = request.pathVar("shopId");
            JSONObject shop = state.find("shops", "shopId", shopId);
            if (shop == null) {
                throw new StubError(StubError.NOT_FOUND, "门店不存在");
            }
            JSONObject profile = state.find("shopProfiles", "shopId", shopId);
            JSONObject detail = new JSONObject(true);
            detail.put("shopId", shopId);
            detail.put("shopCode", shop.getString("shopCode"));
            if (profile != null) {
                LocalDate today = Instant.ofEpochMilli(state.now()).atZone(ZoneId.systemDefault()).toLocalDate();
                detail.put("shopAge", age("店龄", profile.getString("openDate"), today));
                detail.put("shopDecorationAge", age("装修龄", profile.getString("decorationDate"), today));
                detail.put("openShopActivityDate", profile.getString("openShopActivityDate"));
                detail.put("bizTimes", profile.getJSONArray("bizTimes"));
                JSONArray photos = new JSONArray();
                for (Object photo : profile.getJSONArray("photos")) {
                    JSONObject vibe = new JSONObject(true);
                    vibe.put("shopId", shopId);
                    vibe.put("shopVibeLiveId", shopId + "-" + photos.size());
                    vibe.put("image", photo);
                    photos.add(vibe);
                }
                detail.put("shopVibeLiveVos", photos);
            }
            return detail;
        });
        routes.post("/omp/app/shop/v2/getFranchiseeGradeInfos", request -> {
            request.employee();
            String keyword = request.param("employeeName");
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JSONObject profile : rows(state, "shopProfiles")) {
                counts.merge(profile.getString("contractEmployeeId"), 1, Integer::sum);
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                JSONObject person = state.employeeById(entry.getKey());
                if (person == null || keyword == null || keyword.trim().isEmpty()
                        || !(contains(person.getString("employeeName"), keyword.trim())
                        || contains(person.getString("mobilePhone"), keyword.trim()))) {
                    continue;
                }
                JSONObject item = new JSONObject(true);
                item.put("employeeName", person.getString("employeeName"));
                item.put("originMobilePhone", person.getString("mobilePhone"));
                item.put("mobilePhone", masked(person.getString("mobilePhone")));
                item.put("contractShopNum", String.valueOf(entry.getValue()));
                list.add(item);
            }
            return list;
        });
    }

    private static List<JSONObject> rows(StubState state, String table) {
        List<JSONObject> rows = state.table(table);
        synchronized (rows) {
            return new ArrayList<>(rows);
        }
    }

    /** A store as the app's StoreInfoData reads it; its detail page is on this server. */
    private static JSONObject store(StubState state, JSONObject shop, StubRequest request) {
        JSONObject profile = state.find("shopProfiles", "shopId", shop.getString("shopId"));
        JSONObject store = new JSONObject(true);
        store.put("shopId", shop.getString("shopId"));
        store.put("shopCode", shop.getString("shopCode"));
        store.put("shopName", shop.getString("shopName"));
        store.put("shopAddress", shop.getString("address"));
        store.put("organizationId", shop.getString("organizationId"));
        store.put("gaoCityCode", shop.getString("cityCode"));
        store.put("latitude", shop.getString("latitude"));
        store.put("longitude", shop.getString("longitude"));
        store.put("flagShip", shop.getBooleanValue("isFlagship") ? "1" : "0");
        store.put("h5JumpUrl", "http://" + request.header("Host") + DETAIL_PAGE + "?shopId=" + shop.getString("shopId"));
        if (profile != null) {
            store.put("regionName", profile.getString("regionName"));
            store.put("contractType", profile.getString("contractType"));
            store.put("contractTypeDesc", profile.getString("contractTypeDesc"));
            store.put("firstContractTime", profile.getString("firstContractTime"));
            store.put("contractTime", profile.getString("contractTime"));
            store.put("firstSaleDate", profile.getString("openDate"));
            JSONObject person = state.employeeById(profile.getString("contractEmployeeId"));
            if (person != null) {
                store.put("contactEmployeeId", person.getString("employeeId"));
                store.put("contactEmployeeName", person.getString("employeeName"));
                store.put("contactPhone", person.getString("mobilePhone"));
            }
        }
        return store;
    }

    /** The tag categories and their tags (id to title), from what the shops hold. */
    private static Map<String, Map<String, String>> categories(StubState state) {
        Map<String, Map<String, String>> categories = new LinkedHashMap<>();
        Map<String, String> types = new LinkedHashMap<>();
        types.put("type:flagship", "旗舰店");
        types.put("type:normal", "普通店");
        categories.put("type", types);
        Map<String, String> cities = new LinkedHashMap<>();
        Map<String, String> orgs = new LinkedHashMap<>();
        for (JSONObject shop : rows(state, "shops")) {
            JSONObject profile = state.find("shopProfiles", "shopId", shop.getString("shopId"));
            String region = profile == null ? shop.getString("cityCode") : profile.getString("regionName");
            cities.putIfAbsent("city:" + shop.getString("cityCode"), region.length() > 3 ? region.substring(0, 3) : region);
            JSONObject org = state.find("organizations", "organizationId", shop.getString("organizationId"));
            orgs.putIfAbsent("org:" + shop.getString("organizationId"),
                    org == null ? shop.getString("organizationId") : org.getString("organizationName"));
        }
        categories.put("city", cities);
        categories.put("org", orgs);
        return categories;
    }

    private static String title(String category) {
        switch (category) {
            case "type": return "门店类型";
            case "city": return "城市";
            default: return "组织";
        }
    }

    /** Tags of one category are alternatives; tags of different categories must all hold. */
    private static boolean matchesTags(StubState state, JSONObject shop, JSONArray ids) {
        Map<String, Boolean> byCategory = new LinkedHashMap<>();
        for (Object id : ids) {
            String tag = String.valueOf(id);
            int colon = tag.indexOf(':');
            if (colon < 0) continue;
            String category = tag.substring(0, colon);
            String value = tag.substring(colon + 1);
            boolean hit;
            switch (category) {
                case "type":
                    hit = shop.getBooleanValue("isFlagship") == "flagship".equals(value);
                    break;
                case "city":
                    hit = value.equals(shop.getString("cityCode"));
                    break;
                case "org":
                    hit = value.equals(shop.getString("organizationId"));
                    break;
                default:
                    hit = false;
            }
            byCategory.merge(category, hit, Boolean::logicalOr);
        }
        return !byCategory.isEmpty() && !byCategory.containsValue(false);
    }

    /** e.g. 店龄5月 for a shop opened five months ago; null without a date. */
    private static String age(String label, String date, LocalDate today) {
        if (date == null || date.isEmpty()) return null;
        return label + ChronoUnit.MONTHS.between(LocalDate.parse(date), today) + "月";
    }

    private static String masked(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase().contains(part.toLowerCase());
    }

    private static Double number(String text) {
        try {
            return text == null || text.isEmpty() ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres from a point to a shop. */
    private static double distance(double lat, double lng, JSONObject shop) {
        double p1 = Math.toRadians(lat);
        double p2 = Math.toRadians(shop.getDoubleValue("latitude"));
        double dp = p2 - p1;
        double dl = Math.toRadians(shop.getDoubleValue("longitude") - lng);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }
}
