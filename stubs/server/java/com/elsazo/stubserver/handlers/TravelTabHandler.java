package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubState;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The schedule (行程) tab's endpoints (the app's TravelTabLoaderImpl): its cards (table
 * "travelCards") and the trip card's schedule: the employee's travel plans of the day (table
 * "travelPlans": employeeId, optional planDate yyyy-MM-dd, shopId, signInType) as tasks, each signed
 * in or not by the day's sign-ins (table "signIns").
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
            String start = request.param("startTime");
            String day = start == null || start.length() < 10
                    ? new SimpleDateFormat("yyyy-MM-dd").format(state.now()) : start.substring(0, 10);
            LocalDate date = LocalDate.parse(day);
            Set<String> signed = new HashSet<>();
            for (JSONObject record : CheckInHandler.recordsOf(state, employeeId, date, date)) {
                signed.add(record.getString("travelPlanId"));
            }
            // the day's plans (a plan without planDate is an every-day plan, as the sign-in page
            // reads them), each signed in or still to do by the day's sign-ins
            JSONArray tasks = new JSONArray();
            for (JSONObject plan : new ArrayList<>(state.table("travelPlans"))) {
                String planDate = plan.getString("planDate");
                if (employeeId.equals(plan.getString("employeeId")) && (planDate == null || day.equals(planDate))) {
                    JSONObject shop = state.find("shops", "shopId", plan.getString("shopId"));
                    boolean done = signed.contains(plan.getString("travelPlanId"));
                    JSONObject task = new JSONObject(true);
                    task.put("workType", plan.getString("signInType"));
                    task.put("workTypeName", CheckInHandler.typeName(state, plan.getString("signInType")));
                    task.put("shopCode", shop == null ? null : shop.getString("shopCode"));
                    task.put("shopAddress", shop == null ? null : shop.getString("address"));
                    task.put("status", done ? "1" : "0");
                    task.put("statusName", done ? "已签到" : "待签到");
                    tasks.add(task);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("tasks", tasks);
            return data;
        });
    }
}
