/*
 * Tracks activity lifecycle callbacks for the whole application to keep an activity stack, a
 * current-activity name, per-activity start times and a foreground/background flag. init must run
 * first: it registers this object with the Application, and isAppInBackground reads that stored
 * Application. Start and stop callbacks move a visible-activity counter, and the counter's edges
 * fire listeners when the app switches between foreground and background. Create, resume and
 * destroy callbacks keep ActivityStack in step. collectPageInfo reads this shared state into a
 * flat string map.
 */
package com.elsazo.omp.base.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.elsazo.log.LogFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    
    public static final String TAG = "ActivityLifecycle";
    
    // 应用前后台切换监听器
    public interface ForegroundListener {
        void onEnterBackground();
        void onEnterForeground();
    }
    
    public final List<ForegroundListener> foregroundListeners = new ArrayList<>();
    /**
     * Starts false, so the first onActivityStarted never fires a foreground event; only a prior
     * switch to background can arm one.
     */
    public final AtomicBoolean isBackground = new AtomicBoolean(false);
    /**
     * Count of started-but-not-stopped activities; changed only in onActivityStarted and
     * onActivityStopped, with no synchronization.
     */
    public int activityRefCount = 0;
    public static ActivityLifecycleMonitor INSTANCE = new ActivityLifecycleMonitor();
    public Application application;

    // 存储Activity开始时间，用于计算停留时长
    public final Map<String, Long> activityStartTimes = new ConcurrentHashMap<>();
    /**
     * Holds a simple class name, or "Unknown" when no current activity can be resolved after a
     * destroy.
     */
    public volatile String currentActivityName = "Unknown";

    /**
     * 获取当前Activity的停留时长
     */
    public long getActivityDuration() {
        try {
            // Returns 0 when the current name has no start time, e.g. after that activity's onStop
            // removed its entry. Example: started at 1000 ms, now 4500 ms, gives 3500.
            Long startTime = activityStartTimes.get(currentActivityName);
            return startTime != null ? System.currentTimeMillis() - startTime : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取当前Activity名称
     */
    public String getCurrentActivityName() {
        return currentActivityName;
    }

    /**
     * 收集当前页面信息
     */
    public Map<String, String> collectPageInfo() {
        // ConcurrentHashMap rejects null values, which is why String.valueOf wraps values that may
        // be null, such as the intent action.
        Map<String, String> pageInfo = new ConcurrentHashMap<>();
        try {
            pageInfo.put("current_activity", getCurrentActivityName());
            pageInfo.put("activity_duration", getActivityDuration() + "ms");
            // activity_count is the raw stack size, which can still include finishing entries
            // until the next resume prunes them.
            pageInfo.put("activity_count", String.valueOf(ActivityStack.INSTANCE.size()));
            pageInfo.put("is_foreground", String.valueOf(isForeground()));
            
            // 收集更多页面相关信息
            Activity currentActivity = ActivityStack.INSTANCE.getCurrentActivity();
            if (currentActivity != null) {
                pageInfo.put("current_activity_name", currentActivity.getClass().getSimpleName());

                pageInfo.put("activity_is_task_root", String.valueOf(currentActivity.isTaskRoot()));
                pageInfo.put("activity_has_window_focus", String.valueOf(currentActivity.hasWindowFocus()));
                pageInfo.put("activity_is_changing_configurations", String.valueOf(currentActivity.isChangingConfigurations()));
                pageInfo.put("activity_requested_orientation", String.valueOf(currentActivity.getRequestedOrientation()));
                pageInfo.put("activity_task_id", String.valueOf(currentActivity.getTaskId()));
                
                // 获取Intent信息
                try {
                    if (currentActivity.getIntent() != null) {
                        pageInfo.put("activity_intent_action", String.valueOf(currentActivity.getIntent().getAction()));
                        if (currentActivity.getIntent().getExtras() != null) {
                            pageInfo.put("activity_intent_extras_size", String.valueOf(currentActivity.getIntent().getExtras().size()));
                        }
                    }
                } catch (Exception e) {
                    pageInfo.put("activity_intent_error", e.getMessage());
                }
                
                // 获取页面生命周期阶段
                String lifecyclePhase;
                // Destroyed is tested before finishing because a destroyed activity can also
                // report finishing; any live unfinished activity without focus falls to
                // "resumed_unfocused".
                if (currentActivity.isDestroyed()) {
                    lifecyclePhase = "destroyed";
                } else if (currentActivity.isFinishing()) {
                    lifecyclePhase = "finishing";
                } else if (currentActivity.hasWindowFocus()) {
                    lifecyclePhase = "resumed_focused";
                } else {
                    lifecyclePhase = "resumed_unfocused";
                }
                pageInfo.put("activity_lifecycle_phase", lifecyclePhase);
            }
        } catch (Exception e) {
            pageInfo.put("page_info_error", "Failed to collect page info: " + e.getMessage());
        }
        return pageInfo;
    }
    
    public void init(Application application) {
        if (application == null) {
            throw new RuntimeException("application can not be null");
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        LogFacade.debug(TAG, "ActivityLifecycle初始化完成", 1);
    }
    
    /**
     * 检查应用是否在后台运行
     */
    @SuppressWarnings("deprecation")
    public final boolean isAppInBackground() {
        // Throws NullPointerException if init has not run, since application is only set there.
        Context context = application.getApplicationContext();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) {
            return false;
        }
        
        // On API 22 and above any process of importance IMPORTANCE_FOREGROUND counts as
        // foreground. On 21 and below, the top task's top activity must belong to this package.
        if (Build.VERSION.SDK_INT > 21) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
            if (appProcesses != null && !appProcesses.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return false;
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(1);
            if (taskList != null && !taskList.isEmpty()) {
                ComponentName componentInfo = taskList.get(0).topActivity;
                if (componentInfo != null) {
                    return !context.getPackageName().equals(componentInfo.getPackageName());
                }
            }
        }
        // Reached when no foreground process was found or the task list was empty, so lack of
        // information is reported as background.
        return true;
    }
    
    /**
     * 是否在前台运行
     */
    public boolean isForeground() {
        return !isBackground.get();
    }
    
    /**
     * 通知应用切换到后台
     */
    public final void notifyEnterBackground() {
        // Iterates a copy so a listener may add or remove listeners during the callback; one
        // listener throwing is logged and the rest still run.
        for (ForegroundListener listener : new ArrayList<>(foregroundListeners)) {
            try {
                listener.onEnterBackground();
            } catch (Exception e) {
                LogFacade.error(TAG, "通知应用切换到后台时发生异常: " + e.getMessage(), 1);
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 通知应用切换到前台
     */
    public final void notifyEnterForeground() {
        for (ForegroundListener listener : new ArrayList<>(foregroundListeners)) {
            try {
                listener.onEnterForeground();
            } catch (Exception e) {
                LogFacade.error(TAG, "通知应用切换到前台时发生异常: " + e.getMessage(), 1);
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 添加前后台状态监听器
     */
    public void addForegroundListener(ForegroundListener listener) {
        // contains keeps each listener registered at most once; the backing ArrayList is not
        // synchronized.
        if (listener != null && !foregroundListeners.contains(listener)) {
            foregroundListeners.add(listener);
        }
    }
    
    /**
     * 移除前后台状态监听器
     */
    public void removeForegroundListener(ForegroundListener listener) {
        if (listener != null) {
            foregroundListeners.remove(listener);
        }
    }
    
    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        // Every created activity is pushed, so the stack order follows creation order, oldest
        // first.
        ActivityStack.INSTANCE.push(activity);
        LogFacade.debug(TAG, "Activity onCreate: " + activity.getClass().getSimpleName() + 
                ", 当前Activity数量: " + ActivityStack.INSTANCE.size(), 1);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        ActivityStack.INSTANCE.remove(activity);
        String activityName = activity.getClass().getSimpleName();
        // The start time is removed by name, so destroying one instance also drops the entry of
        // any other live instance of the same class.
        activityStartTimes.remove(activityName);
        // Only when the destroyed activity was the current one, the name falls back to the stack's
        // current activity, or to "Unknown" if that is null or already destroyed.
        if (activityName.equals(currentActivityName)) {
            Activity currentActivity = ActivityStack.INSTANCE.getCurrentActivity();
            currentActivityName = (currentActivity != null && !currentActivity.isDestroyed()) ?
                currentActivity.getClass().getSimpleName() : "Unknown";
        }
        LogFacade.debug(TAG, "Activity onDestroy: " + activityName + 
                ", 当前Activity数量: " + ActivityStack.INSTANCE.size(), 1);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        LogFacade.debug(TAG, "Activity onPause: " + activity.getClass().getSimpleName(), 1);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // The resumed activity becomes current before pruning, so the pruning below cannot clear
        // it.
        ActivityStack.INSTANCE.setCurrentActivity(activity); // 更新当前Activity
        currentActivityName = activity.getClass().getSimpleName();
        LogFacade.debug(TAG, "Activity onResume: " + currentActivityName, 1);
        
        // 移除已关闭的Activity
        int oldSize = ActivityStack.INSTANCE.size();
        // Drops finishing and destroyed entries on every resume, which keeps the stack from
        // holding activities whose destroy callback has not yet arrived.
        ActivityStack.INSTANCE.removeFinished();
        int newSize = ActivityStack.INSTANCE.size();
        
        // 如果有Activity被清理，记录日志
        if (oldSize != newSize) {
            LogFacade.debug(TAG, "清理无效Activity: 从 " + oldSize + " 减少到 " + newSize, 1);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        LogFacade.debug(TAG, "Activity onSaveInstanceState: " + activity.getClass().getSimpleName(), 1);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        activityRefCount++;
        String activityName = activity.getClass().getSimpleName();
        activityStartTimes.put(activityName, System.currentTimeMillis()); // 记录Activity开始时间
        LogFacade.debug(TAG, "Activity onStart: " + activityName + ", 引用计数: " + activityRefCount, 1);
        
        // Activity可见时设置为当前Activity
        ActivityStack.INSTANCE.setCurrentActivity(activity);
        
        // Fires only on the edge from background: e.g. counter 0 with isBackground true, then one
        // start makes 1 and notifies once; further starts see false and stay silent.
        if (isBackground.get() && activityRefCount > 0) {
            // 应用从后台切换到前台
            isBackground.set(false);
            LogFacade.debug(TAG, "应用切换到前台运行", 1);
            notifyEnterForeground();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        activityRefCount--;
        String activityName = activity.getClass().getSimpleName();
        activityStartTimes.remove(activityName); // 移除Activity开始时间
        LogFacade.debug(TAG, "Activity onStop: " + activityName + ", 引用计数: " + activityRefCount, 1);
        
        // A stop caused by rotation or another configuration change is ignored, so the count
        // briefly hitting 0 before the new instance starts raises no background event.
        if (activityRefCount == 0 && !activity.isChangingConfigurations()) {
            // 所有Activity都不可见，应用切换到后台
            isBackground.set(true);
            LogFacade.debug(TAG, "应用切换到后台运行", 1);
            notifyEnterBackground();
        }
    }
}
