/*
 * Shared base for all activities; it adds a visibility check other code can ask.
 */
package com.elsazo.omp.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

/**
 * The root of the app's activities: what code holding "some activity of the app" relies on
 * (its FragmentManager for dialogs, whether it is on screen).
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** True while the activity is started (visible) and not being destroyed. */
    public boolean isActive() {
        // isAtLeast(STARTED) holds for both STARTED and RESUMED. The isDestroyed check rules out
        // an activity already torn down.
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) && !isDestroyed();
    }
}
