/*
 * Defines the integer item types that the home business models return from getDataItemType, with
 * each card family in its own numeric band. The 100s hold business charts, the 110s quality, the
 * 120s risk, and the 190s the dashboard and group header. Every value is distinct, so a type maps
 * back to exactly one kind of card.
 */
package com.elsazo.omp.modules.main.fragment.homebiz;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeBizItemTypes {
    public static final int $stable = 0;
    public static final int attendanceType = 122;
    public static final int contractStatType = 113;
    public static final int dashboardType = 190;
    public static final int groupHeaderType = 191;

    @NotNull
    public static final HomeBizItemTypes INSTANCE;
    public static final int lineType = 101;
    public static final int materialType = 120;
    public static final int pieType = 103;
    public static final int qualificationType = 121;
    public static final int rankingType = 102;
    public static final int summaryType = 100;
    public static final int healthType = 110;

    public static final int inspectionType = 112;

    static {
        HomeBizItemTypes homeBizItemTypes = new HomeBizItemTypes();
        INSTANCE = homeBizItemTypes;
    }
}
