/*
 * Answers getLocation with the device position. handler first checks the fine-location permission.
 * When it is missing, a rationale dialog is shown: its cancel action answers code 11, and its
 * confirm action continues into handle. handle requests the permission in the top activity and
 * requires an active network. It then starts a location request whose result is sent back when it
 * arrives.
 */
package com.elsazo.omp.webview.handler;

import android.Manifest;

import com.alibaba.fastjson.JSON;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.omp.base.permission.PermissionUtils;
import com.elsazo.omp.base.utils.NetworkUtils;
import com.elsazo.omp.modules.dialog.RequestLocationDialog;
import com.elsazo.omp.modules.location.location.Location;
import com.elsazo.omp.modules.location.location.LocationService;
import com.elsazo.omp.webview.handler.base.BaseHandler;
import com.elsazo.service.ServiceLocator;

@JsHandler(name = "getLocation")
public class GetLocationHandler extends BaseHandler {
    private void handle(String data, JsCallback callback) {
        JSON.parseObject(data);
        Location location = new Location();

        LocationService lSrv = ServiceLocator.getService(LocationService.class);
        // If the callback reports another permission name, or a grant that is not for
        // ACCESS_FINE_LOCATION, the code takes the else branch and answers code 11.
        PermissionUtils.requestPermissionInTopActivity(Manifest.permission.ACCESS_FINE_LOCATION, permission -> {
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name) && permission.granted) {
                boolean locOK = NetworkUtils.getInstance().isActiveNetworkConnected();
                if (!locOK) {
                    // Code 12 is sent when there is no active network connection, and the location
                    // service is not started.
                    location.setCode(12);
                    callback.respond(JsResponse.generateResponseString(location));
                    return;
                }
                // The reply comes asynchronously from the service's listener, after this method
                // has returned.
                lSrv.startLocation(loc -> callback.respond(JsResponse.generateResponseString(loc)));
            } else {
                // permission denied
                location.setCode(11);
                callback.respond(JsResponse.generateResponseString(location));
            }
        });
    }

    @Override
    public void handler(BridgeHost bridgeHost, String s, JsCallback jsCallback) {
        // This Location is used only to carry code 11 back on the dialog's cancel path.
        Location location = new Location();

        if (!PermissionUtils.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            RequestLocationDialog.showIfNeeded("申请位置权限", "以用于向您提供自动签到、预估行程距离、标记当前位置等功能",
                    "取消", "确定",
                    () -> {
                        location.setCode(11);
                        jsCallback.respond(JsResponse.generateResponseString(location));
                    },
                    () -> handle(s, jsCallback),
                    false);
            return;
        }
        handle(s, jsCallback);

    }
}
