/*
 * Puts activity lifecycle events in the log through LogFacade.info. It receives them only once an
 * Application registers it with registerActivityLifecycleCallbacks, and then it covers every
 * activity of that process.
 */
package com.elsazo.log.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.elsazo.log.LogFacade

/**
 * Writes each activity's lifecycle into the log, so a log file tells which screen was open.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {

    private fun track(activity: Activity, event: String) {
        // Each line reads like "SettingsActivity paused" under the tag ActivityTracker. The simple
        // class name does not say which package the activity is in.
        LogFacade.info(TAG, "${activity.javaClass.simpleName} $event")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = track(activity, "created")

    override fun onActivityStarted(activity: Activity) = track(activity, "started")

    override fun onActivityResumed(activity: Activity) = track(activity, "resumed")

    override fun onActivityPaused(activity: Activity) = track(activity, "paused")

    override fun onActivityStopped(activity: Activity) = track(activity, "stopped")

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = track(activity, "saved state")

    override fun onActivityDestroyed(activity: Activity) = track(activity, "destroyed")

    private companion object {
        const val TAG = "ActivityTracker"
    }
}
