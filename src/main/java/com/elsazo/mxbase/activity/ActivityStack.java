/*
 * Keeps a single ordered list of live activities, oldest first, so the last element is the top of
 * the stack. AppStateTracker appends each activity when it is created and removes it when it is
 * destroyed. The other methods read that list: a lookup by simple class name, a filter by type,
 * and a check for the top activity. finishActivity and finishAll only call finish; the entries
 * stay in the list until the destroy callback removes them.
 */
package com.elsazo.mxbase.activity;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public List<Activity> activities = new ArrayList<>();
    /**
     * Shared instance used by AppStateTracker to record activities and by ImageLoader to pick the
     * top activity as a Glide context.
     */
    public static ActivityStack instance = new ActivityStack();

    /**
     * 压入栈
     *
     * @param activity 页面
     */
    public void push(Activity activity) {
        if (activities != null) {
            activities.add(activity);
        }
    }

    /**
     * 查找
     */
    public Activity findActivity(String activityName) {
        if (activities.isEmpty()) {
            return null;
        }
        try {
            // The scan runs from the oldest entry, so if several activities share a simple name
            // the oldest is returned. Simple names ignore the package, so classes with the same
            // name in different packages match alike.
            for (int i = 0; i < activities.size(); i++) {
                if (TextUtils.equals(activities.get(i).getClass().getSimpleName(), activityName)) {
                    return activities.get(i);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     *销毁页面
     */
    public void finishActivity(String activityName) {
        // Only the first match is finished. Any other activity with the same simple name keeps
        // running.
        Activity activity = findActivity(activityName);
        if (activity != null) {
            try {
                activity.finish();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 销毁所有
     */
    public void finishAll() {
        try {
            // Iterating a copy keeps the indices stable if activities changes during the loop.
            // Walking backwards finishes the newest activity first.
            List<Activity> activityStack = new ArrayList<>(activities);
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i);
                activity.finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取指定类型的
     */
    public <T> List<T> getActivities(Class<T> activityClass) {
        List<T> results = new ArrayList<>();
        // A null class gives null rather than an empty list. A class with no matches gives an
        // empty list, and subclasses count as matches through isInstance.
        if (activityClass == null || activities == null) {
            return null;
        }
        for (Activity activity : activities) {
            if (activityClass.isInstance(activity)) {
                results.add(activityClass.cast(activity));
            }
        }
        return results;
    }

    public Activity getTopActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        // 获取栈顶元素
        return activities.get(activities.size() - 1);
    }


    public boolean isTopActivity(Activity activity) {
        if (activity == null) {
            return false;
        }

        // An empty stack reports any non-null activity as the top.
        if (activities.isEmpty()) {
            return true;
        }

        return activity.equals(getTopActivity());
    }

    /**
     * 移除指定页面
     */
    public void remove(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removes the first equal entry. An activity that is not in the list is ignored.
        activities.remove(activity);
    }

}
