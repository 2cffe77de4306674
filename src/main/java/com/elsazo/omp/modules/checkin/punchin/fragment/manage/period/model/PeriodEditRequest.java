/*
 * Carries a period edit as eleven nullable string fields. Lombok generates a getter and setter for
 * each field, and Serializable lets the object be serialized. Nothing here validates, parses or
 * defaults the values, so dates and times stay as raw text.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.period.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

import org.jetbrains.annotations.Nullable;

@Getter
@Setter
public final class PeriodEditRequest implements Serializable {

    @Nullable
    private String cycleId;
    @Nullable
    private String cycleName;
    @Nullable
    private String cycleType;
    @Nullable
    private String endDate;
    @Nullable
    private String restEndTime;
    @Nullable
    private String restStartTime;
    @Nullable
    private String shiftId;
    @Nullable
    private String shopId;
    @Nullable
    private String startDate;
    @Nullable
    private String workEndTime;
    @Nullable
    private String workStartTime;

}
