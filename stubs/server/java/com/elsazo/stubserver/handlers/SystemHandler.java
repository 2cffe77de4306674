package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubState;

import java.util.List;

/**
 * The system endpoints (the app's SystemLoader, loader03): the server's clock, the app settings
 * (the privacy policy's current version) and the behaviour reports the app submits, which are
 * kept in the table "reports".
 */
public class SystemHandler implements StubHandler {

    @Override
    public void register(Routes routes, StubState state) {
        routes.post("/omp/app/system/v1/getSystemTime", request -> {
            JSONObject data = new JSONObject();
            data.put("systemTime", state.now());
            return data;
        });
        routes.post("/omp/basicdata/app/v1/getAppConfig", request -> {
            JSONObject data = new JSONObject(true);
            data.put("privacyVersion", state.find("policies", "type", "privacy").getIntValue("version"));
            data.put("agreementVersion", state.find("policies", "type", "agreement").getIntValue("version"));
            return data;
        });
        routes.post("/omp/app/submitData", request -> {
            JSONObject report = new JSONObject(true);
            report.putAll(request.json());
            report.put("employeeId", request.employee().getString("employeeId"));
            report.put("receivedAt", state.now());
            List<JSONObject> reports = state.table("reports");
            reports.add(report);
            return null;
        });
    }
}
