package com.elsazo.omp.modules.contrast.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.contrast.bean.OrganizationData;
import com.elsazo.omp.modules.contrast.view.linechart.ContrastiveLineChartView;

/**
 * Shows chart data or the table, and updates the organization at a position.
 */
public interface ContrastChartView extends MvpView {
    void updateOrganization(int position, OrganizationData prevData);
    void showChart(ContrastiveLineChartView.ContrastiveLineChartData data);
    void showTable();
}
