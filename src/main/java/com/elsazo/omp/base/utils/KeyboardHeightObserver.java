/*
 * Tracks the soft keyboard for a BaseActivity by listening to global layout passes of the decor
 * view. observe stores the callback, attaches this observer to it and records the status bar
 * height as initialHeight. On each layout pass it measures the gap between the decor view height
 * and the bottom of the visible frame. It then updates keyboardHeight, calls
 * dispatchKeyboardChange, and only after that stores the gap as previousHeight. The callback reads
 * state through its owner, so it works only after observe has attached it. Static helpers show,
 * hide or toggle the keyboard through InputMethodManager.
 */
package com.elsazo.omp.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.elsazo.omp.base.BaseActivity;
import com.elsazo.mxbase.utils.ScreenUtils;

/**
 * 键盘高度监听器
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class KeyboardHeightObserver {

    // Assigned even when observe returns early because an argument is null.
    public KeyboardCallback listener;

    public boolean enabled = true;

    public int keyboardHeight;

    // Holds the gap from the previous layout pass; dispatchKeyboardChange compares the new gap
    // against it, which is why it is overwritten only after dispatch.
    public int previousHeight;

    // Holds the status bar height from ScreenUtils, set in observe; it is the exact step size that
    // isInitialHeightDiff matches.
    public int initialHeight;


    public static KeyboardHeightObserver create() {
        return new KeyboardHeightObserver();
    }

    // Subclasses implement the two callbacks. The getters all go through owner, so they throw
    // NullPointerException if used before attach.
    public abstract static class KeyboardCallback {

        public KeyboardHeightObserver owner;

        public void attach(KeyboardHeightObserver owner) {
            this.owner = owner;
        }

        public int getKeyboardHeight() {
            return owner.getKeyboardHeight();
        }

        public int getLastHeight() {
            return owner.getLastHeight();
        }

        public boolean isEnabled() {
            return owner.isEnabled();
        }

        public boolean isInitialHeightDiff(int diff) {
            return owner.isInitialHeightDiff(diff);
        }

        public void dispatchKeyboardChange(int windowHeightDiff, int currentHeight, boolean hidden) {
            // Sends a change whose size exactly equals the status bar height to onKeyboardShown,
            // and any other change to onKeyboardHidden. With a status bar of 72, a gap going from
            // 0 to 72 calls onKeyboardShown, while a gap going from 0 to 900 calls
            // onKeyboardHidden.
            int heightDiff = currentHeight - getLastHeight();
            if (isInitialHeightDiff(heightDiff)) {
                onKeyboardShown(windowHeightDiff, currentHeight);
            } else {
                onKeyboardHidden(windowHeightDiff, currentHeight, hidden);
            }
        }

        public abstract void onKeyboardShown(int windowHeightDiff, int currentHeight);

        public abstract void onKeyboardHidden(int windowHeightDiff, int currentHeight, boolean hidden);
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public int getLastHeight() {
        return previousHeight;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isInitialHeightDiff(int heightDiff) {
        // The match must be exact in either direction; with a status bar of 72, both +72 and -72
        // return true and 71 does not.
        return Math.abs(heightDiff) == initialHeight;
    }

    public void observe(final BaseActivity activity, KeyboardCallback listener) {
        this.listener = listener;
        // Nothing is registered if either argument is null.
        if (activity == null || listener == null) {
            return;
        }

        listener.attach(this);
        this.initialHeight = ScreenUtils.getStatusBarHeight();

        final View decorView = activity.getWindow().getDecorView();
        // Each call to observe adds another layout listener to the decor view; none is removed in
        // this class.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (activity.isFinishing()) return;

                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        // The gap is how much of the decor view lies below the visible frame. For
                        // example, a decor height of 2000 with a visible bottom of 1100 gives a
                        // gap of 900.
                        int visibleHeight = r.bottom;
                        int screenHeight = decorView.getHeight();
                        int currentHeight = Math.abs(screenHeight - visibleHeight);
                        // Layout passes that leave the gap unchanged do nothing, so the callback
                        // fires only when the gap changes.
                        if (previousHeight != currentHeight) {
                            // The frame counts as hidden when it covers more than 80% of the decor
                            // height. For example, top 72 and bottom 2000 on a decor of 2000 gives
                            // 0.964, so hidden; a bottom of 1100 gives 0.514, so shown.
                            boolean hidden = (double) (r.bottom - r.top) / screenHeight > 0.8;
                            if (!hidden) {
                                keyboardHeight = currentHeight;
                            } else {
                                // While hidden, keyboardHeight changes only when the gap moved by
                                // exactly the status bar height: a shrinking gap sets it to 0 and
                                // a growing gap sets it to initialHeight. Other hidden changes
                                // keep the old value.
                                if (isInitialHeightDiff(previousHeight - currentHeight)) {
                                    keyboardHeight = (currentHeight < previousHeight) ? 0 : initialHeight;
                                }
                            }
                            // The windowHeightDiff argument actually receives the visible frame's
                            // bottom, not a difference.
                            KeyboardHeightObserver.this.listener.dispatchKeyboardChange(visibleHeight, currentHeight, hidden);
                            previousHeight = currentHeight;
                        }
                    }
                }
        );
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Context ctx) {
        // The service is fetched before the Activity check, but non-Activity contexts then return,
        // because hiding needs the focused view's window token.
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!(ctx instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) ctx;
        View v = activity.getCurrentFocus();
        if (v != null) {
            IBinder windowToken = v.getWindowToken();
            if (imm != null && windowToken != null) {
                try {
                    imm.hideSoftInputFromWindow(windowToken, 0);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(Context ctx) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!(ctx instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) ctx;
        // Nothing is shown unless the Activity currently has a focused view to receive input.
        View v = activity.getCurrentFocus();
        if (imm != null) {
            if (v != null) {
                try {
                    imm.showSoftInput(v, 0);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 开关键盘
     */
    public static void toggleKeyboard(Context ctx) {
        // Works with any Context, because toggleSoftInput needs no view; HIDE_NOT_ALWAYS applies
        // when the toggle hides the keyboard.
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
