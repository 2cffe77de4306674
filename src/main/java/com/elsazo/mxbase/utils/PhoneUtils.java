/*
 * Opens the dialer with a number filled in; on a device with no phone radio it copies the number
 * to the clipboard and shows a toast instead.
 */
package com.elsazo.mxbase.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elsazo.mxbase.activity.ActivityStack;

public class PhoneUtils {

    public static void dialOrCopy(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        if (ScreenUtils.isNoPhoneType()) {
            ClipboardUtils.copy(phoneNumber);
            ToastUtils.showToast("联系方式已经拷贝到剪贴版");
        } else {
            // ACTION_DIAL only fills in the dialer, so the user still has to place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNumber);
            intent.setData(data);
            Activity activity = ActivityStack.instance.getTopActivity();
            activity.startActivity(intent);
        }
    }
}
