package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubState;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The schedule (行程) tab's endpoints (the app's TravelTabLoaderImpl, loader15): its cards (table
 * "travelCards") and the trip card's rows: the employee's travel plans of the day (table
 * "travelPlans": employeeId, planDate yyyy-MM-dd, shopId, time, status).
 */
public class TravelTabHandler implements StubHandler {

    @Override
    public void register(Routes routes, StubState state) {
        routes.post("/omp/app/base/tab/v2/travelTab", request -> {
            request.employee();
            JSONArray cards = new JSONArray();
            List<JSONObject> rows = state.table("travelCards");
            synchronized (rows) {
                for (JSONObject row : rows) {
                    cards.add(row.clone());
                }
            }
            return cards;
        });
        routes.post("/omp/app/travelPlan/v1/todayCard", request -> {
            String employeeId = request.employee().getString("employeeId");
            String cardId = request.required("cardId", "cardId不能为空");
            JSONObject row = state.find("travelCards", "cardId", cardId);
            if (row == null) {
                throw new StubError(StubError.BAD_REQUEST, "卡片不存在");
            }
            String start = request.param("startTime");
            String day = start == null || start.length() < 10
                    ? new SimpleDateFormat("yyyy-MM-dd").format(state.now()) : start.substring(0, 10);
            JSONArray details = new JSONArray();
            List<JSONObject> plans = state.table("travelPlans");
            synchronized (plans) {
                for (JSONObject plan : plans) {
                    if (employeeId.equals(plan.getString("employeeId")) && day.equals(plan.getString("planDate"))) {
                        JSONObject shop = state.find("shops", "shopId", plan.getString("shopId"));
                        JSONObject detail = new JSONObject(true);
                        detail.put("title", shop == null ? plan.getString("shopId") : shop.getString("shopName"));
                        detail.put("content", plan.getString("time"));
                        detail.put("subContent", shop == null ? "" : shop.getString("address"));
                        detail.put("status", plan.getString("status"));
                        details.add(detail);
                    }
                }
            }
            JSONObject card = (JSONObject) row.clone();
            card.put("tabDataStructureDetails", details);
            return card;
        });
    }
}
