/*
 * Asks for one runtime permission and reports it through the callback exactly once. The answer
 * comes at once when there is no top activity, when the permission is already granted, or when the
 * activity cannot host a result registry. Otherwise it comes back after the system prompt, through
 * a launcher registered for that one request.
 */
package com.elsazo.mxbase.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.elsazo.mxbase.activity.ActivityStack;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for one runtime permission from the activity on top and reports the user's answer.
 */
public final class PermissionHelper {

    public static final class Permission {
        public final String name;
        public final boolean granted;

        public Permission(String name, boolean granted) {
            this.name = name;
            this.granted = granted;
        }
    }

    public interface Callback {
        void onResult(Permission permission);
    }

    /**
     * Gives each request its own registry key, so two requests in flight do not replace each
     * other's callback.
     */
    private static final AtomicInteger requestCount = new AtomicInteger();

    private PermissionHelper() {
    }

    /**
     * Answers at once when the permission is already held; otherwise asks the user through the
     * top activity. With no activity to ask from, the answer is "not granted".
     */
    public static void request(String permission, Callback callback) {
        Activity activity = ActivityStack.instance.getTopActivity();
        if (activity == null) {
            callback.onResult(new Permission(permission, false));
            return;
        }
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onResult(new Permission(permission, true));
            return;
        }
        // Only a ComponentActivity has an ActivityResultRegistry; any other activity gets "not
        // granted" without asking the user.
        if (!(activity instanceof ComponentActivity)) {
            callback.onResult(new Permission(permission, false));
            return;
        }
        // The array lets the result lambda reach the launcher, which is assigned only after the
        // lambda is created.
        final ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permission_" + requestCount.incrementAndGet(),
                new ActivityResultContracts.RequestPermission(),
                granted -> {
                    // Unregistering drops this request's key and callback from the registry once
                    // its one answer has arrived.
                    launcher[0].unregister();
                    // Boolean.TRUE.equals counts a null result as not granted.
                    callback.onResult(new Permission(permission, Boolean.TRUE.equals(granted)));
                });
        launcher[0].launch(permission);
    }
}
