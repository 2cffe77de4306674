/*
 * View contract that displays a non-null tab list and selects a tab by position.
 */
package com.elsazo.omp.modules.checkin.punchin.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.widget.tab.TabModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PunchTabContact extends MvpView {
    //显示页面tab
    void showTabs(@NotNull List<? extends TabModel> list);

    void selectTab(int position);
}
