/*
 * Holds the app's activities in creation order in a synchronized list, plus a separately set
 * current-activity reference. ActivityLifecycleMonitor pushes on create, removes on destroy,
 * prunes finished entries on resume and sets the current activity on start and resume. Other code
 * uses the rest to look up activities by class, find the top live one, or finish them.
 */
package com.elsazo.omp.base.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.modules.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {

    public static ActivityStack INSTANCE = new ActivityStack();

    /**
     * Single calls are synchronized, but iteration must hold the list's lock; removeFinished does
     * this explicitly.
     */
    public final List<Activity> activities = Collections.synchronizedList(new ArrayList<>());
    public Activity currentActivity; // 当前活跃的Activity

    public void push(Activity activity) {
        if (activity != null) {
            activities.add(activity);
        }
    }

    public void removeFinished() {
        synchronized (activities) {
            Iterator<Activity> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                // 清除空引用、正在关闭和已经销毁的Activity
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    iterator.remove();
                }
            }
        }
    }

    public void finishAll() {
        try {
            MobclickAgent.onKillProcess(AppContext.application);
            // A snapshot is walked because each finish() leads to destroy callbacks that remove
            // entries from the live list; finishing runs newest first.
            List<Activity> copy = new ArrayList<>(activities);
            for (int i = copy.size() - 1; i >= 0; i--) {
                Activity activity = copy.get(i);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Activity findByName(String name) {
        if (activities.isEmpty()) {
            return null;
        }
        for (int i = 0; i < activities.size(); i++) {
            // Compares simple class names with null-safe TextUtils.equals and returns the oldest
            // match, so with two instances of one class the earlier-created one is found.
            if (TextUtils.equals(activities.get(i).getClass().getSimpleName(), name)) {
                return activities.get(i);
            }
        }
        return null;
    }

    public Activity findMainActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        for (int i = 0; i < activities.size(); i++) {
            final Activity activity = activities.get(i);
            if (activity instanceof MainActivity) {
                return activity;
            }
        }
        return null;
    }

    public void finishByName(String name) {
        final Activity activity = findByName(name);
        if (activity != null) {
            try {
                activity.finish();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public int size() {
        return activities.size();
    }

    public List<BridgeHost> getJsBridgeActivities() {
        final List<BridgeHost> result = new ArrayList<>();
        // Returns a new list holding only the activities that implement BridgeHost, in stack
        // order.
        for (Activity activity : activities) {
            if (activity instanceof BridgeHost) {
                result.add((BridgeHost) activity);
            }
        }
        return result;
    }

    // 获取当前活跃的Activity（onStart和onResume时设置）
    public Activity getCurrentActivity() {
        return currentActivity;
    }
    
    // 获取栈顶有效的Activity
    public Activity getTopActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        
        // 从后往前查找有效的Activity
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
            // 清理无效引用
            activities.remove(i);
        }
        
        return null;
    }

    public boolean isTop(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activities.isEmpty()) {
            // An empty stack counts any non-null activity as top; otherwise getTopActivity is
            // called, which may also prune stale entries.
            return true;
        }
        return activity.equals(getTopActivity());
    }

    public void remove(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }
    
    /**
     * 设置当前活跃的Activity（由ActivityLifecycleMonitor在onStart和onResume时调用）
     */
    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

}
