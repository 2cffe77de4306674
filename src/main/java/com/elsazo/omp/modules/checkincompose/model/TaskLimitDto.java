/*
 * Holds an operation limit together with a message describing it, both as nullable strings with no
 * parsing or checks. What the limit text means is left to callers, who must handle null in either
 * field.
 */
package com.elsazo.omp.modules.checkincompose.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class TaskLimitDto implements Serializable {

    /**
     * 操作限制
     */
    @Nullable private String limit;

    /**
     * 提示描述
     */
    @Nullable private String msg;

    public static final int $stable = 8;

    @Nullable
    public final String getLimit() {
        return limit;
    }

    @Nullable
    public final String getMsg() {
        return msg;
    }

    public final void setLimit(@Nullable String limit) {
        this.limit = limit;

    }

    public final void setMsg(@Nullable String msg) {
        this.msg = msg;

    }

}
