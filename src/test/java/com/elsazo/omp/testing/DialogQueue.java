/*
 * Resets the MainDialogManager singleton by reflection. It sets the private isShowing flag to
 * false and empties the pendingDialogs list, so a test's main screen starts with no earlier test's
 * dialog showing or queued ahead of its own. Call it before opening the main screen.
 */
package com.elsazo.omp.testing;

import com.elsazo.omp.modules.main.dialog.MainDialogManager;

import java.lang.reflect.Field;
import java.util.List;

/** The main screen's queue of start-up dialogs (MainDialogManager, an object that lives as long as the JVM). */
public final class DialogQueue {

    private DialogQueue() {
    }

    /** Forgets the dialogs earlier tests left showing or queued: they are not this test's. */
    public static void clear() {
        try {
            Field showing = MainDialogManager.class.getDeclaredField("isShowing");
            showing.setAccessible(true);
            showing.setBoolean(MainDialogManager.INSTANCE, false);
            Field pending = MainDialogManager.class.getDeclaredField("pendingDialogs");
            pending.setAccessible(true);
            ((List<?>) pending.get(MainDialogManager.INSTANCE)).clear();
        } catch (ReflectiveOperationException e) {
            // A renamed or removed field fails the test loudly instead of leaving old dialogs in
            // place.
            throw new AssertionError(e);
        }
    }
}
