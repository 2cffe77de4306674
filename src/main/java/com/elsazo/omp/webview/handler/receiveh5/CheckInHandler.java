/*
 * Reacts to a check-in reported by the page by marking the work and home tab routes in
 * RefreshPageHandler, so checkNeedRefresh reports true once for each. The bridge path passes
 * false, so it never touches the top activity and sends no response. notifyCheckIn(true) also
 * posts a task to ThreadPoolHelper that calls onAction() on the top activity, if that activity
 * implements ActionListener.
 */
package com.elsazo.omp.webview.handler.receiveh5;

import android.app.Activity;

import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsBridgeHandler;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.modules.checkin.service.ActionListener;
import com.elsazo.omp.modules.router.RouteTable;
import com.elsazo.omp.webview.handler.base.BaseHandler;
import com.elsazo.threadpool.ThreadPoolHelper;

@JsBridgeHandler(name = "checkIn")
public class CheckInHandler extends BaseHandler {

    @Override
    public void handler(BridgeHost host, String data, JsCallback callback) {
        notifyCheckIn(false);
    }

    public static void notifyCheckIn(boolean notifyActivity) {
        // 标记签到以后，刷新页面
        RefreshPageHandler.registeredRefreshPage(RouteTable.toSchemeUrl("/work/tab"));
        RefreshPageHandler.registeredRefreshPage(RouteTable.toSchemeUrl("/home/tab"));
        if (notifyActivity) {
            ThreadPoolHelper.getInstance().post(new SafeRunnable() {
                @Override
                public void doWork() throws Exception {
                    Activity activity = ActivityStack.INSTANCE.getTopActivity();
                    if (activity instanceof ActionListener) {
                        ((ActionListener) activity).onAction();
                    }
                }
            });
        }
    }
}
