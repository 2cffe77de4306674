/*
 * Serializable holder for three pieces of punch-card text: a punch-card description, a rule
 * description and a rule detail, each nullable and starting null.
 */
package com.elsazo.omp.modules.checkincompose.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchCardInfoDto implements Serializable {
    /**
     * Static, so it stays out of an instance's serialized form.
     */
    public static final int $stable = 8;

    @Nullable
    private String punchCardDesc;

    @Nullable
    private String ruleDesc;

    /**
     * Separate from ruleDesc, and the two are set and read independently.
     */
    @Nullable
    private String ruleDetail;

    @Nullable
    public final String getPunchCardDesc() {
        return this.punchCardDesc;
    }

    @Nullable
    public final String getRuleDesc() {
        return this.ruleDesc;
    }

    @Nullable
    public final String getRuleDetail() {
        return this.ruleDetail;
    }

    public final void setPunchCardDesc(@Nullable String punchCardDesc) {
        this.punchCardDesc = punchCardDesc;
    }

    public final void setRuleDesc(@Nullable String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public final void setRuleDetail(@Nullable String ruleDetail) {
        this.ruleDetail = ruleDetail;
    }
}
