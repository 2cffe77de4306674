/*
 * Looks up a string resource by id through AppContext.application, for callers that hold no
 * Context.
 */
package com.elsazo.omp.base.utils;

import com.elsazo.omp.base.AppContext;

/**
 * Resources of the application, for code that has no context at hand.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return AppContext.application.getString(resId);
    }
}
