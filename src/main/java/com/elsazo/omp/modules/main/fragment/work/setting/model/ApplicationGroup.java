/*
 * Serializable bean for one application group: its id, name, list of ApplicationModel items, sort
 * value, workbench id and default flag, each nullable and set or read through plain accessors. All
 * values, including sort and the default flag, are held as Strings.
 */
package com.elsazo.omp.modules.main.fragment.work.setting.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.omp.modules.main.fragment.home.model.net.ApplicationModel;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 应用分组信息
 */
@StabilityInferred(parameters = 0)
public final class ApplicationGroup implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String applicationGroupId;
    @Nullable
    private String applicationGroupName;
    /**
     * The getter returns this list reference itself, so a caller that changes the list changes the
     * group; it is null when never set.
     */
    @Nullable
    private List<ApplicationModel> applicationVos;
    @Nullable
    private String sort;
    /**
     * Held as text: ordered by string comparison, "10" sorts before "9", so parse it first when a
     * numeric order is wanted.
     */
    @Nullable
    private String workBenchId;
    @Nullable
    private String isDefault;

    /**
     * @return 应用分组ID
     */
    @Nullable
    public final String getApplicationGroupId() {
        return this.applicationGroupId;
    }

    /**
     * @return 应用分组名字
     */
    @Nullable
    public final String getApplicationGroupName() {
        return this.applicationGroupName;
    }

    /**
     * @return 应用分组下应用列表
     */
    @Nullable
    public final List<ApplicationModel> getApplicationVos() {
        return this.applicationVos;
    }

    /**
     * 是否是默认分组
     */
    @Nullable
    public final String isDefault() {
        // The getter is named isDefault but returns a String, paired with setDefault, so compare
        // its text rather than treating it as a boolean.
        return this.isDefault;
    }

    @Nullable
    public final String getSort() {
        return this.sort;
    }

    @Nullable
    public final String getWorkBenchId() {
        return this.workBenchId;
    }

    public final void setApplicationGroupId(@Nullable String applicationGroupId) {
        this.applicationGroupId = applicationGroupId;
    }

    public final void setApplicationGroupName(@Nullable String applicationGroupName) {
        this.applicationGroupName = applicationGroupName;
    }

    public final void setApplicationVos(@Nullable List<ApplicationModel> applicationVos) {
        this.applicationVos = applicationVos;
    }

    public final void setDefault(@Nullable String isDefault) {
        this.isDefault = isDefault;
    }

    public final void setSort(@Nullable String sort) {
        this.sort = sort;
    }

    public final void setWorkBenchId(@Nullable String workBenchId) {
        this.workBenchId = workBenchId;
    }
}
