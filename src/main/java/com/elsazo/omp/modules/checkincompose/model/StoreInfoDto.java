/*
 * Pairs two nullable parts of a punch-card record, the punch-card info and the shop info, with
 * plain getters and setters and no logic. Either part may be absent, so callers must null-check
 * each one before reading into it. Serializing an instance with a non-null part also needs that
 * part's type to be serializable.
 */
package com.elsazo.omp.modules.checkincompose.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class StoreInfoDto implements Serializable {

    @Nullable private PunchCardInfoDto punchCardInfo;
    @Nullable private PunchCardShopInfoDto punchCardShopInfo;

    public static final int $stable = 8;

    @Nullable
    public final PunchCardInfoDto getPunchCardInfo() {
        return punchCardInfo;
    }

    @Nullable
    public final PunchCardShopInfoDto getPunchCardShopInfo() {
        return punchCardShopInfo;
    }

    public final void setPunchCardInfo(@Nullable PunchCardInfoDto punchCardInfo) {
        this.punchCardInfo = punchCardInfo;

    }

    public final void setPunchCardShopInfo(@Nullable PunchCardShopInfoDto punchCardShopInfo) {
        this.punchCardShopInfo = punchCardShopInfo;

    }

}
