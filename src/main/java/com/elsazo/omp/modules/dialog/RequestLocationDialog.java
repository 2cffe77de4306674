/*
 * Shows the location prompt only while the static flag is unset. Later calls skip the dialog, show
 * a toast if asked, and report straight to cancelListener. Otherwise the texts and listeners go to
 * setupDialog, and the dialog is shown on the top activity's fragment manager.
 */
package com.elsazo.omp.modules.dialog;

import android.app.Activity;

import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.omp.base.BaseActivity;
import com.elsazo.omp.base.activity.ActivityStack;

/**
 * 展示请求位置信息的弹框
 */
public class RequestLocationDialog extends CommonDialog2 {

    public static boolean shown;

    public static void showIfNeeded(String title, String content, String cancelText, String confirmText,
                                    CommonDialog.OnCancelListener cancelListener, CommonDialog.OnConfirmListener confirmListener, boolean showToast) {

        if (shown) {
            if (showToast) {
                ToastUtils.showToast("位置信息获取失败，自动签到等部分功能无法使用，请在手机的系统/应用设置中开启");
            }
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            return;
        }

        // Set before showing, so a second call that arrives while this dialog is still up takes
        // the early-return path.
        shown = true;

        RequestLocationDialog dialog = new RequestLocationDialog();

        Activity context = ActivityStack.INSTANCE.getTopActivity();
        dialog.setupDialog(title, content, cancelText, confirmText, cancelListener, confirmListener);
        // The top activity must be a BaseActivity, since it is cast to one to reach
        // getSupportFragmentManager.
        dialog.show(((BaseActivity) context).getSupportFragmentManager(), "show_request_location_dialog");
    }
}
