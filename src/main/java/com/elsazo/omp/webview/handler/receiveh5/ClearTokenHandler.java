/*
 * Handles a token-clear request from the page. It wipes the stored user info through the
 * AccountService obtained from ServiceLocator, then starts login from the current top activity,
 * tagged with this handler's name. No response is sent to the page.
 */
package com.elsazo.omp.webview.handler.receiveh5;

import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsBridgeHandler;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.webview.handler.base.BaseHandler;
import com.elsazo.service.ServiceLocator;

@JsBridgeHandler(name = "ClearToken")
public class ClearTokenHandler extends BaseHandler {
    @Override
    public void handler(BridgeHost host, String data, JsCallback callback) {
        AccountService accountService = ServiceLocator.getService(AccountService.class);
        accountService.clearUserInfo();
        accountService.login(ActivityStack.INSTANCE.getTopActivity(), "ClearTokenHandler");
    }

}
