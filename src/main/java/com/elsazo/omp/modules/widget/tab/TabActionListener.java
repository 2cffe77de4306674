/*
 * Callbacks from TabView, one for switching tabs and one for opening a new page.
 */
package com.elsazo.omp.modules.widget.tab;

import androidx.annotation.NonNull;

public interface TabActionListener {

    void onTabSwitched(@NonNull TabModel tabModel);

    void onNewTabOpened(@NonNull TabModel tabModel);
}
