/*
 * Serializable list row with content and extra text, an optional jump target and an optional
 * login-check flag. It reports group type 3 and item type 4 to the adapter. It shares group 3 with
 * LogoutItem, which uses item type 5, so the item type is what tells these two rows apart.
 */
package com.elsazo.omp.modules.main.fragment.mine.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public class InfoItem implements IItem, Serializable {
    public static final int $stable = 8;

    /**
     * Every field is nullable and has no default value, so a freshly built item has all four
     * fields null.
     */
    @Nullable
    private String content;
    @Nullable
    private String extra;
    /**
     * 点击跳转的地址
     */
    @Nullable
    private String jump;
    /**
     * 是否需要验证登录
     */
    @Nullable
    private Boolean isNeedCheckLogin;

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final String getExtra() {
        return this.extra;
    }

    @Nullable
    public final String getJump() {
        return this.jump;
    }

    @Override
    public int getDataGroupType() {
        return 3;
    }

    @Override
    public int getDataItemType() {
        return 4;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    /**
     * Returns a boxed Boolean that can be null, so unboxing it directly would throw; callers must
     * handle null separately from false.
     */
    @Nullable
    public final Boolean isNeedCheckLogin() {
        return this.isNeedCheckLogin;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setExtra(@Nullable String extra) {
        this.extra = extra;
    }

    public final void setJump(@Nullable String jump) {
        this.jump = jump;
    }

    public final void setNeedCheckLogin(@Nullable Boolean isNeedCheckLogin) {
        this.isNeedCheckLogin = isNeedCheckLogin;
    }
}
