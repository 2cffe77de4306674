/*
 * View contract for the check-in main screen, which receives the non-null list of tabs to display.
 */
package com.elsazo.omp.modules.checkin.checkin.main.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.widget.tab.TabModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CheckInMainView extends MvpView {

    void showTabs(@NotNull List<? extends TabModel> tabs);
}
