/*
 * Holds a shift's name, start and end times and two ids as nullable strings, with Lombok accessors
 * and Serializable support. The times are unparsed text.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.schedule.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

import org.jetbrains.annotations.Nullable;

@Getter
@Setter
public final class PunchShiftRequest implements Serializable {

    @Nullable
    private String endTime;
    @Nullable
    private String name;
    @Nullable
    private String organizationId;
    @Nullable
    private String punchCardConfigRecordId;
    @Nullable
    private String startTime;

}
