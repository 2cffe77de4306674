package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubState;

import java.util.List;

/**
 * The push registration endpoint (the app's MsgPushLoaderImpl): the logged-in employee's
 * device registers its push client id. Kept in the table "pushClients", one row per employee and
 * clientId; registering again updates that row.
 */
public class MsgPushHandler implements StubHandler {

    @Override
    public void register(Routes routes, StubState state) {
        routes.post("/omp/app/my/v1/msgpush/register", request -> {
            String employeeId = request.employee().getString("employeeId");
            String clientId = request.required("clientId", "clientId不能为空");
            List<JSONObject> clients = state.table("pushClients");
            synchronized (clients) {
                JSONObject row = null;
                for (JSONObject client : clients) {
                    if (employeeId.equals(client.getString("employeeId")) && clientId.equals(client.getString("clientId"))) {
                        row = client;
                    }
                }
                if (row == null) {
                    row = new JSONObject(true);
                    row.put("employeeId", employeeId);
                    row.put("clientId", clientId);
                    clients.add(row);
                }
                for (String key : new String[]{"clientType", "regId", "regType", "brand"}) {
                    row.put(key, request.param(key));
                }
                row.put("registeredAt", state.now());
                return row;
            }
        });
    }
}
