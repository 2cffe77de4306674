package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubRequest;
import com.elsazo.stubserver.StubState;

import java.util.List;
import java.util.UUID;

/**
 * Face collection and face verification (the face endpoints of the app's PunchLoaderImpl).
 * A certifyId is issued for the logged-in employee and the device its meta infos describe, for one
 * purpose (collect or verify) and one use ("faceCertifies"); collecting keeps the employee's face
 * ("employeeFaces"). A device on which another employee's face was collected is refused as a risk
 * device (10206).
 */
public class FaceHandler implements StubHandler {

    static final String COLLECT = "collect";
    static final String VERIFY = "verify";
    static final int RISK_DEVICE = 10206;

    @Override
    public void register(Routes routes, StubState state) {
        routes.post("/omp/app/punch/v1/initFaceVerify", request -> issue(state, request, VERIFY));
        routes.post("/omp/app/punch/v1/initFaceCollect", request -> issue(state, request, COLLECT));

        routes.post("/omp/app/punch/v1/addFaceByAliVerify", request -> {
            String employeeId = request.employee().getString("employeeId");
            String certifyId = request.required("certifyId", "认证ID不能为空");
            JSONObject certify = state.find("faceCertifies", "certifyId", certifyId);
            if (certify != null && COLLECT.equals(certify.getString("purpose"))) {
                List<JSONObject> faces = state.table("employeeFaces");
                synchronized (faces) {
                    for (JSONObject face : faces) {
                        if (certify.getString("device").equals(face.getString("device"))
                                && !employeeId.equals(face.getString("employeeId"))) {
                            throw new StubError(RISK_DEVICE, "该设备存在风险，请更换设备后重试");
                        }
                    }
                }
            }
            if (!useCertify(state, certifyId, employeeId, COLLECT)) {
                throw new StubError(InStoreHandler.CERTIFY_INVALID, "认证已失效，请重新采集");
            }
            List<JSONObject> faces = state.table("employeeFaces");
            synchronized (faces) {
                JSONObject face = faceOf(state, employeeId);
                if (face == null) {
                    face = new JSONObject(true);
                    face.put("employeeId", employeeId);
                    faces.add(face);
                }
                face.put("device", certify.getString("device"));
                face.put("certifyId", certifyId);
                face.put("collectTime", state.now());
            }
            return new JSONObject();
        });

        routes.get("/omp/app/franchisees/employeeFace/v1/getFaceInfo", request -> {
            JSONObject face = faceOf(state, request.employee().getString("employeeId"));
            JSONObject data = new JSONObject(true);
            if (face != null) {
                data.put("faceImage", face.getString("faceImage"));
                data.put("collectTime", face.getLongValue("collectTime"));
            }
            return data;
        });
    }

    private static Object issue(StubState state, StubRequest request, String purpose) throws StubError {
        String employeeId = request.employee().getString("employeeId");
        if (!employeeId.equals(request.param("employeeId"))) {
            throw new StubError(StubError.BAD_REQUEST, "员工信息不匹配");
        }
        JSONObject meta;
        try {
            meta = JSON.parseObject(request.required("metaInfo", "设备信息不能为空"));
        } catch (JSONException e) {
            meta = null;
        }
        if (meta == null || meta.getString("deviceType") == null) {
            throw new StubError(StubError.BAD_REQUEST, "设备信息无效");
        }
        JSONObject certify = new JSONObject(true);
        certify.put("certifyId", UUID.randomUUID().toString().replace("-", ""));
        certify.put("employeeId", employeeId);
        certify.put("purpose", purpose);
        certify.put("device", meta.getString("deviceModel") + "/" + meta.getString("appName"));
        certify.put("used", false);
        state.table("faceCertifies").add(certify);
        JSONObject data = new JSONObject(true);
        data.put("CertifyId", certify.getString("certifyId"));
        return data;
    }

    /** The employee's collected face, or null. */
    static JSONObject faceOf(StubState state, String employeeId) {
        return state.find("employeeFaces", "employeeId", employeeId);
    }

    /** Marks an unused certifyId issued to the employee for the purpose as used; false if there is none. */
    static boolean useCertify(StubState state, String certifyId, String employeeId, String purpose) {
        JSONObject certify = state.find("faceCertifies", "certifyId", certifyId);
        if (certify == null || certify.getBooleanValue("used") || !employeeId.equals(certify.getString("employeeId"))
                || !purpose.equals(certify.getString("purpose"))) {
            return false;
        }
        certify.put("used", true);
        return true;
    }
}
