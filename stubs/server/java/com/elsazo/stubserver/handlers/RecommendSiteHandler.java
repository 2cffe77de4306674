package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubRequest;
import com.elsazo.stubserver.StubState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Candidate sites (the shopLocationAudit endpoints of the app's ShopLoaderImpl): an
 * uploaded site is kept in the table "shopLocationAudits", listed by city and by distance from a
 * point, counted, shown, edited and deleted (by its uploader only); the cities of the picker come
 * from the seed's "geoCities"; the contract persons near a site from the shops' profiles.
 */
public class RecommendSiteHandler implements StubHandler {

    private static final String SITES = "shopLocationAudits";
    /** How far from the map centre a site still counts as near (metres). */
    private static final double NEAR_METRES = 10_000;

    private int nextId = 1;

    @Override
    public void register(Routes routes, StubState state) {
        String base = "/omp/app/shopLocationAudit/v1/";
        routes.post(base + "uploadShopLocationAuditData", request -> save(state, request));
        routes.post(base + "getShopLocationAuditDataById", request -> {
            request.employee();
            return view(state, request, site(state, request.required("shopLocationAuditId", "位置ID不能为空")));
        });
        routes.post(base + "deleteShopLocationAuditDataById", request -> {
            JSONObject employee = request.employee();
            JSONObject site = site(state, request.required("shopLocationAuditId", "位置ID不能为空"));
            if (!employee.getString("employeeId").equals(site.getString("createId"))) {
                throw new StubError(StubError.BAD_REQUEST, "只能删除自己上传的位置");
            }
            state.table(SITES).remove(site);
            return view(state, request, site);
        });
        routes.post(base + "getShopLocationAuditDataCount", request -> {
            request.employee();
            JSONObject count = new JSONObject(true);
            count.put("shopLocationDataCount", inArea(state, request).size());
            return count;
        });
        routes.post(base + "getShopLocationAuditDataByAdCode", request -> {
            request.employee();
            List<JSONObject> sites = inArea(state, request);
            int total = sites.size();
            int limit = intParam(request, "limit", 20);
            int page = Math.max(1, intParam(request, "page", 1));
            // limit 0 asks for every site of the area on one page
            int from = limit <= 0 ? 0 : Math.min(total, (page - 1) * limit);
            int to = limit <= 0 ? total : Math.min(total, from + limit);
            JSONArray list = new JSONArray();
            for (JSONObject site : sites.subList(from, to)) {
                list.add(view(state, request, site));
            }
            JSONObject result = new JSONObject(true);
            result.put("currPage", page);
            result.put("pageSize", limit);
            result.put("totalCount", total);
            result.put("totalPage", limit <= 0 ? 1 : (total + limit - 1) / limit);
            result.put("list", list);
            return result;
        });
        routes.post(base + "getShopLocationAuditDataByXy", request -> {
            request.employee();
            double lat = number(request.param("latitude"));
            double lon = number(request.param("longitude"));
            List<JSONObject> near = new ArrayList<>();
            for (JSONObject site : inArea(state, request)) {
                if (distance(lat, lon, site.getDoubleValue("latitude"), site.getDoubleValue("longitude")) <= NEAR_METRES) {
                    near.add(site);
                }
            }
            near.sort(Comparator.comparingDouble(site ->
                    distance(lat, lon, site.getDoubleValue("latitude"), site.getDoubleValue("longitude"))));
            JSONArray list = new JSONArray();
            for (JSONObject site : near) {
                list.add(view(state, request, site));
            }
            return list;
        });
        routes.post(base + "getGeoDistrictCityData", request -> {
            request.employee();
            String adCode = request.param("adCode");
            String letter = request.param("firsLetter");
            Map<String, JSONArray> groups = new LinkedHashMap<>();
            List<JSONObject> cities = new ArrayList<>(state.table("geoCities"));
            cities.sort(Comparator.comparing((JSONObject city) -> city.getString("pinyin")));
            for (JSONObject city : cities) {
                if (!blank(adCode) && !adCode.equals(city.getString("adCode"))
                        || !blank(letter) && !letter.equalsIgnoreCase(city.getString("firstLetter"))) {
                    continue;
                }
                groups.computeIfAbsent(city.getString("firstLetter"), key -> new JSONArray()).add(district(city));
            }
            JSONArray result = new JSONArray();
            groups.forEach((firstLetter, districts) -> {
                JSONObject group = new JSONObject(true);
                group.put("firstLetter", firstLetter);
                group.put("districtVos", districts);
                result.add(group);
            });
            return result;
        });
        routes.post(base + "getGeoDistrictCityFuzzyData", request -> {
            request.employee();
            String words = request.param("keysWords");
            JSONArray result = new JSONArray();
            if (blank(words)) {
                return result;
            }
            String key = words.trim().toLowerCase(Locale.ROOT);
            for (JSONObject city : state.table("geoCities")) {
                if (city.getString("name").contains(key) || city.getString("pinyin").startsWith(key)) {
                    result.add(district(city));
                }
            }
            return result;
        });
        // the contract persons of the shops near a candidate site, with how many shops each holds
        routes.post("/omp/app/shop/v1/getShopContractByLocation", request -> {
            request.employee();
            double lat = number(request.param("latitude"));
            double lon = number(request.param("longitude"));
            Map<String, Integer> shopCounts = new LinkedHashMap<>();
            List<String> near = new ArrayList<>();
            for (JSONObject profile : state.table("shopProfiles")) {
                String personId = profile.getString("contractEmployeeId");
                shopCounts.merge(personId, 1, Integer::sum);
                JSONObject shop = state.find("shops", "shopId", profile.getString("shopId"));
                if (shop != null && !near.contains(personId) && distance(lat, lon,
                        shop.getDoubleValue("latitude"), shop.getDoubleValue("longitude")) <= NEAR_METRES) {
                    near.add(personId);
                }
            }
            JSONArray result = new JSONArray();
            for (String personId : near) {
                JSONObject person = state.employeeById(personId);
                if (person == null) {
                    continue;
                }
                JSONObject row = new JSONObject(true);
                row.put("contactName", person.getString("employeeName"));
                String phone = person.getString("mobilePhone");
                row.put("mobile", phone);
                row.put("mobilePhone", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
                row.put("shopNum", String.valueOf(shopCounts.get(personId)));
                result.add(row);
            }
            return result;
        });
    }

    /** A new site, or the edit of a kept one when the body names its shopLocationAuditId. */
    private synchronized Object save(StubState state, StubRequest request) throws StubError {
        JSONObject employee = request.employee();
        JSONObject body = request.json();
        String id = body.getString("shopLocationAuditId");
        JSONObject site = blank(id) ? null : site(state, id);
        for (String field : new String[]{"addressName", "addressDesc", "addressCover", "recommendDevelopTime",
                "estimateDailyTurnover", "latitude", "longitude"}) {
            if (blank(body.getString(field))) {
                throw new StubError(StubError.BAD_REQUEST, "请完成所有必填信息再保存");
            }
        }
        number(body.getString("latitude"));
        number(body.getString("longitude"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(state.now()));
        if (site == null) {
            site = new JSONObject(true);
            site.put("shopLocationAuditId", "site-" + nextId++);
            site.put("createId", employee.getString("employeeId"));
            site.put("uploadEmployeeName", employee.getString("employeeName"));
            site.put("createTime", now);
            site.put("status", "1");
            site.put("statusName", "待审核");
            state.table(SITES).add(site);
        }
        for (String field : new String[]{"addressName", "addressDesc", "addressCover", "address", "cityCode", "adCode",
                "districtCode", "latitude", "longitude", "recommendDevelopTime", "estimateDailyTurnover", "rentalFee",
                "remark", "customerType", "customerName", "customerPhone", "uploadLatitude", "uploadLongitude"}) {
            site.put(field, body.getString(field));
        }
        JSONArray resources = new JSONArray();
        JSONArray sent = body.getJSONArray("shopLocationResources");
        if (sent != null) {
            for (int i = 0; i < sent.size(); i++) {
                JSONObject resource = new JSONObject(true);
                resource.put("fileUrl", sent.getJSONObject(i).getString("fileUrl"));
                resources.add(resource);
            }
        }
        site.put("shopLocationResources", resources);
        site.put("updateEmployeeName", employee.getString("employeeName"));
        site.put("updateTime", now);
        return view(state, request, site);
    }

    private static JSONObject site(StubState state, String id) throws StubError {
        JSONObject site = state.find(SITES, "shopLocationAuditId", id);
        if (site == null) {
            throw new StubError(StubError.NOT_FOUND, "位置不存在或已删除");
        }
        return site;
    }

    /** A kept site as the app reads it: whether this employee may delete it, the phone masked. */
    private static JSONObject view(StubState state, StubRequest request, JSONObject site) throws StubError {
        JSONObject view = JSON.parseObject(site.toJSONString());
        view.put("allowDel", request.employee().getString("employeeId").equals(site.getString("createId")));
        String phone = site.getString("customerPhone");
        if (phone != null && phone.length() >= 7) {
            view.put("customerPhoneDesensitize", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        }
        return view;
    }

    /** The kept sites of the request's city (else of its area code) and district when given, newest first. */
    private static List<JSONObject> inArea(StubState state, StubRequest request) throws StubError {
        String cityCode = request.param("cityCode");
        String adCode = request.param("adCode");
        String districtCode = request.param("districtCode");
        List<JSONObject> sites = new ArrayList<>();
        List<JSONObject> kept = state.table(SITES);
        synchronized (kept) {
            for (JSONObject site : kept) {
                if (!blank(cityCode) && !cityCode.equals(site.getString("cityCode"))
                        || blank(cityCode) && !blank(adCode) && !adCode.equals(site.getString("adCode"))
                        || !blank(districtCode) && !districtCode.equals(site.getString("districtCode"))) {
                    continue;
                }
                sites.add(0, site);
            }
        }
        return sites;
    }

    private static JSONObject district(JSONObject city) {
        JSONObject district = new JSONObject(true);
        for (String field : new String[]{"name", "cityCode", "adCode", "centerLatitude", "centerLongitude"}) {
            district.put(field, city.getString(field));
        }
        return district;
    }

    private static int intParam(StubRequest request, String name, int fallback) throws StubError {
        String value = request.param(name);
        try {
            return blank(value) ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new StubError(StubError.BAD_REQUEST, name + "格式错误");
        }
    }

    private static double number(String value) throws StubError {
        try {
            return Double.parseDouble(value);
        } catch (NullPointerException | NumberFormatException e) {
            throw new StubError(StubError.BAD_REQUEST, "坐标格式错误");
        }
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
