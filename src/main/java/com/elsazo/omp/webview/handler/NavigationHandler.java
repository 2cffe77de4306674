/*
 * Starts navigation to a point given by the payload. It builds a Location from "address", "lat",
 * "lon" and "shopName", then passes it with the top activity to the location service. Nothing is
 * ever answered to the page, and a null payload or a missing top activity makes the call do
 * nothing.
 */
package com.elsazo.omp.webview.handler;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.modules.location.location.Location;
import com.elsazo.omp.modules.location.location.LocationService;
import com.elsazo.omp.webview.handler.base.BaseHandler;
import com.elsazo.service.ServiceLocator;

@JsHandler(name = "navigation")
public class NavigationHandler extends BaseHandler {
    @Override
    public void handler(BridgeHost bridgeHost, String s, JsCallback jsCallback) {
        JSONObject jsonObject = JSON.parseObject(s);
        Activity activityLast = ActivityStack.INSTANCE.getTopActivity();

        if (jsonObject != null && activityLast != null) {
            Location location = new Location();
            location.setAddress(jsonObject.getString("address"));
            double lat = 0;
            double lon = 0;
            // A missing or non-numeric value makes parseDouble throw. If lat fails, both
            // coordinates stay 0, and the check below rejects them.
            try {
                lat = Double.parseDouble(jsonObject.getString("lat"));
                lon = Double.parseDouble(jsonObject.getString("lon"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only positive coordinates pass. For example, "lat":"-33.9" gives -33.9, which is <=
            // 0, so a toast is shown and navigation is skipped.
            if (lat <= 0 || lon <= 0) {
                ToastUtils.showToast("经纬度地址异常");
                return;
            }
            location.setLatitude(lat);
            location.setLongitude(lon);
            location.setSnippet(jsonObject.getString("shopName"));
            LocationService lSrv = ServiceLocator.getService(LocationService.class);
            lSrv.openNavigation(activityLast, location);
        }
    }
}
