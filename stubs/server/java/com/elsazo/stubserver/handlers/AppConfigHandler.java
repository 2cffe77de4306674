/*
 * Registers four work-tab endpoints over three tables. Workbench cards are returned as they are
 * stored, and the applications the employee may use are grouped by group name in table order. The
 * common-tools list is saved per employee and read back both on its own and inside a card. Every
 * endpoint needs a valid Access-Token because each one calls employee(). allowed is checked both
 * when saving and when reading, so a tool whose permission no longer matches drops out of later
 * reads.
 */
package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubRequest;
import com.elsazo.stubserver.StubState;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The work tab's endpoints (the app's AppConfigLoaderImpl): the workbench cards (table
 * "workbenchCards"), the applications the employee may use grouped as on the settings page
 * (table "applications"), the employee's common tools (table "commonApps": employeeId and the
 * ordered applicationIds) with saving them, and the common-tools card built from them.
 */
public class AppConfigHandler implements StubHandler {

    @Override
    public void register(Routes routes, StubState state) {
        routes.post("/omp/app/base/tab/v2/workbenchTab", request -> {
            // Called only for its 401 refusal; the cards are the same for every employee.
            request.employee();
            JSONArray cards = new JSONArray();
            List<JSONObject> rows = state.table("workbenchCards");
            // Walks the table under its lock, as StubState asks of handlers reading a table.
            synchronized (rows) {
                for (JSONObject row : rows) {
                    cards.add(row.clone());
                }
            }
            return cards;
        });
        routes.get("/omp/app/appConfig/v1/getEmployeeApps", request -> {
            String permission = request.employee().getString("permission");
            // A LinkedHashMap keeps the groups in the order their first allowed application
            // appears in the table.
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            List<JSONObject> rows = state.table("applications");
            synchronized (rows) {
                for (JSONObject row : rows) {
                    if (!allowed(row, permission)) {
                        continue;
                    }
                    String name = row.getString("applicationGroupName");
                    JSONObject group = groups.computeIfAbsent(name, key -> {
                        JSONObject created = new JSONObject(true);
                        // The mapping function runs before the new entry is added, so
                        // groups.size() + 1 numbers the groups from 1: the first name seen becomes
                        // group-1 with sort "1", the next group-2 with sort "2". The ids therefore
                        // depend on which applications the employee may see.
                        created.put("applicationGroupId", "group-" + (groups.size() + 1));
                        created.put("applicationGroupName", key);
                        created.put("sort", String.valueOf(groups.size() + 1));
                        created.put("applicationVos", new JSONArray());
                        return created;
                    });
                    group.getJSONArray("applicationVos").add(application(row));
                }
            }
            return new JSONArray(new java.util.ArrayList<>(groups.values()));
        });
        routes.get("/omp/app/appConfig/v1/getEmployeeCommonApps", request -> commonApps(request, state));
        routes.post("/omp/app/appConfig/v1/saveEmployeeCommonApps", request -> {
            JSONObject employee = request.employee();
            JSONArray ids = request.json().getJSONArray("applicationIds");
            // Only a missing list is refused; an empty list is accepted and clears the employee's
            // tools.
            if (ids == null) {
                throw new StubError(StubError.BAD_REQUEST, "applicationIds不能为空");
            }
            JSONArray kept = new JSONArray();
            // Any unknown or disallowed id refuses the whole save before the table changes.
            // Repeats are dropped and each id keeps its first place, so [a,b,a] is saved as [a,b].
            for (Object id : ids) {
                // find compares values as text, so the id 3 matches an applicationId of "3", while
                // kept stores the id as it was sent.
                JSONObject app = state.find("applications", "applicationId", id);
                if (app == null || !allowed(app, employee.getString("permission"))) {
                    throw new StubError(StubError.BAD_REQUEST, "应用不存在或无权限");
                }
                if (!kept.contains(id)) {
                    kept.add(id);
                }
            }
            List<JSONObject> rows = state.table("commonApps");
            synchronized (rows) {
                // Removing and adding happen under one lock, so a save replaces the employee's
                // earlier rows instead of adding a second one.
                rows.removeIf(row -> employee.getString("employeeId").equals(row.getString("employeeId")));
                JSONObject row = new JSONObject(true);
                row.put("employeeId", employee.getString("employeeId"));
                row.put("applicationIds", kept);
                rows.add(row);
            }
            return new JSONObject();
        });
        routes.post("/omp/app/appConfig/v1/commonAppCard", request -> {
            // cardId may come from the JSON body or the query string.
            String cardId = request.required("cardId", "cardId不能为空");
            JSONObject row = state.find("workbenchCards", "cardId", cardId);
            if (row == null) {
                throw new StubError(StubError.BAD_REQUEST, "卡片不存在");
            }
            // tabDataStructureDetails is set on the copy, replacing any value the stored row had
            // for it.
            JSONObject card = (JSONObject) row.clone();
            JSONArray details = new JSONArray();
            for (Object app : commonApps(request, state)) {
                JSONObject application = (JSONObject) app;
                JSONObject detail = new JSONObject(true);
                // one grid, titled with the card's name: the app groups cells by categoryId
                detail.put("categoryId", row.getString("cardId"));
                detail.put("categoryName", row.getString("cardTitle"));
                detail.put("content", application.getString("applicationName"));
                detail.put("subContent", application.getString("applicationIcon"));
                detail.put("jump", application.getString("applicationUrl"));
                detail.put("isAuth", application.getIntValue("isAuth"));
                detail.put("isNeedLocation", application.getIntValue("needLocation"));
                detail.put("isReportBehavior", application.getIntValue("reportBehavior"));
                details.add(detail);
            }
            card.put("tabDataStructureDetails", details);
            return card;
        });
    }

    /** The employee's common tools in the saved order; ones no longer allowed are left out. */
    private static JSONArray commonApps(StubRequest request, StubState state) throws StubError {
        JSONObject employee = request.employee();
        JSONObject saved = state.find("commonApps", "employeeId", employee.getString("employeeId"));
        JSONArray apps = new JSONArray();
        if (saved != null) {
            for (Object id : saved.getJSONArray("applicationIds")) {
                JSONObject app = state.find("applications", "applicationId", id);
                if (app != null && allowed(app, employee.getString("permission"))) {
                    apps.add(application(app));
                }
            }
        }
        return apps;
    }

    private static boolean allowed(JSONObject app, String permission) {
        JSONArray permissions = app.getJSONArray("permissions");
        // Example: permissions ["admin","staff"] allows "staff"; a missing array allows everyone,
        // even an employee without a permission, and an empty array allows no one.
        return permissions == null || permissions.contains(permission);
    }

    /**
     * Builds the application shape the client reads. A field missing from the row is put as null,
     * which WriteMapNullValue keeps in the answer, and needLocation and reportBehavior are renamed
     * to isNeedLocation and isReportBehavior.
     */
    private static JSONObject application(JSONObject row) {
        JSONObject app = new JSONObject(true);
        for (String key : new String[]{"applicationId", "applicationName", "applicationIcon", "applicationUrl",
                "applicationGroupName", "isAuth", "eventId"}) {
            app.put(key, row.get(key));
        }
        app.put("isNeedLocation", row.get("needLocation"));
        app.put("isReportBehavior", row.get("reportBehavior"));
        return app;
    }
}
