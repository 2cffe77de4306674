/*
 * Shared constants: string keys that all carry the punch_ prefix, two request codes and a zero
 * result value. Every member is static, so the INSTANCE singleton adds no state.
 */
package com.elsazo.omp.modules.checkin.punchin;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class PunchConstants {
    @NotNull
    public static final String DATA_KEY = "punch_data";
    @NotNull
    public static final String INPUT_KEY = "punch_input";
    @NotNull
    public static final String INPUT_TITLE_KEY = "punch_input_title";
    @NotNull
    public static final PunchConstants INSTANCE = new PunchConstants();
    @NotNull
    public static final String ORGANIZATION_KEY = "punch_organization";
    /**
     * The two request codes differ, 1002 and 1003, so code that compares a returned request code
     * can tell them apart.
     */
    public static final int REQUEST_CODE_DIALOG_A = 1002;
    public static final int REQUEST_CODE_DIALOG_B = 1003;
    public static final int RESULT_NONE = 0;
    @NotNull
    public static final String SHIFT_KEY = "punch_shift";
    @NotNull
    public static final String ACTION_DIALOG_TIME_SELECT_KEY = "punch_action_dialog_time_select";
    @NotNull
    public static final String ACTION_DIALOG_SHIFT_SELECT_KEY = "punch_action_dialog_shift_select";
    @NotNull
    public static final String ACTION_DIALOG_SHIFT_TYPE_SELECT_KEY = "punch_action_dialog_shift_type_select";
}
