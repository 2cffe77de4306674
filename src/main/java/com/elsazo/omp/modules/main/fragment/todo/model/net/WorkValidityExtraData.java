/*
 * Serializable holder for four optional CardCustomData entries. Each entry is read and replaced
 * through its own getter and setter with no checks, so any of them may be null.
 */
package com.elsazo.omp.modules.main.fragment.todo.model.net;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.main.fragment.work.model.net.CardCustomData;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class WorkValidityExtraData implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private CardCustomData checkMaterial;
    @Nullable
    private CardCustomData commonPrintMaterial;
    @Nullable
    private CardCustomData printInfo;
    @Nullable
    private CardCustomData searchMore;

    @Nullable
    public final CardCustomData getCheckMaterial() {
        return this.checkMaterial;
    }

    @Nullable
    public final CardCustomData getCommonPrintMaterial() {
        return this.commonPrintMaterial;
    }

    @Nullable
    public final CardCustomData getPrintInfo() {
        return this.printInfo;
    }

    @Nullable
    public final CardCustomData getSearchMore() {
        return this.searchMore;
    }

    public final void setCheckMaterial(@Nullable CardCustomData cardCustomData) {
        this.checkMaterial = cardCustomData;
    }

    public final void setCommonPrintMaterial(@Nullable CardCustomData cardCustomData) {
        this.commonPrintMaterial = cardCustomData;
    }

    public final void setPrintInfo(@Nullable CardCustomData cardCustomData) {
        this.printInfo = cardCustomData;
    }

    public final void setSearchMore(@Nullable CardCustomData cardCustomData) {
        this.searchMore = cardCustomData;
    }
}
