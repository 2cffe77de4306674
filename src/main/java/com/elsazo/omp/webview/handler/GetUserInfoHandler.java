/*
 * Answers getUserInfo with the user's profile, access token, cached location and app version. A
 * logged-in user is answered at once. Otherwise a login is started from the top activity with
 * source "H5", and the answer is sent only after that login succeeds. On failure, a toast is shown
 * and the top activity is finished if it is a WebViewActivity. No answer reaches the page in that
 * case, nor when there is no top activity.
 */
package com.elsazo.omp.webview.handler;

import android.app.Activity;

import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.base.utils.AppInfoUtils;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.modules.common.model.UserInfo;
import com.elsazo.omp.modules.location.location.Location;
import com.elsazo.omp.modules.location.location.LocationService;
import com.elsazo.omp.webview.WebViewActivity;
import com.elsazo.omp.webview.handler.base.BaseHandler;
import com.elsazo.service.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

@JsHandler(name = "getUserInfo")
public class GetUserInfoHandler extends BaseHandler {
    private void callBackUserInfo(JsCallback callback) {
        AccountService accountService = ServiceLocator.getService(AccountService.class);
        LocationService locationService = ServiceLocator.getService(LocationService.class);

        // Reads the last cached position instead of starting a new fix, so the coordinates reflect
        // the most recent location the service stored.
        Location location = locationService.getCacheLocation();

        UserInfo userInfo = accountService.getUserInfo();
        Map<String, Object> userInfoData = new HashMap<>();
        userInfoData.put("userId", userInfo.getEmployeeId());
        userInfoData.put("nickName", userInfo.getEmployeeName());
        userInfoData.put("organizationId", userInfo.getOrganizationId());
        userInfoData.put("organizationLevelName", userInfo.getOrganizationLevelName());
        userInfoData.put("functionalTypeId", userInfo.getFunctionalTypeId());
        userInfoData.put("queryType", userInfo.getQueryType());
        userInfoData.put("employeeType", userInfo.getEmployeeType());

        userInfoData.put("isPrincipal", userInfo.isPrincipal());
        userInfoData.put("permission", userInfo.getPermission());


        // The session token is sent to the page along with the profile fields.
        userInfoData.put("accessToken", accountService.getToken());
        userInfoData.put("longitude", location.getLongitude());
        userInfoData.put("latitude", location.getLatitude());
        userInfoData.put("versionName", AppInfoUtils.getVersionName());
        userInfoData.put("versionBuild", AppInfoUtils.getVersionCode());
        callback.respond(JsResponse.generateResponseString(userInfoData));
    }


    @Override
    public void handler(BridgeHost bridgeHost, String s, JsCallback jsCallback) {
        AccountService accountService = ServiceLocator.getService(AccountService.class);
        if (accountService.isLogin()) {
            callBackUserInfo(jsCallback);
        } else {
            Activity topActivity = ActivityStack.INSTANCE.getTopActivity();
            if (topActivity != null) {
                // The listener captures jsCallback, so the reply reaches the page that asked once
                // login completes.
                accountService.login(topActivity, "H5", new AccountService.LoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        callBackUserInfo(jsCallback);
                    }

                    @Override
                    public void onLoginFailed() {
                        ToastUtils.showToast("您取消了登录");
                        // topActivity is the one captured when login began, and it is finished
                        // only if it is the web view screen.
                        Activity ac = topActivity;
                        if (ac instanceof WebViewActivity) {
                            ((WebViewActivity) ac).finish();
                        }
                    }
                });
            }
        }
    }
}
