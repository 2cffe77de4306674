/*
 * Shows a poster dialog over the current activity, built from the "shop", "activity" and "amount"
 * fields of the payload. handler only parses the payload and requires a non-empty shop.
 * showPosterDialog then silently drops the request unless all of these hold: a top activity
 * exists, it is resumed when it is a BaseActivity, the app is in the foreground, and the activity
 * is an AppCompatActivity whose fragment manager can host the dialog. No response is ever sent
 * back to the page.
 */
package com.elsazo.omp.webview.handler;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.omp.base.BaseActivity;
import com.elsazo.omp.base.activity.ActivityLifecycleMonitor;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.modules.dialog.PosterDialog;
import com.elsazo.omp.webview.handler.base.BaseHandler;

@JsHandler(name = "generatePoster")
public class GeneratePosterHandler extends BaseHandler {
    private void showPosterDialog(String shop, String activity, String qrCode) {
        Activity activityLast = ActivityStack.INSTANCE.getTopActivity();
        if (activityLast == null) {
            return;
        }
        // Activities that are not a BaseActivity skip the resumed check and rely only on the
        // foreground check below.
        if (activityLast instanceof BaseActivity) {
            boolean create = ((BaseActivity) activityLast).isResumed();
            if (!create) {
                return;
            }
        }

        boolean isForeground = ActivityLifecycleMonitor.INSTANCE.isForeground();
        if (!isForeground) {
            return;
        }
        // Any other activity type fails this check and the dialog is not shown.
        if (activityLast instanceof AppCompatActivity) {
            PosterDialog.Companion.newInstance(shop, activity, qrCode)
                    .showDialog(((AppCompatActivity) activityLast).getSupportFragmentManager(), "PosterDialog");
        }
    }

    @Override
    public void handler(BridgeHost bridgeHost, String s, JsCallback jsCallback) {
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = JSON.parseObject(s);
            if (jsonObject != null) {
                String shop = jsonObject.getString("shop");
                String activity = jsonObject.getString("activity");
                String qrCode = jsonObject.getString("amount");
                // activity and qrCode may still be null here, because only shop is required.
                if (!TextUtils.isEmpty(shop)) {
                    showPosterDialog(shop, activity, qrCode);
                }
            }
        }
    }
}
