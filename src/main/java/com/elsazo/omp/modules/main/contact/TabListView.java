/*
 * View that reports how many tabs it has and shows a new tab list, with or without animation.
 */
package com.elsazo.omp.modules.main.contact;

import androidx.annotation.NonNull;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.widget.tab.TabModel;

import java.util.List;

public interface TabListView extends MvpView {

    int getTabCount();

    void showTabs(@NonNull List<TabModel> tabs, boolean isShowAnim);
}
