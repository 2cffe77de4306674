package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubState;

import java.util.ArrayList;
import java.util.List;

/**
 * The global search of the app's AppConfigLoaderImpl (searchEmployeeApps): the
 * applications ("applications") the logged-in employee may use whose name or group holds the
 * keyword, one page of them; the seed has no tutorial contents, so that page is always empty.
 */
public class AppSearchHandler implements StubHandler {

    @Override
    public void register(Routes routes, StubState state) {
        routes.post("/omp/app/appConfig/v1/searchEmployeeApps", request -> {
            String permission = request.employee().getString("permission");
            JSONObject body = request.json();
            String keyword = body.getString("searchKeyword") == null ? "" : body.getString("searchKeyword").trim().toLowerCase();
            int page = Math.max(1, body.getIntValue("page"));
            int limit = body.getIntValue("limit") <= 0 ? 20 : body.getIntValue("limit");
            int type = body.getIntValue("searchType");
            List<JSONObject> found = new ArrayList<>();
            List<JSONObject> rows = state.table("applications");
            synchronized (rows) {
                for (JSONObject row : rows) {
                    JSONArray permissions = row.getJSONArray("permissions");
                    if (keyword.isEmpty() || (permissions != null && !permissions.contains(permission))) {
                        continue;
                    }
                    String name = row.getString("applicationName");
                    String group = row.getString("applicationGroupName");
                    if ((name != null && name.toLowerCase().contains(keyword))
                            || (group != null && group.toLowerCase().contains(keyword))) {
                        found.add(row);
                    }
                }
            }
            JSONObject answer = new JSONObject(true);
            if (type == 0 || type == 1) {
                answer.put("applications", page(found, page, limit));
            }
            if (type == 0 || type == 2) {
                answer.put("contents", page(new ArrayList<>(), page, limit));
            }
            return answer;
        });
    }

    private static JSONObject page(List<JSONObject> found, int page, int limit) {
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            JSONObject row = found.get(i);
            JSONObject item = new JSONObject(true);
            item.put("title", row.getString("applicationGroupName"));
            item.put("content", row.getString("applicationName"));
            item.put("subContent", row.getString("applicationIcon"));
            item.put("icon", row.getString("applicationIcon"));
            item.put("jump", row.getString("applicationUrl"));
            item.put("isAuth", row.getIntValue("isAuth"));
            item.put("isNeedLocation", row.getIntValue("needLocation"));
            item.put("isReportBehavior", row.getIntValue("reportBehavior"));
            item.put("categoryId", row.getString("applicationGroupName"));
            item.put("categoryName", row.getString("applicationGroupName"));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("currPage", page);
        data.put("pageSize", limit);
        data.put("totalCount", found.size());
        data.put("totalPage", (found.size() + limit - 1) / limit);
        data.put("list", list);
        return data;
    }
}
