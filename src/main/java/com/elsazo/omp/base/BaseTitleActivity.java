/*
 * Wires a screen's action bar. The bar is looked up in initView, and the helper methods all go
 * through it.
 */
package com.elsazo.omp.base;

import android.view.View;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.widget.MxActionBar;

/**
 * A screen whose layout holds an MxActionBar (id mx_action_bar): its back button goes back, and
 * the page sets its title and actions through it.
 */
public abstract class BaseTitleActivity extends BaseViewActivity {

    protected MxActionBar actionBar;

    @Override
    public void initView() {
        // The layout must contain mx_action_bar, or every method here fails on a null bar. A
        // subclass that overrides initView must call super first.
        actionBar = findViewById(R.id.mx_action_bar);
        // The back button goes through onBackPressed, so a screen's back handling applies to it
        // too.
        actionBar.setPageBack(v -> onBackPressed());
    }

    public void setActionBarTitle(String title) {
        actionBar.setTitle(title);
    }

    /** A text action on the right; replaces an image action. */
    public void setActionBarRightText(String text, View.OnClickListener listener) {
        actionBar.showActionText(text, listener);
    }

    /** An image action loaded from a URL; replaces a text action. */
    public void setActionBarLeftAction(String iconUrl, View.OnClickListener listener) {
        actionBar.showActionImageUrl(iconUrl, listener);
    }

    public void setActionBarDividerVisible(boolean visible) {
        actionBar.setDividerVisible(visible);
    }

    /** Hides the actions set by the page. */
    public void resetActionBar() {
        actionBar.hideActions();
    }
}
