package com.elsazo.omp.modules.checkin.punchin.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

/**
 * Presenter for the punch page: it gives the view the page's tabs.
 */
public interface PunchContact extends BasePresenter {
    void loadTabs();
}
