/*
 * Holds a static helper that takes a tab action listener and a tab model.
 */
package com.elsazo.omp.modules.widget.tab;

import androidx.annotation.NonNull;

public final class TabActions {

    public static void dispatchTabAction(TabActionListener actionListener, @NonNull TabModel tabModel) {
    }
}
