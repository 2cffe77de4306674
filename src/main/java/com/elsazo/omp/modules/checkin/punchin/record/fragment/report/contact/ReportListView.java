/*
 * Declares the report list screen's two callbacks: one for export and one that receives a possibly
 * null employee list.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.report.contact;

import com.elsazo.omp.base.inter.BaseInfoView;
import com.elsazo.omp.modules.checkin.punchin.record.fragment.report.model.PunchEmployeeData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ReportListView extends BaseInfoView {
    void onExported();

    void showEmployeeList(@Nullable List<PunchEmployeeData> list);
}
