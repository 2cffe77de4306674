/*
 * Reports soft keyboard height changes for an activity by measuring its window on every global
 * layout pass. The height is the window height minus the bottom of the visible frame. Listeners
 * hear only when that height changes. Each registration removes itself when the decor view
 * detaches. hideKeyboard is a separate static call.
 */
package com.elsazo.mxbase.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells a screen where the soft keyboard's top is as it opens and closes, from the part of the
 * window left visible above it.
 */
public final class KeyboardUtils {

    public interface KeyboardListener {
        /** The keyboard is about to move to keyboardTop (a height of 0: it is closing). */
        void onKeyboardWillChange(int keyboardTop, int keyboardHeight);

        /** The keyboard has moved; isReset is true when it has closed. */
        void onKeyboardChanged(int keyboardTop, int keyboardHeight, boolean isReset);
    }

    private static final KeyboardUtils INSTANCE = new KeyboardUtils();

    private KeyboardUtils() {
    }

    public static KeyboardUtils getInstance() {
        return INSTANCE;
    }

    /** Listens for as long as the activity's window is attached. */
    public void addKeyboardListener(Activity activity, KeyboardListener listener) {
        final View decor = activity.getWindow().getDecorView();
        // A one-element array lets the lambda keep state between layout passes. It starts at 0, so
        // layouts with the keyboard closed report nothing.
        final int[] lastHeight = {0};
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            int screenBottom = decor.getRootView().getHeight();
            // Example: root height 2400 and visible bottom 1500 give a height of 900 and a top of
            // 1500. Math.max keeps the height at 0 if the visible frame reaches past the root.
            int keyboardHeight = Math.max(0, screenBottom - visible.bottom);
            // Only a change is reported, because global layout fires on many passes that do not
            // move the keyboard.
            if (keyboardHeight != lastHeight[0]) {
                lastHeight[0] = keyboardHeight;
                int keyboardTop = screenBottom - keyboardHeight;
                listener.onKeyboardWillChange(keyboardTop, keyboardHeight);
                listener.onKeyboardChanged(keyboardTop, keyboardHeight, keyboardHeight == 0);
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        decor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Both listeners are removed on detach, so the activity's views are not kept
                // registered after the window goes.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                v.removeOnAttachStateChangeListener(this);
            }
        });
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view still supplies a window token for the hide
            // request.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
