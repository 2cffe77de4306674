/*
 * Sends analytics events to Umeng through MobclickAgent. sendEvent checks the event name, fills in
 * the user id and, when the context implements TrackPageInfo, the page fields; it then merges the
 * static common device parameters into the map and posts it. trackErrorCollect and
 * trackInfoCollect wrap a text payload in an error or info event, using the top activity as
 * context.
 */
package com.elsazo.omp.modules.track;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elsazo.mxbase.utils.LogUtil;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.omp.base.AppConfig;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.base.utils.AppInfoUtils;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.modules.track.builder.TrackEventBuilder2;
import com.elsazo.omp.modules.track.builder.TrackParams;
import com.elsazo.service.ServiceLocator;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    /**
     * Filled once when the class loads, and its entries are added to every event that is sent.
     */
    public static Map<String, Object> commonParams = new HashMap<>();

    static {
        commonParams.put("appVersion", AppInfoUtils.getVersionName());
        commonParams.put("channel", AppInfoUtils.getChannelName());
        commonParams.put("osType", Build.MODEL);
        commonParams.put("osVersion", "Android_" + Build.VERSION.RELEASE);
        commonParams.put("deviceId", AppInfoUtils.getDeviceId());
    }

    /**
     * 问题上报
     *
     * @param params 埋点参数
     */
    public static void trackErrorCollect(String params) {
        // Null or empty text sends nothing.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        // If the top activity implements TrackPageInfo, sendEvent adds its page fields.
        Context context = ActivityStack.INSTANCE.getTopActivity();
        EventTracker.sendEvent(context, new TrackEventBuilder2(TrackEventName.ERROR_COLLECT).setContent(params));
    }

    /**
     * 调试信息上报
     *
     * @param params 埋点参数
     */
    public static void trackInfoCollect(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        Context context = ActivityStack.INSTANCE.getTopActivity();
        EventTracker.sendEvent(context, new TrackEventBuilder2(TrackEventName.INFO_COLLECT).setContent(params));
    }

    public static String getEmployeeId() {
        AccountService accountService = ServiceLocator.getService(AccountService.class);
        return accountService.getUserInfo().getEmployeeId();
    }

    public static void sendEvent(Context context, TrackParams trackParams) {
        // Events without a name are dropped; in a debuggable build a toast reports this.
        if (trackParams == null || TextUtils.isEmpty(trackParams.getTrackName())) {
            // 调试环境下提示埋点异常
            if (AppConfig.getInstance().isDebuggable()) {
                ToastUtils.showToast("埋点异常，请关注");
            }
            return;
        }
        trackParams.setUserId(getEmployeeId());

        if (context instanceof TrackPageInfo) {
            TrackPageInfo pageInfo = (TrackPageInfo) context;
            trackParams.setPage(pageInfo.getPageId());
            trackParams.setPrePage(pageInfo.getPageSource());
            // A page title already set on the params is kept; only a missing one is taken from the
            // page.
            if (TextUtils.isEmpty(trackParams.getPageTitle())) {
                trackParams.setPageTitle(pageInfo.getPageTitle());
            }
        }

        Map<String, Object> extraParams = trackParams.toMap();
        // Common keys overwrite keys of the same name from toMap: a channel set on the params is
        // replaced by the channel read at class load.
        extraParams.putAll(commonParams);
        if (AppConfig.getInstance().isDebuggable()) {
            LogUtil.errorTag("event", JSON.toJSONString(extraParams));
        }
        MobclickAgent.onEventObject(context, trackParams.getTrackName(), extraParams);
    }
}
