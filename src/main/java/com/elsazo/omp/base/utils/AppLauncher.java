/*
 * Opens a URL on behalf of another app, but only when that app is installed. The install check is
 * whether PackageManager returns a launch intent for the package. If it does, that intent is
 * replaced by an ACTION_VIEW intent for downloadUrl and started from the application context. If
 * the app is missing, a toast can optionally be shown and false is returned.
 */
package com.elsazo.omp.base.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.omp.base.AppContext;

public class AppLauncher {

    public static boolean launchAppOrOpenUrl(String packageName, String downloadUrl, boolean showTip) {
        // Both arguments are required; an empty one returns false before the PackageManager is
        // touched.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(downloadUrl)) {
            return false;
        }
        PackageManager packageManager = AppContext.application.getPackageManager();
        //启动其他APP：验证该包名是否存在
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (null != intent) {
            try {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                // NEW_TASK is needed because startActivity is called on the application context
                // rather than on an activity; without it the start would fail and the catch would
                // return false.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.application.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // The toast tells the user that no client app was found and asks them to install it
            // and retry.
            if (showTip) {
                ToastUtils.showToast("未检测到应用客户端，请安装后重试。");
            }
            return false;
        }
    }

}
