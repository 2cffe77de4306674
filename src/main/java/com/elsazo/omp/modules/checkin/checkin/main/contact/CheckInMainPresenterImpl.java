/*
 * Presenter for the check-in main screen that builds two tabs, check-in and statistics, and pushes
 * them to the attached view. attachView must come before initialize, since initialize drops the
 * tabs when no view is held.
 */
package com.elsazo.omp.modules.checkin.checkin.main.contact;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.widget.tab.TabModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class CheckInMainPresenterImpl implements CheckInMainPresenter {
    public static final int $stable = 8;
    @Nullable
    public CheckInMainView view;

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void attachView(@Nullable MvpView view) {
        // Views of any other type, including null, are ignored and leave the current view
        // unchanged.
        if(view instanceof CheckInMainView) {
            this.view =(CheckInMainView)view;
        }
    }

    @Override
    public void initialize() {
        List tabs = new ArrayList();
        // The second argument differs per tab, 0 then 1, matching the order in which they are
        // added.
        tabs.add(new TabModel("tab_check_in_tag", 0, "签到", R.drawable.icon_tab_punch));
        tabs.add(new TabModel("tab_statistics_tag", 1, "统计", R.drawable.icon_tab_statistics));
        if (this.view != null) {
            this.view.showTabs(tabs);
        }

    }
}
