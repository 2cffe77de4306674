/*
 * Drives the whole page setup from onCreate. The content is set first. Then the status bar is
 * styled and overlays are added to the android.R.id.content frame, so they draw above the content.
 * The subclass hooks run last. One main-thread Handler serves every post call and is emptied in
 * onDestroy before the teardown hooks run. onStart and onResume refresh the debug entrance and the
 * watermark text each time the page returns.
 */
package com.elsazo.omp.base;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elsazo.mxbase.utils.ScreenUtils;
import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.modules.widget.watermark.WaterMarkView;
import com.elsazo.service.ServiceLocator;
import com.umeng.analytics.MobclickAgent;

/**
 * The screen template: content from createContentView (a view binding's root) or getLayoutId,
 * then initPresenter, initView, initListener, initData and afterInit in that order;
 * onBeforeDestroy and releasePresenter before the activity goes. Over the content lie the
 * account's watermark and, when switched on, the entrance of the debug panel; the page is
 * recorded under getPageName while it is resumed.
 */
public abstract class BaseViewActivity extends BaseActivity {

    /**
     * Every posted task shares this handler, so one removeCallbacksAndMessages call drops them
     * all.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WaterMarkView waterMarkView;
    private ImageView debugEntranceView;

    /** The name the page is recorded under. */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    public abstract void initView();

    /** A layout resource, used when createContentView gives no view. */
    public int getLayoutId() {
        return 0;
    }

    /** The content view (a binding's root); null means getLayoutId is inflated. */
    public View createContentView() {
        return null;
    }

    public void initPresenter() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public void afterInit() {
    }

    public void onBeforeDestroy() {
    }

    public void releasePresenter() {
    }

    /** Dark status bar icons, for a light page background. */
    public boolean isDarkStatusBar() {
        return true;
    }

    /** Lays the page under a transparent status bar. */
    public boolean useTransparentStatusBar() {
        return false;
    }

    public boolean shouldShowWaterMark() {
        return true;
    }

    /** Read on every start, so changing the switch takes effect when the page comes back. */
    public boolean isDebugPanelEnabled() {
        return SpUtils.getInstance().getBoolean("switch_debug_panel", false);
    }

    public WaterMarkView getWaterMarkView() {
        return waterMarkView;
    }

    /** Runs the task on the main thread after what is queued there now (after this lifecycle step). */
    public void postOnUiThread(Runnable task) {
        handler.post(task);
    }

    /** Runs the task on the main thread after the delay; tasks still waiting are dropped on destroy. */
    public void postOnUiThreadDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A view from createContentView wins over getLayoutId. If neither gives content, no
        // content view is set at all.
        View content = createContentView();
        if (content != null) {
            setContentView(content);
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // This runs after setContentView, so the window and decor view it styles are in place.
        setupStatusBar();
        if (shouldShowWaterMark()) {
            waterMarkView = new WaterMarkView(this);
            ViewGroup root = findViewById(android.R.id.content);
            // Added after the content, so it is the last child of the content frame and draws over
            // the page.
            root.addView(waterMarkView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The presenter comes first so initView and later hooks can use it.
        initPresenter();
        initView();
        initListener();
        initData();
        afterInit();
    }

    private void setupStatusBar() {
        if (useTransparentStatusBar()) {
            // Turning off system-window fitting lets the page draw under the now transparent
            // status bar.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(isDarkStatusBar());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isDebugPanelEnabled()) {
            // The entrance view is created once and then only shown or hidden on later starts.
            if (debugEntranceView == null) {
                debugEntranceView = new ImageView(this);
                debugEntranceView.setId(R.id.debug_entrance);
                debugEntranceView.setImageResource(R.drawable.icon_util);
                debugEntranceView.setOnClickListener(v -> ARouter.getInstance().build("/test/utils").navigation(this));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ScreenUtils.dpToPxInt(44), ScreenUtils.dpToPxInt(44));
                // Places the button 66dp from the right edge, which leaves a 22dp gap beside its
                // 44dp width. For example, a 1080px screen at density 3 gives 1080 - 198 = 882.
                params.leftMargin = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPxInt(66);
                params.topMargin = ScreenUtils.dpToPxInt(120);
                ((ViewGroup) findViewById(android.R.id.content)).addView(debugEntranceView, params);
            }
            debugEntranceView.setVisibility(View.VISIBLE);
        } else if (debugEntranceView != null) {
            debugEntranceView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (waterMarkView != null) {
            // read again on every resume, so a changed account shows when the page comes back
            AccountService accountService = ServiceLocator.getService(AccountService.class);
            if (accountService != null) {
                waterMarkView.setWaterMarkTextIfChanged(accountService.getWaterMarker());
            }
        }
        // This pairs with onPageEnd in onPause, so analytics counts only the time the page is
        // resumed.
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    protected void onDestroy() {
        // Pending tasks are dropped before the teardown hooks run, so none of them runs against a
        // released presenter.
        handler.removeCallbacksAndMessages(null);
        onBeforeDestroy();
        releasePresenter();
        super.onDestroy();
    }
}
