/*
 * Checks and requests runtime permissions through the application context and the activity on top
 * of ActivityStack, so callers without an activity can still ask.
 */
package com.elsazo.omp.base.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.elsazo.mxbase.activity.ActivityStack;
import com.elsazo.omp.base.AppContext;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * Runtime permissions for code that has no activity at hand: asks through the activity on top.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(AppContext.application, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permission in the top activity and hands the answer to the callback. With no
     * activity on top that can ask, the answer is whether it is granted already.
     */
    public static void requestPermissionInTopActivity(String permission, Consumer<Permission> callback) {
        Activity top = ActivityStack.instance.getTopActivity();
        try {
            // A finishing activity, or one that isn't a FragmentActivity, can't host
            // RxPermissions, so both fall back to the direct check.
            if (top instanceof FragmentActivity && !top.isFinishing()) {
                // The answer arrives later, once the user responds; requestEach emits one
                // Permission for this name.
                new RxPermissions((FragmentActivity) top).requestEach(permission).subscribe(callback);
            } else {
                // Here the callback runs at once, and shouldShowRequestPermissionRationale is
                // always false.
                callback.accept(new Permission(permission, isPermissionGranted(permission), false));
            }
        } catch (Exception e) {
            // Consumer.accept is declared to throw Exception, so any failure, including one from
            // the callback, is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
