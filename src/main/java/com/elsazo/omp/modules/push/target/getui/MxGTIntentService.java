/*
 * Receives callbacks from the Getui push SDK through GTIntentService. Most callbacks only log the
 * SDK object as JSON. The client id callback saves the id through SpUtils under push_client_id and
 * registers it with MessageService, using the GETUI brand and registration type. Transmitted
 * payloads are parsed by PushUtils and passed to MessageService.onReceiveMessage.
 */
package com.elsazo.omp.modules.push.target.getui;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.elsazo.mxbase.utils.LogUtil;
import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.omp.base.AppConfig;
import com.elsazo.omp.modules.push.annotation.PushTargetEnum;
import com.elsazo.omp.modules.push.model.MxMessage;
import com.elsazo.omp.modules.push.service.MessageService;
import com.elsazo.omp.modules.push.util.PushUtils;
import com.elsazo.omp.modules.track.EventTracker;
import com.elsazo.service.ServiceLocator;

public class MxGTIntentService extends GTIntentService {

    public static final String LOG_TAG = "PUSH_LOG";

    public static final String CLIENT_ID_KEY = "push_client_id";

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        LogUtil.debugTag(LOG_TAG, "[GT-PUSH] onNotificationMessageArrived: " + JSON.toJSONString(gtNotificationMessage));

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        LogUtil.debugTag(LOG_TAG, "[GT-PUSH] onNotificationMessageClicked: " + JSON.toJSONString(gtNotificationMessage));
    }

    /**
     * An empty id is reported to EventTracker but still stored and passed on; registerPushClientId
     * then drops it because it returns early on empty input.
     */
    @Override
    public void onReceiveClientId(Context context, String s) {
        LogUtil.infoTag(LOG_TAG, "[GT-PUSH] onReceiveClientId: " + s);
        if (TextUtils.isEmpty(s)) {
            EventTracker.trackErrorCollect("client id is null");
        }
        SpUtils.getInstance().putString(CLIENT_ID_KEY, s);
        ServiceLocator.getService(MessageService.class).registerPushClientId(s, PushTargetEnum.GETUI.brand, PushTargetEnum.GETUI.regType);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        LogUtil.debugTag(LOG_TAG, "[GT-PUSH] onReceiveCommandResult: " + JSON.toJSONString(gtCmdMessage));
    }

    /**
     * Parsing happens first, then the raw payload bytes are logged as a String in the platform
     * default charset. The try keeps a failure in that logging, such as a null payload, from
     * stopping delivery.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        MxMessage message = PushUtils.parseMessage(gtTransmitMessage);
        try {
            LogUtil.infoTag(LOG_TAG,new String(gtTransmitMessage.getPayload()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only non-null parse results are delivered. The full parsed message is logged only in
        // debuggable builds.
        if (message != null) {
            if (AppConfig.getInstance().isDebuggable()) {
                LogUtil.infoTag(LOG_TAG, JSON.toJSONString(message));
            }
            ServiceLocator.getService(MessageService.class).onReceiveMessage(message);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean isOnline) {
        LogUtil.infoTag(LOG_TAG, "[GT-PUSH] onReceiveOnlineState: " + (isOnline ? "" : ""));
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtil.infoTag(LOG_TAG, "[GT-PUSH] onReceiveServicePid: " + pid);
    }
}
