/*
 * Connects the push SDK to the app's message model. parseMessage turns a transmitted payload into
 * an MxMessage, shouldCache picks which messages are stored, and reportClick tells the push
 * service that a task's notification was tapped.
 */
package com.elsazo.omp.modules.push.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.modules.message.MessageTypes;
import com.elsazo.omp.modules.push.annotation.PushTargetEnum;
import com.elsazo.omp.modules.push.model.MxMessage;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

public final class PushUtils {

    /** Getui's feedback action id for "message clicked". */
    private static final int ACTION_CLICK = 90002;

    private PushUtils() {
    }

    /**
     * The payload is the message body as JSON with its type under msgType; anything else gives null.
     */
    public static MxMessage parseMessage(GTTransmitMessage message) {
        if (message == null || message.getPayload() == null) {
            return null;
        }
        // The bytes are decoded as UTF-8, and that same string is later stored as data, so the
        // body is kept exactly as received.
        String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
        JSONObject body;
        try {
            body = JSON.parseObject(payload);
        } catch (JSONException e) {
            return null;
        }
        // A null parse result is treated the same as malformed JSON.
        if (body == null) {
            return null;
        }
        MxMessage mxMessage = new MxMessage();
        mxMessage.setPayloadId(message.getPayloadId());
        mxMessage.setMessageId(message.getMessageId());
        mxMessage.setPushTaskId(message.getTaskId());
        // getIntValue gives 0 when msgType is missing, so such a message gets type 0 instead of
        // failing.
        mxMessage.setMessageType(body.getIntValue("msgType"));
        mxMessage.setData(payload);
        // Every message parsed here is marked with the Getui brand as its source.
        mxMessage.setSource(PushTargetEnum.GETUI.brand);
        return mxMessage;
    }

    /** Sync (validity) messages are the ones kept in the local store. */
    public static boolean shouldCache(MxMessage message) {
        return message.getMessageType() == MessageTypes.TYPE_SYNC;
    }

    /** Reports the tap of the push task to Getui; only the task id is known here. */
    public static void reportClick(String pushTaskId) {
        // The application context is used, so this can be called from any component. The messageId
        // argument is passed as null.
        PushManager.getInstance().sendFeedbackMessage(AppContext.application, pushTaskId, null, ACTION_CLICK);
    }
}
