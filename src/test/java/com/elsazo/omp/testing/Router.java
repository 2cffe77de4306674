/*
 * Points ARouter's static context at the current test's Application by reflection. Call it after
 * the test's Application exists and before any navigation() made without a context.
 */
package com.elsazo.omp.testing;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * ARouter starts a route given no context (navigation()) from the Application its init saw, and it
 * inits once a JVM: the app has one Application, each test here a new one. This points it at the
 * running test's.
 */
public final class Router {

    private Router() {
    }

    public static void startFromThisTestsApp() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            // The receiver is null because mContext is a static field.
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
