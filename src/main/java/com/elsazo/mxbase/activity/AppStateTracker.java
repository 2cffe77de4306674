/*
 * Works out whether the app is in the foreground or background from activity lifecycle callbacks,
 * after init registers it with the Application. It also mirrors activity creation and destruction
 * into ActivityStack. A stop callback marks the app as in the background when checkAppInBackground
 * finds no foreground process. The next resume marks it as in the foreground again. The
 * inBackground flag makes each transition notify every listener exactly once. init must run before
 * any callback arrives, because checkAppInBackground reads application.
 */
package com.elsazo.mxbase.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppStateTracker implements Application.ActivityLifecycleCallbacks {
    public Application application;
    public List<AppStateListener> listeners = new ArrayList<>();
    /**
     * Starts false, so the app counts as foreground and the first resume after launch notifies
     * nobody.
     */
    public AtomicBoolean inBackground = new AtomicBoolean(false);
    public static AppStateTracker instance = new AppStateTracker();

    /**
     * Call it once: each registration adds another callback, so a second call would push every
     * created activity twice.
     */
    public void init(Application application) {
        if (application == null) {
            throw new RuntimeException("application can not be null");
        }

        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Returns true when the app is judged to be in the background. On API levels above 21 it
     * returns false as soon as any listed process has foreground importance. On 21 and below the
     * strict comparison sends it to the else branch, which compares the package of the top
     * activity of the most recent task with this app's package. A null or empty list falls through
     * to true.
     */
    public final boolean checkAppInBackground() {
        Context context = application.getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the app is reported as in the foreground.
        if (activityManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcess = activityManager.getRunningAppProcesses();
            if (runningAppProcess != null && !runningAppProcess.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcess) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return false;
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if (runningTasks != null && !runningTasks.isEmpty()) {
                ComponentName topActivity = runningTasks.get(0).topActivity;
                if (topActivity != null) {
                    return !context.getPackageName().equals(topActivity.getPackageName());
                }
            }
        }
        return true;
    }

    public boolean isInForeground() {
        return !inBackground.get();
    }

    public void addListener(AppStateListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppStateListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityStack.instance.push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only a resume that follows a recorded background state notifies listeners. The flag is
        // cleared after they run.
        if (inBackground.get()) {
            for (AppStateListener listener : listeners) {
                listener.onEnterForeground();
            }
            inBackground.set(false);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Checking the flag first limits the system query to stops that happen while the app is in
        // the foreground. Stopping one activity while another is visible leaves the state
        // unchanged.
        if (!inBackground.get() && checkAppInBackground()) {
            for (AppStateListener listener : listeners) {
                listener.onEnterBackground();
            }
            inBackground.set(true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the destroyed activity so it can no longer be found or reported as the top.
        ActivityStack.instance.remove(activity);
    }
}
