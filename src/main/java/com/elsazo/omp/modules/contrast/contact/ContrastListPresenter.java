package com.elsazo.omp.modules.contrast.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.contrast.bean.OrganizationData;

/**
 * Chart calls take a tab index, and setTabIndex also takes a page index.
 */
public interface ContrastListPresenter extends BasePresenter {
    void showSeriesValue(int tabIndex, String axisName, String value);
    void showCompareResult(int tabIndex, String axisName, String value);
    void setTabIndex(int pageIndex, int tabIndex);
    void showOrganizationItem(int position, OrganizationData itemData);
    void hideLoading();
}
