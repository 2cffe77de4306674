// Stand-in for Alibaba Cloud face-verify SDK's ZIMFacade (the SDK's liveness engine and its
// verification servers are not available here). It answers from its input: meta infos describe
// this device; verify runs the SDK's local checks (installed, certifyId given, a front camera, the
// camera permission) and reports their failure with the SDK's reason codes. A face is never
// verified here, so a verify that passes those checks ends as "not verified" (2006, Z5128) and the
// app's server, which issued the certifyId, keeps the final word. The result comes on the main
// thread.
package com.alipay.face.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class ZIMFacade {
    public static final int ZIM_RESPONSE_SUCCESS = 1000;
    public static final int ZIM_RESPONSE_SYSTEM_ERROR = 1001;
    public static final int ZIM_RESPONSE_FAIL = 2006;

    private static boolean installed;

    private final Context context;
    private boolean verifying;

    ZIMFacade(Context context) {
        this.context = context;
    }

    public static void install(Context context) {
        if (context == null) throw new IllegalArgumentException("Z1035: Context为空");
        installed = true;
    }

    /**
     * Does the same as install here, while the SDK's installIPv6 sets up the SDK for IPv6-only
     * networks.
     */
    public static void installIPv6(Context context) {
        install(context);
    }

    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("appName", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                meta.put("appVersion", info.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                meta.put("appVersion", "");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return meta.toString();
    }

    /**
     * useMsgBox and extParams are never read here; in the SDK they shape its on-screen
     * verification flow, for example whether a result dialog is shown.
     */
    public void verify(String certifyId, boolean useMsgBox, HashMap<String, String> extParams, ZIMCallback callback) {
        ZIMResponse response;
        if (!installed) {
            response = new ZIMResponse(ZIM_RESPONSE_SYSTEM_ERROR, "Z1036", "认证之前没有调用 install() 接口完成初始化");
        } else if (context == null) {
            response = new ZIMResponse(ZIM_RESPONSE_SYSTEM_ERROR, "Z1035", "Context为空");
        } else if (certifyId == null || certifyId.isEmpty()) {
            response = new ZIMResponse(ZIM_RESPONSE_SYSTEM_ERROR, "Z1037", "CertifyId为null或长度为0");
        } else if (verifying) {
            response = new ZIMResponse(ZIM_RESPONSE_SYSTEM_ERROR, "Z1024", "SDK认证流程正在进行中");
        } else if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            response = new ZIMResponse(ZIM_RESPONSE_SYSTEM_ERROR, "Z1018", "无前置摄像头");
        } else if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            response = new ZIMResponse(ZIM_RESPONSE_SYSTEM_ERROR, "Z1019", "摄像头权限未赋予");
        } else {
            response = new ZIMResponse(ZIM_RESPONSE_FAIL, "Z5128", "刷脸失败，认证未通过");
        }
        if (callback == null) return;
        verifying = true;
        ZIMResponse result = response;
        new Handler(Looper.getMainLooper()).post(() -> {
            verifying = false;
            callback.response(result);
        });
    }
}
