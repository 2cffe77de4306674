/*
 * Adds a nullable list of AttendanceShiftDetail to the employee brief; this class sits between
 * AttendanceEmployeeBrief and AttendanceEmployeeMonthStat.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public class AttendanceEmployeeRecord extends AttendanceEmployeeBrief {

    public static final int $stable = 8;
    @Nullable
    private List<AttendanceShiftDetail> shiftDetailList;

    @Nullable
    public final List<AttendanceShiftDetail> getShiftDetailList() {
        return shiftDetailList;
    }

    /**
     * The caller's list is stored as given, so later changes to that list show through the getter.
     */
    public final void setShiftDetailList(@Nullable List<AttendanceShiftDetail> shiftDetailList) {
        this.shiftDetailList = shiftDetailList;
    }
}
