/*
 * Polls the paused main looper until a caller's condition holds. Each round moves the looper's
 * clock on by 10 ms and then sleeps 10 ms of real time, so both delayed main-thread work and
 * answers from background threads get to run. idleUntilStarted builds on this to wait for an
 * activity launch.
 */
package com.elsazo.omp.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until a condition holds: for work that comes back from another thread
 * (a request to the stub server answers on the main thread after its I/O thread). The looper's
 * clock moves on with the time waited, so delayed work on the main thread runs as on a device.
 */
public final class MainLooper {

    private static final long DEFAULT_TIMEOUT_MILLIS = 15_000L;
    private static final long STEP_MILLIS = 10L;

    private MainLooper() {
    }

    /**
     * Waits up to 15 seconds of wall-clock time.
     */
    public static void idleUntil(String what, BooleanSupplier done) {
        idleUntil(what, done, DEFAULT_TIMEOUT_MILLIS);
    }

    public static void idleUntil(String what, BooleanSupplier done, long timeoutMillis) {
        // The deadline is wall-clock time, not looper time; the looper's clock moves only by the
        // idled steps.
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Runs the main looper's due tasks and moves its clock 10 ms on, firing postDelayed
            // work as it comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
            if (done.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a round that both finishes the work and overruns the
            // deadline still passes.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            try {
                // The real sleep lets background threads, such as network I/O, make progress
                // before the next round.
                Thread.sleep(STEP_MILLIS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing, so the runner still sees it.
                Thread.currentThread().interrupt();
                throw new AssertionError("interrupted waiting for: " + what);
            }
        }
    }

    /** Idles until the app starts an activity of this class (ARouter starts it once its interceptors ran, on another thread). */
    public static Intent idleUntilStarted(Class<?> type) {
        Intent[] found = new Intent[1];
        idleUntil(type.getSimpleName() + " started", () -> {
            // Drains every queued start, and the last one of the wanted class wins. Starts of
            // other classes are taken off the queue and lost.
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                 next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        // Never null here, because idleUntil throws if no match arrives in time.
        return found[0];
    }
}
