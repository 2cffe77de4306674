package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubRequest;
import com.elsazo.stubserver.StubState;

import java.util.List;

/**
 * The todo tab's endpoints (the app's BacklogLoaderImpl): the todo cards (table
 * "backlogCards"), the number of the employee's pending todos (table "todos", status "pending")
 * for the tab's badge, and the todo card's rows from its refreshUrl; finishing a todo through
 * the page it jumps to is what changes its status.
 */
public class BacklogHandler implements StubHandler {

    @Override
    public void register(Routes routes, StubState state) {
        routes.post("/omp/app/appConfig/v1/getBacklogNum", request -> {
            JSONObject data = new JSONObject();
            data.put("count", String.valueOf(pending(request, state).size()));
            return data;
        });
        routes.post("/omp/app/base/tab/v2/backlogTab", request -> {
            request.employee();
            JSONArray cards = new JSONArray();
            List<JSONObject> rows = state.table("backlogCards");
            synchronized (rows) {
                for (JSONObject row : rows) {
                    cards.add(row.clone());
                }
            }
            return cards;
        });
        routes.post("/omp/app/backlog/v1/todoCard", request -> {
            String cardId = request.required("cardId", "cardId不能为空");
            JSONObject row = state.find("backlogCards", "cardId", cardId);
            if (row == null) {
                throw new StubError(StubError.BAD_REQUEST, "卡片不存在");
            }
            JSONObject card = (JSONObject) row.clone();
            JSONArray details = new JSONArray();
            for (Object pendingTodo : pending(request, state)) {
                JSONObject todo = (JSONObject) pendingTodo;
                JSONObject detail = new JSONObject(true);
                detail.put("title", todo.getString("title"));
                detail.put("content", todo.getString("content"));
                detail.put("jump", todo.getString("jump"));
                details.add(detail);
            }
            card.put("tabDataStructureDetails", details);
            return card;
        });
    }

    private static JSONArray pending(StubRequest request, StubState state) throws StubError {
        String employeeId = request.employee().getString("employeeId");
        JSONArray pending = new JSONArray();
        List<JSONObject> todos = state.table("todos");
        synchronized (todos) {
            for (JSONObject todo : todos) {
                if (employeeId.equals(todo.getString("employeeId")) && "pending".equals(todo.getString("status"))) {
                    pending.add(todo);
                }
            }
        }
        return pending;
    }
}
