// Stand-in for Getui push SDK (com.igexin.sdk.PushManager): only sendFeedbackMessage, which the app
// uses to report a tapped message. Getui's cloud can't be had: the feedback is handed back to the
// app's own GTIntentService (the one its manifest declares) as the command result the SDK would give.
package com.igexin.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.igexin.sdk.message.FeedbackCmdMessage;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Returns false when nothing could be reported (no task id, or no GTIntentService declared). */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        if (context == null || TextUtils.isEmpty(taskid)) {
            return false;
        }
        Class<? extends GTIntentService> serviceClass = intentServiceOf(context);
        if (serviceClass == null) {
            return false;
        }
        FeedbackCmdMessage feedback = new FeedbackCmdMessage(taskid, messageid, String.valueOf(actionid),
                System.currentTimeMillis());
        context.startService(GTIntentService.deliveryIntent(context, serviceClass,
                PushConsts.THIRDPART_FEEDBACK, feedback));
        return true;
    }

    private static Class<? extends GTIntentService> intentServiceOf(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo service : info.services) {
                Class<?> cls = classOrNull(service.name, context);
                if (cls != null && GTIntentService.class.isAssignableFrom(cls)) {
                    return cls.asSubclass(GTIntentService.class);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return null;
    }

    private static Class<?> classOrNull(String name, Context context) {
        try {
            return Class.forName(name, false, context.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
