/*
 * Starts the app's shared infrastructure in a fixed order. onCreate records the start time,
 * publishes the application through AppContext, and initializes the base library, the service
 * locator and time-zone data. It then installs logging and runs router, analytics and photo setup
 * synchronously on the main thread. Slower work runs afterwards on the shared thread pool: server
 * time sync, compressed-media cache cleanup, WebView directory setup, notification channels and
 * the upload service context. Logs are flushed in onTerminate.
 */
package com.elsazo.omp;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.upload.vod.service.ObsService;
import com.elsazo.log.LogData;
import com.elsazo.log.LogFacade;
import com.elsazo.log.interceptor.Interceptor;
import com.elsazo.log.logger.LogcatLogger;
import com.elsazo.log.logger.LoganLogger;
import com.elsazo.mxbase.MxBase;
import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.omp.base.AppConfig;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.base.activity.ActivityLifecycleMonitor;
import com.elsazo.omp.base.kt.image.MediaFileProcessor;
import com.elsazo.omp.base.photos.GlideImageEngine;
import com.elsazo.omp.base.um.UMConfigManager;
import com.elsazo.omp.base.um.UMLogLogger;
import com.elsazo.omp.base.utils.AppInfoUtils;
import com.elsazo.omp.base.utils.FileUtils;
import com.elsazo.omp.modules.notification.NotificationChannelManager;
import com.elsazo.omp.network.ServerTime;
import com.elsazo.photos.Photos;
import com.elsazo.service.ServiceLocator;
import com.elsazo.threadpool.ThreadPoolHelper;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Method;

public class OmpApplication extends MultiDexApplication {

    public static final String TAG = "OmpApplication";
    /**
     * Wall-clock milliseconds, set once in onCreate right after super.onCreate.
     */
    public static long startTime;

    /**
     * On Android P and later the name comes from the platform. Before that, the running-process
     * list is searched for this pid, returning null if no entry matches.
     */
    public final String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getProcessName();
        } else {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    public final void initServices() {
        // Runs on a thread-pool thread and relies on AppContext.application, which onCreate sets
        // before scheduling this work.
        ServerTime.syncServerTime();
        MediaFileProcessor.INSTANCE.clearCompressedCache();
        initWebView();
        initNotifications();
        ObsService.getInstance().injectContext(AppContext.application);
    }

    public final void initLogging() {
        LogFacade.INSTANCE.install(this);
        LogcatLogger logcatLogger = new LogcatLogger();
        // The logcat logger is added disabled, and its interceptor prefixes each tag, so Net
        // becomes MLOG-Net.
        logcatLogger.setEnabled(false);
        logcatLogger.addInterceptor(new Interceptor() {
            @Override
            public boolean intercept(@NonNull LogData logData) {
                logData.setTag("MLOG-" + logData.getTag());
                return false;
            }
        });
        LogFacade.addLogger(logcatLogger);
        // Two more loggers follow: a LoganLogger built with fixed key and IV strings, and
        // UMLogLogger.
        LogFacade.addLogger(new LoganLogger(
                "",
                "",
                "YOUR_16_BYTE_KEY",
                "YOUR_16_BYTE_IV_"
        ));
        LogFacade.addLogger(new UMLogLogger());
    }

    public final void initRouter() {
        // run is called directly, so this work runs synchronously on the calling thread. Route
        // tables are registered before ARouter.init, and analytics and photos are set up
        // afterwards.
        new SafeRunnable() {
            @Override
            public void doWork() throws Exception {
                registerRouteTables();
                ARouter.init(AppContext.application);
                ActivityLifecycleMonitor.INSTANCE.init(AppContext.application);
                callInitAnalytics(OmpApplication.this);
                callInitPhotos(OmpApplication.this);
            }
        }.run();
    }

    /**
     * Hands ARouter the generated route tables, as its build-time register plugin would: without
     * it ARouter looks for them by scanning the installed dex, which a JVM host does not have.
     */
    public static void registerRouteTables() throws Exception {
        // The register method is found by reflection and forced accessible. Any reflection failure
        // is thrown to the caller, here the SafeRunnable in initRouter, and the steps after it
        // there do not run.
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$app");
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
    }

    public final void initNotifications() {
        // Called from initServices, so the channels are created on a background thread on every
        // start.
        NotificationChannelManager channelManager = new NotificationChannelManager(this);
        channelManager.createShopChannel();
        channelManager.createWorkChannel();
    }

    public final void initPhotos() {
        // Sets the Glide-backed engine and onPhotosError as the error callback; the last two
        // settings are null.
        Photos.INSTANCE.setConfig(GlideImageEngine.getInstance(), OmpApplication::onPhotosError, null, null);
    }

    public final void initUmeng() {
        // Analytics logging follows the debuggable flag. preInit takes the configured key and
        // channel name, page tracking is manual, and uncaught exceptions are collected before
        // UMConfigManager finishes setup.
        UMConfigure.setLogEnabled(AppConfig.getInstance().isDebuggable());
        UMConfigure.setProcessEvent(true);
        UMConfigure.preInit(getApplicationContext(), AppConfig.getInstance().getUmengKey(), AppInfoUtils.getChannelName());
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        MobclickAgent.setCatchUncaughtExceptions(true);
        LogFacade.info(TAG, "初始化 UMCrash ");
        UMConfigManager.INSTANCE.init();
    }

    public final void initWebView() {
        // Non-main processes need their own WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName();
            if (processName != null) {
                if (!processName.equals(getPackageName())) {
                    // A process named app:remote gets the suffix app_remote. The suffix only takes
                    // effect if set before the process first uses a WebView.
                    WebView.setDataDirectorySuffix(processName.replace(":", "_"));
                }
            }
        }
        // The WebView cache directory is wiped on every start.
        FileUtils.deleteRecursively(FileUtils.getCachePath("WebView"));
    }

    /**
     * These static wrappers let the anonymous runnables call the instance init methods.
     */
    public static void callInitServices(OmpApplication application) {
        application.initServices();
    }

    public static void callInitPhotos(OmpApplication application) {
        application.initPhotos();
    }

    public static void callInitAnalytics(OmpApplication application) {
        application.initUmeng();
    }

    /**
     * Only logs the code and message; nothing is rethrown.
     */
    public static void onPhotosError(int code, String message) {
        LogFacade.info("Photos", "code: " + code + ", message: " + message);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startTime = System.currentTimeMillis();
        // Set before anything that reads AppContext.application, including the background services
        // task.
        AppContext.setApplication(this);
        MxBase.init(this, true);
        ServiceLocator.init(this, "com.elsazo");
        AndroidThreeTen.init(AppContext.application);
        initLogging();
        // Runs synchronously; analytics and photos are set up inside it.
        initRouter();
        // The remaining services start on the thread pool, so onCreate does not wait for them.
        ThreadPoolHelper.getInstance().execute(new SafeRunnable() {
            @Override
            public void doWork() {
                callInitServices(OmpApplication.this);
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Flushes buffered log output when the application terminates.
        LogFacade.flush();
    }
}
