/*
 * Launches the system package installer for a downloaded APK path and picks the mechanism by
 * platform level. installApk sends API 26 and up through a check of the install-unknown-apps
 * permission, API 24 and 25 straight to a FileProvider content URI, and older levels to a plain
 * file URI. Every route takes the top activity from ActivityStack, and an install intent is only
 * sent when that activity exists and the file is present.
 */
package com.elsazo.omp.modules.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.modules.dialog.CommonDialog2;

import java.io.File;

public class ApkInstaller {

    public final String filePath;
    /**
     * Request code sent with the settings intent, so the calling activity can recognise that
     * result.
     */
    public static int REQUEST_CODE_INSTALL = 2022;

    public ApkInstaller(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Convenience entry point; each call builds a new instance around the path.
     */
    public static void install(String filePath) {
        new ApkInstaller(filePath).installApk();
    }

    public final void installApk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            installWithPermissionCheck();
        } else if (Build.VERSION.SDK_INT >= 24) {
            installByFileProvider();
        } else {
            installByFileUri();
        }
    }

    public final void installByFileUri() {
        // 通过地址安装，检查文件还存不存在，防止文件丢失导致安装失败
        File file = new File(filePath);
        if (file.exists()) {
            Activity activity = ActivityStack.INSTANCE.getTopActivity();
            if (activity != null) {
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // Starts the installer as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }
    }

    public final void installByFileProvider() {
        File file = new File(this.filePath);
        if (file.exists()) {
            Activity activity = ActivityStack.INSTANCE.getTopActivity();
            if (activity != null) {
                // From API 24 a content URI under the FileProvider authority is needed.
                // getUriForFile throws IllegalArgumentException if the file lies outside the
                // provider's configured paths.
                Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.elsazo.omp.fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Gives the installer temporary read access to the content URI; without it the
                // installer can't open the file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                activity.startActivity(intent);
            }
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void installWithPermissionCheck() {
        Activity activity = ActivityStack.INSTANCE.getTopActivity();
        if (activity == null) return;

        // 8.0 以上版本如果没有授予安装应用权限，提示跳到设置授权界面
        if (activity.getPackageManager() != null && activity.getPackageManager().canRequestPackageInstalls()) {
            installByFileProvider();
        } else if (activity instanceof AppCompatActivity && !activity.isFinishing()) {
            CommonDialog2 dialog = new CommonDialog2();
            dialog.setupDialog("", "安装新版本需要打开安装外部来源应用权限，请在设置中开启", "暂不安装", "去开启",
                    ApkInstaller::noOp,
                    () -> openUnknownSourcesSettings(activity));
            // The dialog can't be cancelled, so the user has to pick one of its two buttons.
            dialog.setCancelable(false);
            dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "install_tip_dialog");
        }
    }

    public static void openUnknownSourcesSettings(Activity activity) {
        // The package: URI opens the toggle for this app instead of the general list.
        Uri selfPackageUri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, selfPackageUri);
        activity.startActivityForResult(intent, REQUEST_CODE_INSTALL);
    }

    /**
     * Empty handler for the prompt's decline button.
     */
    public static void noOp() {}

}
