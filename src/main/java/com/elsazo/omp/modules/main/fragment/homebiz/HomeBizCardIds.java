/*
 * Holds the string keys that name each card on the home business screen, grouped by prefix into
 * Biz, Qlt, Rsk and BI families. The Biz_Group keys name a group header row and an empty-group
 * row. All are compile-time constants, so callers read them straight from the class, and INSTANCE
 * only gives a single object handle to the holder.
 */
package com.elsazo.omp.modules.main.fragment.homebiz;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeBizCardIds {
    public static final int $stable = 0;

    @NotNull
    public static final HomeBizCardIds INSTANCE;

    @NotNull
    public static final String bizSummaryCard = "Card_Biz_Summary";

    @NotNull
    public static final String bizLineCard = "Card_Biz_Line";

    @NotNull
    public static final String bizRankingCard = "Card_Biz_Ranking";

    @NotNull
    public static final String bizPieCard = "Card_Biz_Pie";

    @NotNull
    public static final String qltHealthCard = "Card_Qlt_Health";

    @NotNull
    public static final String qltInspectionCard = "Card_Qlt_Inspection";

    @NotNull
    public static final String qltContractStatCard = "Card_Qlt_ContractStat";

    @NotNull
    public static final String rskMaterialCard = "Card_Rsk_Material";

    @NotNull
    public static final String rskQualificationCard = "Card_Rsk_Qualification";

    @NotNull
    public static final String rskAttendanceCard = "Card_Rsk_Attendance";

    @NotNull
    public static final String biDashboardCard = "Card_BI_Dashboard";

    @NotNull
    public static final String bizGroupHeaderCard = "Card_Biz_Group_Header";

    @NotNull
    public static final String bizGroupEmptyCard = "Card_Biz_Group_Empty";

    static {
        // Runs once when the class loads, so INSTANCE is set before any caller can read it.
        HomeBizCardIds homeBizCardIds = new HomeBizCardIds();
        INSTANCE = homeBizCardIds;
    }
}
