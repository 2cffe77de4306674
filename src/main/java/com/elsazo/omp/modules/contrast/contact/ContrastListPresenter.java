package com.elsazo.omp.modules.contrast.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.contrast.bean.OrganizationData;

/**
 * Each call takes the position (0 or 1) of a compared organization; loadOrganizations also takes
 * the tab index that shapes the organization tree.
 */
public interface ContrastListPresenter extends BasePresenter {
    void loadLineChart(int position, String startTime, String endTime);
    void loadCompareTable(int position, String startTime, String endTime);
    void loadOrganizations(int position, int tabIndex);
    void setOrganization(int position, OrganizationData itemData);
    void showEmptyChart();
}
