package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubRequest;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubState;

import java.util.List;

/**
 * The system endpoints (the app's SystemLoader): the server's clock, the app settings
 * (the privacy policy's current version), the behaviour reports the app submits, which are
 * kept in the table "reports", and the newest release of the app (table "appVersions").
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
        routes.post("/omp/basicdata/app/v1/getOmpVersionUpGrade", request -> latestRelease(request, state));
    }

    /**
     * The newest release (highest versionNoBuild) of the asked versionType in the table
     * "appVersions"; its apkPath becomes a download address on this server.
     */
    private static JSONObject latestRelease(StubRequest request, StubState state) throws StubError {
        String versionType = request.required("versionType", "versionType不能为空");
        JSONObject latest = null;
        List<JSONObject> releases = state.table("appVersions");
        synchronized (releases) {
            for (JSONObject release : releases) {
                if (versionType.equals(release.getString("versionType"))
                        && (latest == null || release.getLongValue("versionNoBuild") > latest.getLongValue("versionNoBuild"))) {
                    latest = release;
                }
            }
        }
        if (latest == null) {
            throw new StubError(StubError.BAD_REQUEST, "暂无版本信息");
        }
        JSONObject data = new JSONObject(true);
        data.putAll(latest);
        data.remove("apkPath");
        data.put("apkUrl", "http://" + request.header("Host") + latest.getString("apkPath"));
        return data;
    }
}
