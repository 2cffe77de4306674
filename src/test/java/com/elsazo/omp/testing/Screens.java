/*
 * Tracks the activity controllers a test opens through keep and tears them all down in closeAll,
 * which runs after each test. The list is static, so if closeAll is skipped, those screens stay
 * open until a later test calls it.
 */
package com.elsazo.omp.testing;

import android.app.Activity;

import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens a test opened, to close after it: a screen left resumed keeps its timers ticking (the
 * punch tab's, the sign-in pages') into later tests of the JVM.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Shared by every test in the JVM and emptied only by closeAll.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Keeps a screen to close after the test. */
    public static <T extends Activity> ActivityController<T> keep(ActivityController<T> screen) {
        opened.add(screen);
        return screen;
    }

    /** Closes the screens the test kept, the last first, so that none ticks on into later tests. */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            // Skips screens the test has already destroyed itself.
            if (!opened.get(i).get().isDestroyed()) {
                // Pauses, stops and destroys in lifecycle order. The loop runs backwards over the
                // list, so screens opened later close before the ones beneath them.
                opened.get(i).pause().stop().destroy();
            }
        }
        opened.clear();
    }
}
