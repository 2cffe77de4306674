/*
 * Serializable data holder for one application entry, with fields that fastjson maps to JSON
 * through plain getters and setters. Every field is a nullable String, so yes-or-no values such as
 * auth, autoSign, needLocation and reportBehavior are stored as raw text, and the class never
 * turns them into booleans. Four fields are bound by @JSONField to keys that start with "is", so
 * renaming those Java fields leaves the JSON key unchanged, while renaming any other field changes
 * its key. The class has no logic beyond storing and returning values.
 */
package com.elsazo.omp.modules.main.fragment.home.model.net;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ApplicationModel implements Serializable {
    public static final int $stable = 8;

    /**
     * Kept as text. The class does no version parsing or comparison.
     */
    @Nullable
    private String addAppVersion;

    @Nullable
    private String applicationGroupName;

    @Nullable
    private String applicationIcon;

    @Nullable
    private String applicationId;

    @Nullable
    private String applicationName;

    @Nullable
    private String applicationType;

    @Nullable
    private String applicationUrl;

    /**
     * fastjson reads and writes this field under the key isAuth, not auth. The value is kept as
     * the string it was given, with no conversion to boolean.
     */
    @JSONField(name = "isAuth")
    @Nullable
    private String auth;

    /**
     * Bound to the JSON key isAutoSign. The getter and setter keep the name autoSign, so the Java
     * name and the wire name differ.
     */
    @JSONField(name = "isAutoSign")
    @Nullable
    private String autoSign;

    @Nullable
    private String eventId;

    /**
     * Bound to the JSON key isNeedLocation and stored as raw text, like the other flag fields.
     */
    @JSONField(name = "isNeedLocation")
    @Nullable
    private String needLocation;

    /**
     * Bound to the JSON key isReportBehavior. A JSON key named reportBehavior would not be bound
     * to this field.
     */
    @JSONField(name = "isReportBehavior")
    @Nullable
    private String reportBehavior;

    /**
     * Each getter returns the stored reference, which is null for any field that has not been set.
     */
    @Nullable
    public final String getAddAppVersion() {
        return this.addAppVersion;
    }

    @Nullable
    public final String getApplicationGroupName() {
        return this.applicationGroupName;
    }

    @Nullable
    public final String getApplicationIcon() {
        return this.applicationIcon;
    }

    @Nullable
    public final String getApplicationId() {
        return this.applicationId;
    }

    @Nullable
    public final String getApplicationName() {
        return this.applicationName;
    }

    @Nullable
    public final String getApplicationType() {
        return this.applicationType;
    }

    @Nullable
    public final String getApplicationUrl() {
        return this.applicationUrl;
    }

    @Nullable
    public final String getAuth() {
        return this.auth;
    }

    @Nullable
    public final String getAutoSign() {
        return this.autoSign;
    }

    @Nullable
    public final String getEventId() {
        return this.eventId;
    }

    @Nullable
    public final String getNeedLocation() {
        return this.needLocation;
    }

    @Nullable
    public final String getReportBehavior() {
        return this.reportBehavior;
    }

    /**
     * Each setter assigns the value as given with no validation, and passing null clears the
     * field.
     */
    public final void setAddAppVersion(@Nullable String addAppVersion) {
        this.addAppVersion = addAppVersion;
    }

    public final void setApplicationGroupName(@Nullable String applicationGroupName) {
        this.applicationGroupName = applicationGroupName;
    }

    public final void setApplicationIcon(@Nullable String applicationIcon) {
        this.applicationIcon = applicationIcon;
    }

    public final void setApplicationId(@Nullable String applicationId) {
        this.applicationId = applicationId;
    }

    public final void setApplicationName(@Nullable String applicationName) {
        this.applicationName = applicationName;
    }

    public final void setApplicationType(@Nullable String applicationType) {
        this.applicationType = applicationType;
    }

    public final void setApplicationUrl(@Nullable String applicationUrl) {
        this.applicationUrl = applicationUrl;
    }

    public final void setAuth(@Nullable String auth) {
        this.auth = auth;
    }

    public final void setAutoSign(@Nullable String autoSign) {
        this.autoSign = autoSign;
    }

    public final void setEventId(@Nullable String eventId) {
        this.eventId = eventId;
    }

    public final void setNeedLocation(@Nullable String needLocation) {
        this.needLocation = needLocation;
    }

    public final void setReportBehavior(@Nullable String reportBehavior) {
        this.reportBehavior = reportBehavior;
    }
}
