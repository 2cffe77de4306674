/*
 * Serves the material endpoints from the tables of the shared StubState. The listing keeps the
 * shop's rows that match discardStatus and expireType, where 1 means already expired and 2 means
 * within warnMillis of invalidTime. It decorates clones of those rows with display strings, sorts
 * them by expiry, earliest first, and returns one page. Print and discard must first pass
 * shopInRange, a great-circle check that the posted position is within 500 metres of the shop.
 * Both then store the employee's shop in materialLastShops, replacing any earlier row, and
 * getEmpLastSelectShop reads that row back. A discard changes the record while holding the
 * record's own lock, so a second discard of a record whose status is no longer 0 is refused.
 */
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The material shelf-life endpoints (the app's MaterialLoader): a shop's material
 * records (table "materialRecords") by expiry state, page by page; printing a label, marking a
 * record used (discardStatus 2) or discarding an amount, each only from within the shop's range
 * (8007 otherwise) and only on a record still in use (10009 otherwise); the kept outcome of a
 * discard; the shop the employee last worked on. Times are kept as the app reads them,
 * "yyyy-MM-dd HH:mm:ss"; the card's texts (period, opened, expiry) are made from them.
 */
public class MaterialHandler implements StubHandler {

    /** How far from the shop's coordinates an employee may act on its materials. */
    private static final double SHOP_RANGE_METRES = 500;
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void register(Routes routes, StubState state) {
        routes.post("/omp/app/franchisees/pos/material/v1/getWorkBenchMaterialValidRecord", request -> {
            request.employee();
            String shopId = request.required("shopId", "请选择门店");
            String expireType = request.param("expireType");
            String discardStatus = request.param("discardStatus");
            int page = Math.max(1, parseInt(request.param("page"), 1));
            int limit = Math.max(1, parseInt(request.param("limit"), 10));
            long now = state.now();
            List<JSONObject> matching = new ArrayList<>();
            List<JSONObject> rows = state.table("materialRecords");
            synchronized (rows) {
                for (JSONObject row : rows) {
                    if (!shopId.equals(row.getString("shopId"))) {
                        continue;
                    }
                    if (discardStatus != null && !discardStatus.isEmpty() && !discardStatus.equals(row.getString("discardStatus"))) {
                        continue;
                    }
                    long invalidAt = millis(row.getString("invalidTime"));
                    boolean expired = invalidAt <= now;
                    boolean expiring = !expired && invalidAt - now <= row.getLongValue("warnMillis");
                    if ("1".equals(expireType) && !expired || "2".equals(expireType) && !expiring) {
                        continue;
                    }
                    JSONObject record = (JSONObject) row.clone();
                    record.put("isInvalid", expired ? "1" : "0");
                    record.remove("warnMillis");
                    record.put("invalidTimeShowStr", shown(row.getString("invalidTime")) + " 到期");
                    record.put("openTimeShowStr", shown(row.getString("openTime")) + " 开封");
                    record.put("periodShowStr", row.getString("materialValidPeriodValue")
                            + ("1".equals(row.getString("materialValidPeriodUnit")) ? "天" : "2".equals(row.getString("materialValidPeriodUnit")) ? "小时" : "分钟"));
                    matching.add(record);
                }
            }
            matching.sort((a, b) -> Long.compare(millis(a.getString("invalidTime")), millis(b.getString("invalidTime"))));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * limit; i < Math.min(matching.size(), page * limit); i++) {
                list.add(matching.get(i));
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            data.put("total", matching.size());
            data.put("page", page);
            data.put("limit", limit);
            return data;
        });
        routes.post("/omp/app/franchisees/pos/material/v1/materialValidRecordPrint", request -> {
            JSONObject employee = request.employee();
            JSONObject shop = shopInRange(request, state);
            int count = parseInt(request.param("printNum"), 0);
            if (count < 1) {
                throw new StubError(StubError.BAD_REQUEST, "请输入打印数量");
            }
            JSONObject print = new JSONObject(true);
            print.putAll(request.json());
            print.put("employeeId", employee.getString("employeeId"));
            print.put("shopId", shop.getString("shopId"));
            print.put("printedAt", state.now());
            state.table("materialPrints").add(print);
            remember(state, employee, shop);
            return null;
        });
        routes.post("/omp/app/franchisees/pos/material/v1/materialValidRecordDiscard", request -> {
            JSONObject employee = request.employee();
            JSONObject shop = shopInRange(request, state);
            String recordId = request.required("materialValidRecordId", "物料记录不能为空");
            JSONObject record = state.find("materialRecords", "materialValidRecordId", recordId);
            if (record == null || !shop.getString("shopId").equals(record.getString("shopId"))) {
                throw new StubError(StubError.BAD_REQUEST, "物料记录不存在");
            }
            synchronized (record) {
                if (!"0".equals(record.getString("discardStatus"))) {
                    throw new StubError(10009, "该物料已处理，请刷新后重试");
                }
                if ("2".equals(request.param("discardStatus"))) {
                    record.put("discardStatus", "2");
                } else {
                    String amount = request.required("discardValue", "请输入废弃量");
                    record.put("discardStatus", "1");
                    record.put("discardValue", amount);
                    record.put("discardShopUserId", employee.getString("employeeId"));
                    record.put("discardShopUserName", employee.getString("employeeName"));
                }
                record.put("discardTime", new SimpleDateFormat(TIME).format(new Date(state.now())));
            }
            remember(state, employee, shop);
            return null;
        });
        routes.get("/omp/app/franchisees/pos/material/v1/queryDiscardResult/{shopId}/{materialValidRecordId}", request -> {
            request.employee();
            JSONObject record = state.find("materialRecords", "materialValidRecordId", request.pathVar("materialValidRecordId"));
            if (record == null || !request.pathVar("shopId").equals(record.getString("shopId"))) {
                throw new StubError(StubError.BAD_REQUEST, "物料记录不存在");
            }
            JSONObject data = new JSONObject();
            // 0 still waiting for the shop's terminal, 1 done.
            data.put("code", "0".equals(record.getString("discardStatus")) ? 0 : 1);
            return data;
        });
        routes.get("/omp/app/franchisees/pos/material/v1/getEmpLastSelectShop", request -> {
            JSONObject last = state.find("materialLastShops", "employeeId", request.employee().getString("employeeId"));
            return last == null ? null : state.find("shops", "shopId", last.getString("shopId"));
        });
    }

    /** The request's shop, refused with 8007 when the posted position is outside its range. */
    private static JSONObject shopInRange(StubRequest request, StubState state) throws StubError {
        String shopId = request.required("shopId", "请选择门店");
        JSONObject shop = state.find("shops", "shopId", shopId);
        if (shop == null) {
            throw new StubError(StubError.BAD_REQUEST, "门店不存在");
        }
        double latitude = parseDouble(request.param("latitude"));
        double longitude = parseDouble(request.param("longitude"));
        if (Double.isNaN(latitude) || Double.isNaN(longitude)
                || distance(latitude, longitude, shop.getDoubleValue("latitude"), shop.getDoubleValue("longitude")) > SHOP_RANGE_METRES) {
            throw new StubError(8007, "您不在门店范围内，请到店后操作");
        }
        return shop;
    }

    private static void remember(StubState state, JSONObject employee, JSONObject shop) {
        List<JSONObject> rows = state.table("materialLastShops");
        synchronized (rows) {
            rows.removeIf(row -> employee.getString("employeeId").equals(row.getString("employeeId")));
            JSONObject row = new JSONObject();
            row.put("employeeId", employee.getString("employeeId"));
            row.put("shopId", shop.getString("shopId"));
            rows.add(row);
        }
    }

    /** A kept time ("yyyy-MM-dd HH:mm:ss") in milliseconds; 0 when missing or malformed. */
    private static long millis(String time) {
        try {
            return time == null ? 0 : new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A kept time as the card shows it, "MM-dd HH:mm". */
    private static String shown(String time) {
        return time == null || time.length() < 16 ? "" : time.substring(5, 16);
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double parseDouble(String text) {
        try {
            return text == null ? Double.NaN : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
