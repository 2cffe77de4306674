/*
 * Serializable pair of a contractor id and a label code, both nullable text that starts null, read
 * and written only through the final accessors.
 */
package com.elsazo.omp.modules.checkincompose.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ContractorTypeDto implements Serializable {
    /**
     * Static constant, not part of an instance's serialized fields.
     */
    public static final int $stable = 8;

    @Nullable
    private String contractorId;

    @Nullable
    private String labelCode;

    @Nullable
    public final String getContractorId() {
        return this.contractorId;
    }

    @Nullable
    public final String getLabelCode() {
        return this.labelCode;
    }

    public final void setContractorId(@Nullable String contractorId) {
        this.contractorId = contractorId;
    }

    public final void setLabelCode(@Nullable String labelCode) {
        this.labelCode = labelCode;
    }
}
