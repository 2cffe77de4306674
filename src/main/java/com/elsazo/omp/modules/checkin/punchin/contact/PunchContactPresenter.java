/*
 * Builds the punch page's fixed three-tab list and passes it to an attached PunchTabContact view;
 * attachView must run before loadTabs, and initialize detaches the view.
 */
package com.elsazo.omp.modules.checkin.punchin.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.widget.tab.TabModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class PunchContactPresenter implements PunchContact {
    @Nullable
    public PunchTabContact view;

    @Override
    public void loadTabs() {
        List<TabModel> tabs = new ArrayList<>();
        tabs.add(new TabModel("tab_punch_punch_tag", 0, "打卡", R.drawable.icon_tab_punch));
        tabs.add(new TabModel("tab_punch_statistics_tag", 1, "统计", R.drawable.icon_tab_statistics));
        tabs.add(new TabModel("tab_punch_manage_tag", 2, "设置", R.drawable.icon_tab_manage));
        // With no view attached, the new list is dropped, so an early loadTabs call shows nothing.
        if (view != null){
            view.showTabs(tabs);
        }
    }

    @Override
    public void initialize() {
        // Drops the view reference, so loadTabs shows nothing until attachView runs again.
        view = null;
    }

    @Override
    public void attachView(@Nullable MvpView view) {
        // A null or non-tab view is ignored rather than clearing the field, so any earlier view
        // stays attached.
        if (view instanceof PunchTabContact){
            this.view= (PunchTabContact) view;
        }
    }

}
