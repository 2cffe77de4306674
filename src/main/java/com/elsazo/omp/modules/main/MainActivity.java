/*
 * Hosts the home screen: a tab bar over a pager of tab fragments that cannot be swiped, and a left
 * drawer that holds the mine page. A presenter created in afterInit loads tab models for the
 * current domestic or overseas mode and returns them through showTabs, which rebuilds the pager
 * adapter. A district change that flips the mode repeats that load. While the user is logged in,
 * each resume checks the privacy version, starts check-in and flushes dialogs queued in
 * MainDialogManager. Refresh, action and activity-result events are passed on to the adapter's
 * fragments.
 */
package com.elsazo.omp.modules.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.log.LogFacade;
import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.omp.R;
import com.elsazo.omp.base.AppConfig;
import com.elsazo.omp.base.BaseActivity;
import com.elsazo.omp.base.BaseViewActivity;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.base.model.ElapsedTimer;
import com.elsazo.omp.base.um.UMLogLogger;
import com.elsazo.omp.base.utils.ResourceUtils;
import com.elsazo.omp.base.utils.RomUtils;
import com.elsazo.omp.base.utils.StatusBarUtils;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.modules.account.district.DistrictManager;
import com.elsazo.omp.modules.account.district.DistrictSelection;
import com.elsazo.omp.modules.checkin.service.ActionListener;
import com.elsazo.omp.modules.checkin.service.CheckInService;
import com.elsazo.omp.modules.dialog.PrivacyVersionDialog;
import com.elsazo.omp.modules.location.location.Location;
import com.elsazo.omp.modules.location.location.LocationService;
import com.elsazo.omp.modules.location.location.LocationServiceImpl;
import com.elsazo.omp.modules.main.common.Refreshable;
import com.elsazo.omp.modules.main.contact.BaseDrawerListener;
import com.elsazo.omp.modules.main.contact.ContactView;
import com.elsazo.omp.modules.main.contact.MainTabPresenter;
import com.elsazo.omp.modules.main.contact.TabListView;
import com.elsazo.omp.modules.main.contact.TabSelectView;
import com.elsazo.omp.modules.main.adapter.HomeTabPagerAdapter;
import com.elsazo.omp.modules.main.dialog.MainDialogManager;
import com.elsazo.omp.modules.main.fragment.contact.ContactListCallback;
import com.elsazo.omp.modules.main.fragment.contact.ContactRefreshListener;
import com.elsazo.omp.modules.main.fragment.mine.MineFragment;
import com.elsazo.omp.modules.update.UpdateService;
import com.elsazo.omp.modules.update.VersionUpdateDialog;
import com.elsazo.omp.modules.update.model.VersionUpdateModel;
import com.elsazo.omp.modules.router.RouteDispatcher;
import com.elsazo.omp.modules.widget.ScrollViewPager;
import com.elsazo.omp.modules.widget.tab.TabActionListener;
import com.elsazo.omp.modules.widget.tab.TabActions;
import com.elsazo.omp.modules.widget.tab.TabModel;
import com.elsazo.omp.modules.widget.tab.TabView;
import com.elsazo.omp.network.LoaderCache;
import com.elsazo.omp.network.base.BaseNetObserver;
import com.elsazo.service.ServiceLocator;
import com.elsazo.threadpool.ThreadPoolHelper;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.util.List;

@Route(path = "/home/index")
public class MainActivity extends BaseViewActivity implements TabListView, ContactListCallback,
        TabActionListener, AccountService.LoginListener,
        UpdateService.UpdateCheckListener,
        ActionListener,
        TabSelectView,
        DistrictManager.DistrictChangeListener,
        DistrictManager.RefreshListener {

    public static final String TAG = "MainActivity";
    /**
     * Intent extra holding a MainTabs index; both readers default to 0, which is TAB_HOME_INDEX.
     */
    public static final String EXTRA_SELECT_TAB = "select_tab";
    /**
     * Preference key for the last privacy version read from the app config, stored as text so that
     * an empty value means none has been seen yet.
     */
    public static final String KEY_PRIVACY_VERSION = "key_privacy_version";

    /**
     * Null until the first setupTabs call, and again while clearOldHomeFragments rebuilds it, so
     * every method that walks its fragments checks for null first.
     */
    public HomeTabPagerAdapter homeAdapter;

    /**
     * Stays -1 until a tab is set. setSelectTab and a tapped tab (onTabSwitched) store a domestic
     * MainTabs index here, and setupTabs stores TAB_OVERSEAS_INDEX in overseas mode.
     */
    public int currentTab = -1;
    /**
     * True when the selected district is not the default one; initData sets it, onDistrictChanged
     * keeps it current, and it decides how setupTabs lays out the pager.
     */
    public boolean overseasMode = false;

    public ContactView contactView;

    public DrawerLayout drawerLayout;

    /**
     * Created on first use and then reused, so the visibility check in showPrivacyDialog can stop
     * a second copy.
     */
    public PrivacyVersionDialog privacyDialog;

    public TabView tabView;

    public ScrollViewPager viewPager;

    /**
     * Resolved when the activity is constructed; onResume uses it to choose between the login flow
     * and the logged-in startup work.
     */
    public AccountService accountService = ServiceLocator.getService(AccountService.class);

    @Override
    public void afterInit() {
        // The presenter needs this view attached before loadData so that it can call showTabs
        // back.
        contactView = new MainTabPresenter();
        contactView.attachView(this);
        contactView.loadData(overseasMode);
    }

    @Override
    public void initData() {
        refreshLocation();
        // Runs after refreshLocation and before afterInit reads the flag, so the first tab load
        // already uses the right mode.
        overseasMode = !DistrictManager.INSTANCE.isDefaultDistrict();
    }

    @Override
    public void onRefresh() {
        if (null == contactView) {
            return;
        }
        contactView.reloadTabsIfPermissionsChanged();
    }

    /**
     * Reloads tabs only when the district change moves between default and non-default; a switch
     * between two non-default districts keeps the current tabs.
     */
    @Override
    public void onDistrictChanged(@NonNull DistrictSelection districtSelection) {
        LogFacade.info(TAG, "大区切换: " + districtSelection);

        // 通过isDefaultDistrict判断是否为海外模式（非默认大区即为海外模式）
        boolean newOverseasMode = !DistrictManager.INSTANCE.isDefaultDistrict();
        if (newOverseasMode != overseasMode) {
            overseasMode = newOverseasMode;
            LogFacade.info(TAG, "模式切换为: " + (overseasMode ? "海外" : "国内"));
            postOnUiThread(() -> {
                loadContactData();
            });
        }
    }

    @Override
    public int getTabCount() {
        return currentTab;
    }

    /**
     * Sets DrawerLayout's private minimum margin to 0 through reflection, then requests a layout
     * so the new width applies. getDeclaredField only searches the exact runtime class, so a
     * DrawerLayout subclass makes the lookup throw; that error is logged and the default margin
     * stays in place.
     */
    public final void resetDrawerMargin() {
        try {
            Field f = drawerLayout.getClass().getDeclaredField("mMinDrawerMargin");
            f.setAccessible(true);
            f.setInt(drawerLayout, 0); // 让 DrawerLayout 允许 Drawer 占满整个宽度
            drawerLayout.requestLayout();
        } catch (Exception e) {
            LogFacade.errorWithThrowable(TAG, "changeDrawerLayout: " + e.getMessage(), e, 1);
        }
    }

    /**
     * Consumes a route saved under the delay_route_path preference: the path is routed and then
     * set back to empty, so it fires once. An empty or missing value does nothing.
     */
    public final void routePendingPath() {
        postOnUiThread(new SafeRunnable() {
            @Override
            public void doWork() {
                String pendingPath = SpUtils.getInstance().getString("delay_route_path", "");
                if (!TextUtils.isEmpty(pendingPath)) {
                    RouteDispatcher.route(pendingPath);
                    SpUtils.getInstance().putString("delay_route_path", "");
                }
            }
        });
    }

    @Override
    public void onNoUpdate() {
    }

    /**
     * Shows the update dialog over whichever activity is on top. If that is this screen, the
     * dialog joins MainDialogManager's queue under the version_update_dialog tag; any other
     * BaseActivity shows it at once with the same tag, which isUpdateDialogShowing later searches
     * for. Activities that are not BaseActivity get no dialog.
     */
    @Override
    public void onUpdateAvailable(VersionUpdateModel newVersionModel) {
        Activity currentActivity = ActivityStack.INSTANCE.getCurrentActivity();
        LogFacade.info(TAG, "[onNewVersion]: " + newVersionModel + " activity: " + currentActivity);

        if (!(currentActivity instanceof BaseActivity)) {
            return;
        }

        // 检查是否已存在更新对话框正在显示
        if (isUpdateDialogShowing(currentActivity)) {
            LogFacade.info(TAG, "已存在更新对话框正在显示，不再重复显示");
            return;
        }

        VersionUpdateDialog dialog = VersionUpdateDialog.Companion.newInstance(newVersionModel, true, null, null);
        if (currentActivity instanceof MainActivity) {
            MainDialogManager.INSTANCE.enqueue(dialog, "version_update_dialog", 3);
        } else {
            dialog.show(((BaseActivity) currentActivity).getSupportFragmentManager(), "version_update_dialog");
        }
    }

    /**
     * The key_update_privacy flag stays true from the moment a newer privacy version is found
     * until the user confirms, so each resume shows the dialog again while it is still pending.
     */
    public final void checkPrivacyVersion() {
        boolean canShowPrivacy = SpUtils.getInstance().getBoolean("key_update_privacy", false);
        LogFacade.info(TAG, "[checkPrivacyVersion]: canShowPrivacy: " + canShowPrivacy);
        if (canShowPrivacy) {
            showPrivacyDialog();
        } else {
            // Location privacy setup runs here only when no privacy confirmation is pending;
            // otherwise onPrivacyConfirmed runs it.
            LocationServiceImpl.initPrivacy();
            LoaderCache.getInstance().getSystemLoader().getAppConfig().subscribe(new BaseNetObserver() {
                @Override
                public void onObjectData(@NonNull JSONObject data) {
                    // The new version is saved every time, but the dialog is raised only if an
                    // older value existed and differs. For example, stored "3" and fetched 4 set
                    // the flag and show the dialog; an empty store on first run just records "4".
                    String newVersion = String.valueOf(data.getInteger("privacyVersion"));
                    String oldVersion = SpUtils.getInstance().getString(KEY_PRIVACY_VERSION, "");
                    LogFacade.info(TAG, "[checkPrivacyVersion]: newVersion: " + newVersion + " oldVersion: " + oldVersion);
                    SpUtils.getInstance().putString(KEY_PRIVACY_VERSION, newVersion);
                    if (!TextUtils.isEmpty(oldVersion) && !newVersion.equals(oldVersion)) {
                        SpUtils.getInstance().putBoolean("key_update_privacy", true);
                        showPrivacyDialog();
                    }
                }
            });
            // Runs as soon as the request has been subscribed, without waiting for the config
            // reply.
            ensurePendingRoute();
        }
    }

    /**
     * Delays the update check by 300 ms after onCreate and passes this activity, which implements
     * UpdateCheckListener.
     */
    public final void checkVersionUpdate() {
        postOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                LogFacade.info(TAG, "[checkVersionUpdate]");
                ServiceLocator.getService(UpdateService.class).checkVersion(MainActivity.this, false);
            }
        }, 300L);
    }

    /**
     * Removes the fragments registered under each tab's tag, committing synchronously so they are
     * gone before setupTabs attaches a new adapter. Without this, the fragment manager would still
     * hold the old tab fragments when the tabs are rebuilt. It does nothing unless both the
     * adapter and the pager exist.
     */
    public final void clearOldHomeFragments() {
        // 清理旧的Fragment：直接从FragmentManager中移除
        if (homeAdapter != null && viewPager != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            boolean needCommit = false;

            // 遍历homeAdapter中的所有Tab，清除对应的Fragment
            for (int i = 0; i < homeAdapter.getCount(); i++) {
                TabModel tabModel = homeAdapter.getTabModel(i);
                if (tabModel != null) {
                    String tabTag = tabModel.getTabTag();
                    Fragment oldFragment = fragmentManager.findFragmentByTag(tabTag);
                    if (oldFragment != null) {
                        transaction.remove(oldFragment);
                        needCommit = true;
                        LogFacade.info(TAG, "[clearOldHomeFragments] 移除旧Fragment: " + tabTag);
                    }
                }
            }

            if (needCommit) {
                try {
                    transaction.commitNowAllowingStateLoss();
                } catch (Exception e) {
                    LogFacade.errorWithThrowable(TAG, "[clearOldHomeFragments] commit异常: " + e.getMessage(), e, 1);
                }
            }

            // 清空adapter引用
            homeAdapter = null;
            viewPager.setAdapter(null);
        }
    }

    /**
     * Passes every activity result on to each fragment the adapter returns by position; before any
     * tabs exist it does nothing.
     */
    public final void dispatchActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (homeAdapter == null) {
            return;
        }
        int count = homeAdapter.getCount();
        for (int i = 0; i < count; i++) {
            Fragment f = homeAdapter.getItem(i);
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Places a new MineFragment in the drawer container and widens the drawer so it can cover the
     * full screen width.
     */
    public final void setupMineFragment() {
        resetDrawerMargin();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_mine, new MineFragment());
        transaction.commit();
    }

    /**
     * Counts a dialog as showing only when a VersionUpdateDialog with the shared tag is added and
     * not on its way out, so a dialog that is being dismissed does not block a new one.
     */
    public final boolean isUpdateDialogShowing(Activity activity) {
        if (!(activity instanceof BaseActivity)) {
            return false;
        }
        FragmentManager fragmentManager = ((BaseActivity) activity).getSupportFragmentManager();
        Fragment existingDialog = fragmentManager.findFragmentByTag("version_update_dialog");
        return existingDialog instanceof VersionUpdateDialog && existingDialog.isAdded() && !existingDialog.isRemoving();
    }

    @Override
    public void onPortraitClick() {
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    public final void loadContactData() {
        if (contactView != null) {
            contactView.loadData(overseasMode);
        }
    }

    /**
     * Forwards the check-in action only to fragments that implement ActionListener and are
     * currently resumed, which means pages kept off screen are skipped.
     */
    @Override
    public void onAction() {
        if (homeAdapter == null) {
            return;
        }
        int count = homeAdapter.getCount();
        for (int i = 0; i < count; i++) {
            Fragment f = homeAdapter.getItem(i);
            if (f instanceof ActionListener && f.isResumed()) {
                ((ActionListener) f).onAction();
            }
        }
    }

    public final void hideContactEmpty() {
        if (null != contactView) {
            contactView.hideEmptyState();
        }
    }

    /**
     * Takes a MainTabs index, not a pager position; getPositionByTab converts between the two, so
     * the pager stays correct even when the tab list skips some indexes.
     */
    public final void setSelectTab(final int tab) {
        if (homeAdapter == null || tabView == null) {
            return;
        }
        tabView.setSelectTab(tab);
        viewPager.setCurrentItem(homeAdapter.getPositionByTab(tab));
        currentTab = tab;
        LogFacade.info(TAG, "[setSelectTab]: 设置当前" + currentTab);
    }

    @Override
    public void onNewTabOpened(TabModel model) {
        TabActions.dispatchTabAction(this, model);
    }

    /**
     * District listeners are removed in onDestroy. Each time the drawer opens, the mine page is
     * refreshed.
     */
    @Override
    public void initListener() {
        accountService.registerLoginListener(this);
        DistrictManager.INSTANCE.addDistrictListener(this);
        DistrictManager.INSTANCE.addRefreshListener(this);

        drawerLayout.addDrawerListener(new BaseDrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                refreshMineFragment();
            }
        });
    }

    @Override
    public void initView() {
        tabView = findViewById(R.id.home_tab);
        viewPager = findViewById(R.id.home_viewPager);
        // Pages change only through the tab bar, never by swiping.
        viewPager.setScrollable(false);
        drawerLayout = findViewById(R.id.drawerLayout);

        StatusBarUtils.setLightMode(this, true);
        setupMineFragment();
    }

    @Override
    public void showTabs(@NonNull List<TabModel> tabModels, boolean isOverseasMode) {
        LogFacade.info(TAG, "[onLoadTabs] 接收到TabModels: " + tabModels.size() + "个，模式: " + (isOverseasMode ? "海外" : "国内"));
        for (TabModel tabModel : tabModels) {
            LogFacade.info(TAG, "[onLoadTabs] Tab: " + tabModel.getTabText());
        }
        setupTabs(tabModels, isOverseasMode);
    }

    /**
     * Routes any pending path, sets up location privacy and clears the pending flag, so the next
     * resume compares versions instead of showing the dialog again.
     */
    public final void onPrivacyConfirmed() {
        ensurePendingRoute();
        LocationServiceImpl.initPrivacy();
        SpUtils.getInstance().putBoolean("key_update_privacy", false);
    }

    public final void enqueuePrivacyDialog() {
        MainDialogManager.INSTANCE.enqueue(privacyDialog, "privacy_version_dialog", 3);
    }

    /**
     * Calls refresh on every adapter fragment that implements Refreshable; other fragments are
     * left alone.
     */
    public final void refreshFragments() {
        if (homeAdapter == null) {
            return;
        }
        int count = homeAdapter.getCount();
        for (int i = 0; i < count; i++) {
            final Fragment f = homeAdapter.getItem(i);
            if (f instanceof Refreshable) {
                ((Refreshable) f).refresh();
            }
        }
    }

    public void ensurePendingRoute() {
        routePendingPath();
    }

    @Override
    public void onLoginFailed() {

    }

    /**
     * Looks up the fragment in the drawer container by id rather than keeping a reference, so it
     * also finds a MineFragment that the system has recreated.
     */
    public void refreshMineFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_mine);
        if (fragment instanceof ContactRefreshListener) {
            ((ContactRefreshListener) fragment).onRefresh();
        }
    }

    /**
     * Logs the cached location first, then asks for a new fix; the callback only logs the result.
     */
    public void refreshLocation() {
        LocationService mLocationService = ServiceLocator.getService(LocationService.class);
        LogFacade.info(TAG, "[refreshLocation] 进入首页刷新缓存定位信息：" + mLocationService.getCacheLocation());
        mLocationService.startLocation(location -> logLocationRefresh(location));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatchActivityResult(requestCode, resultCode, data);
    }

    /**
     * A second press within 1500 ms of the last one finishes every activity. Otherwise the timer
     * starts or restarts and a toast asks the user to confirm. For example, presses at 0 s and 1.2
     * s exit, while presses at 0 s and 2 s show the toast twice, and the second press restarts the
     * window.
     */
    @Override
    public void onBackPressed() {
        if (null != backPressTimer && backPressTimer.getElapsedTime() <= 1500L) {
            ActivityStack.INSTANCE.finishAll();
            return;
        }

        if (null == backPressTimer) {
            backPressTimer = new ElapsedTimer();
        } else {
            backPressTimer.reset();
        }

        ToastUtils.showToast(ResourceUtils.getString(R.string.exit_confirm));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the UMeng SDK with the configured app key and the channel from RomUtils
        // before the update check is scheduled.
        UMConfigure.init(getApplicationContext(), AppConfig.getInstance().getUmengKey(), RomUtils.getChannel(), 1, "");
        checkVersionUpdate();
    }

    /**
     * Null until the first back press, and reset on each press that does not exit.
     */
    public ElapsedTimer backPressTimer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        DistrictManager.INSTANCE.removeDistrictListener(this);
        DistrictManager.INSTANCE.removeRefreshListener(this);
    }

    /**
     * Re-selects a tab for the new intent; 0 maps to home. Hiding the empty contact state and
     * refreshing the location are staggered at 200 ms and 300 ms after the tab switch is posted.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final int selectTab = intent.getIntExtra(MainActivity.EXTRA_SELECT_TAB, 0);
        selectTabFromIntent(selectTab);

        // 隐藏通讯录空态
        postOnUiThreadDelayed(this::hideContactEmpty, 200L);
        postOnUiThreadDelayed(this::refreshLocation, 300L);
    }

    /**
     * Runs on every resume. A logged-out user is sent to login and none of the rest happens;
     * otherwise the privacy check, the check-in start after 1 s, queued dialogs and UMeng logging
     * run each time.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!accountService.isLogin()) {
            accountService.login(this, "main");
        } else {
            checkPrivacyVersion();

            postOnUiThreadDelayed(MainActivity::startCheckIn, 1000L);

            // 检查待显示的弹窗队列
            MainDialogManager.INSTANCE.showCachedDialog();

            UMLogLogger.Companion.init();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        contactView.reloadTabsIfPermissionsChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the check-in service started from onResume, so the service runs only while
        // the screen is visible.
        CheckInService.Companion.stopCheckInService();
    }

    /**
     * Ignored in overseas mode, which has only one page, and before any adapter exists; posting
     * delays the tab switch until the pager has been laid out.
     */
    public void selectTabFromIntent(final int selectTab) {
        LogFacade.info(TAG, "[setSelectTab]: " + selectTab + " isOverseasMode: " + overseasMode + " homeAdapter: " + homeAdapter);
        if (!overseasMode && homeAdapter != null) {
            postOnUiThread(() -> MainActivity.this.setSelectTab(selectTab));
        }
    }

    /**
     * Overseas mode hides the tab bar and shows one page marked with the overseas index. Domestic
     * mode shows the tab bar with the first tab selected and applies any select_tab extra from the
     * launching intent.
     */
    public final void setupTabs(@NonNull List<TabModel> tabModels, boolean isOverseasMode) {
        // 清理旧的Fragments
        clearOldHomeFragments();

        // 创建新的adapter并设置给ViewPager
        homeAdapter = new HomeTabPagerAdapter(getSupportFragmentManager(), tabModels);
        viewPager.setAdapter(homeAdapter);

        if (isOverseasMode) {
            // 海外模式：隐藏TabView，单页承载
            tabView.setVisibility(View.GONE);
            viewPager.setOffscreenPageLimit(1);
            currentTab = MainTabs.TAB_OVERSEAS_INDEX; // 海外模式Fragment索引设为5

            LogFacade.info(TAG, "海外模式：使用单页ViewPager承载HomeOverseasFragment");
        } else {
            // 国内模式：使用TabView + ViewPager的多Tab模式
            if (tabView != null) {
                tabView.setVisibility(View.VISIBLE);
                tabView.setTabs(tabModels, 0);
                tabView.setTabActionListener(this);
            }
            // With the five domestic tabs, a limit of 4 keeps every other page alive from any
            // position, so switching tabs never recreates a fragment.
            viewPager.setOffscreenPageLimit(4);
            // 国内模式才处理 Intent 中的 select_tab（忽略海外模式下的值）
            selectTabFromIntent(getIntent().getIntExtra(MainActivity.EXTRA_SELECT_TAB, 0));

            LogFacade.info(TAG, "国内模式：使用Tab+ViewPager承载多个Fragment");
        }
    }

    /**
     * May be called off the main thread, so the fragment refresh and drawer close are posted to
     * the UI thread.
     */
    @Override
    public void onRefreshRequested() {
        ThreadPoolHelper.getInstance().runOnUiThread(new SafeRunnable() {
            @Override
            public void doWork() {
                refreshFragments();
                closeDrawer();
            }
        });
    }

    /**
     * Does nothing if the reused dialog is already visible. Cancelling finishes all activities,
     * while confirming runs onPrivacyConfirmed. The dialog is queued after 300 ms, not shown
     * directly.
     */
    public void showPrivacyDialog() {
        if (null == privacyDialog) {
            privacyDialog = new PrivacyVersionDialog();
        } else if (privacyDialog.isVisible()) {
            return;
        }

        // 设置退出回调
        privacyDialog.setCancelListener(MainActivity::clearActivityStack);
        privacyDialog.setConfirmListener(this::onPrivacyConfirmed);

        postOnUiThreadDelayed(this::enqueuePrivacyDialog, 300L);
    }

    /**
     * Stores the tab's id, not the pager position returned by getPositionByModel, so currentTab
     * always holds a MainTabs index.
     */
    @Override
    public void onTabSwitched(@NonNull TabModel tabModel) {
        if (homeAdapter == null) {
            return;
        }
        int index = homeAdapter.getPositionByModel(tabModel);
        viewPager.setCurrentItem(index);
        currentTab = tabModel.getTabId();
    }

    public void closeDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    /**
     * The badge goes only on the to-do tab, and only in domestic mode, since overseas mode hides
     * the tab bar.
     */
    @Override
    public void setTodoCount(int msgCount) {
        LogFacade.info(TAG, "[updateTodoCount]: " + msgCount + " isOverseasMode: " + overseasMode);
        if (!overseasMode && tabView != null) {
            tabView.setUnreadCount(MainTabs.TAB_TODO_INDEX, msgCount);
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public String getPageName() {
        return "MainPage";
    }

    /**
     * Static so it can be posted as a method reference from onResume.
     */
    public static void startCheckIn() {
        CheckInService.Companion.startCheckInService("Main");
    }

    public static void logLocationRefresh(Location location) {
        LogFacade.info(TAG, "[refreshLocation] 刷新缓存定位信息完成：" + location);
    }

    /**
     * Used as the privacy dialog's cancel action: refusing the new privacy terms closes the whole
     * app.
     */
    public static void clearActivityStack() {
        ActivityStack.INSTANCE.finishAll();
    }

}
