/*
 * Launch screen that either routes to the home tab or runs a first-run privacy agreement flow.
 * afterInit builds the presenter and starts routing, and the presenter answers through the
 * SplashView callbacks onFirstOpen, showProtocolDialog and navigateToMain. The tip dialog's
 * confirm leads to saveAgreementAndInit, which records agreement through SpUtils, initializes
 * UMConfigure and continues. Its cancel opens a second dialog that either exits the app or reopens
 * the tip. A duplicate launcher start into an existing task finishes without creating a presenter.
 */
package com.elsazo.omp.modules.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.omp.base.BaseViewActivity;
import com.elsazo.omp.base.AppConfig;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.base.utils.AppInfoUtils;
import com.elsazo.omp.base.utils.ResourceUtils;
import com.elsazo.omp.modules.dialog.ProtocolTipDialog;
import com.elsazo.omp.modules.dialog.CommonDialog2;
import com.elsazo.omp.modules.router.RouteDispatcher;
import com.elsazo.omp.modules.router.RouteTable;
import com.elsazo.omp.modules.splash.contact.SplashPresenter;
import com.elsazo.omp.modules.splash.contact.SplashPresenterImpl;
import com.elsazo.omp.modules.splash.contact.SplashView;
import com.umeng.commonsdk.UMConfigure;

public class SplashActivity extends BaseViewActivity implements SplashView {

    /**
     * Preference keys written in saveAgreementAndInit: after agreement, first-open becomes false,
     * protocol-confirm true and update-privacy false.
     */
    public static final String KEY_FIRST_OPEN = "key_first_open";
    public static final String KEY_PROTOCOL_CONFIRM = "key_protocol_confirm";
    public static final String KEY_UPDATE_PRIVACY = "key_update_privacy";

    public SplashPresenter presenter;
    public ImageView splashImage;

    public static void exitApp() {
        ActivityStack.INSTANCE.finishAll();
    }

    /**
     * Set in onCreate for a duplicate launch; afterInit and onCreate check it to skip presenter
     * setup and finish.
     */
    public boolean isRedirecting = false;

    @Override
    public boolean isDarkStatusBar() {
        return false;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // A non-Activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK for startActivity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void afterInit() {
        if (isRedirecting) {
            return;
        }

        presenter = new SplashPresenterImpl();
        // The view is attached before routeAfterSplash so callbacks triggered by routing can reach
        // this activity.
        presenter.attachView(this);
        presenter.routeAfterSplash();
    }

    @Override
    public boolean shouldShowWaterMark() {
        return false;
    }

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return com.elsazo.omp.R.layout.activity_splash;
    }

    @Override
    public String getPageName() {
        return "SplashPage";
    }

    @Override
    public void onFirstOpen() {
        // postOnUiThread moves dialog creation onto the UI thread, where fragment transactions
        // must run.
        postOnUiThread(this::onFirstAgree);
    }

    @Override
    public void navigateToMain() {
        postOnUiThreadDelayed(this::goHome, 500L);
    }

    public final void onFirstAgree() {
        // The first-open path uses isConfirm true, so agreeing later goes straight to goHome.
        showProtocolTipDialog(true);
    }

    public final void showSecondConfirm(boolean isConfirm) {
        showSecondConfirmDialog(isConfirm);
    }

    public final void saveAgreementAndInit(boolean isConfirm) {
        SpUtils.getInstance().putBoolean(KEY_FIRST_OPEN, false);
        SpUtils.getInstance().putBoolean(KEY_PROTOCOL_CONFIRM, true);
        SpUtils.getInstance().putBoolean(KEY_UPDATE_PRIVACY, false);
        // 同意隐私后再调用初始化sdk
        UMConfigure.init(getApplicationContext(), AppConfig.getInstance().getUmengKey(),
                AppInfoUtils.getChannelName(), UMConfigure.DEVICE_TYPE_PHONE, "");
        // With isConfirm true the flow goes straight home; with false, routeAfterSplash runs again
        // so the presenter picks the next step.
        if (isConfirm) {
            goHome();
        } else {
            presenter.routeAfterSplash();
        }
    }

    public final void showProtocolRefused() {
        showProtocolTipDialog(false);
    }

    public final void showProtocolTip(boolean isConfirm) {
        showProtocolTipDialog(isConfirm);
    }

    /**
     * 第一次提示弹窗
     */
    public final void showProtocolTipDialog(boolean isConfirm) {
        ProtocolTipDialog protocolTipDialog = new ProtocolTipDialog(isConfirm);
        // Both listeners carry isConfirm through, so the later branch in saveAgreementAndInit
        // matches how this dialog was opened.
        protocolTipDialog.setCancelListener(() -> showSecondConfirm(isConfirm));
        protocolTipDialog.setConfirmListener(() -> saveAgreementAndInit(isConfirm));
        // showAllowingStateLoss lets the dialog appear even if the activity state has already been
        // saved.
        protocolTipDialog.showAllowingStateLoss(getSupportFragmentManager(), "protocol_tip_dialog");
    }

    /**
     * 二次确认提示弹窗
     */
    public final void showSecondConfirmDialog(boolean isConfirm) {
        CommonDialog2 disagreeDialog = new CommonDialog2();
        // The message fills private_protocol_tip with the app name; the second button reopens the
        // tip dialog with the same isConfirm, looping until the user agrees or exits.
        disagreeDialog.setupDialog("温馨提示",
                String.format(ResourceUtils.getString(com.elsazo.omp.R.string.private_protocol_tip), ResourceUtils.getString(com.elsazo.omp.R.string.app_name)),
                "不同意并退出", "去同意", SplashActivity::exitApp, () -> showProtocolTip(isConfirm));
        // Turning off cancel leaves the two buttons as the only way to close this dialog.
        disagreeDialog.setCancelable(false);
        disagreeDialog.showAllowingStateLoss(getSupportFragmentManager(), "second_confirm_protocol");
    }

    public final void goHome() {
        RouteDispatcher.route(RouteTable.toSchemeUrl("/home/tab"));
        // Finishing removes the splash from the back stack, so going back from home does not
        // return here.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A launcher MAIN intent on an activity that is not its task's root means the app is
        // already running; the launch is flagged so the running task is shown instead of repeating
        // the splash flow.
        if (!isTaskRoot()) {
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
                isRedirecting = true;
            }
        }
        // The flag is set before super.onCreate so anything the base class runs during creation
        // already sees it.
        super.onCreate(savedInstanceState);
        if (isRedirecting) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showProtocolDialog() {
        // Shows the tip in its refused form, with isConfirm false, so agreeing goes through
        // routeAfterSplash rather than straight home.
        postOnUiThread(this::showProtocolRefused);
    }
}
