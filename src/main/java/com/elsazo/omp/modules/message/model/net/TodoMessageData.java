/*
 * Serializable holder for one to-do message: ten nullable strings, each with a plain getter and
 * setter and no checks or conversion. An instance is created empty and filled field by field.
 */
package com.elsazo.omp.modules.message.model.net;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class TodoMessageData implements Serializable {

    @Nullable
    private String time;
    @Nullable
    private String icon;
    @Nullable
    private String title;
    @Nullable
    private String content;
    @Nullable
    private String action;
    /**
     * styleColor, type, jump, important and hanle are stored as raw strings; none is parsed or
     * validated here, so each value comes back exactly as it was set, including null.
     */
    @Nullable
    private String styleColor;
    @Nullable
    private String type;
    @Nullable
    private String jump;
    @Nullable
    private String important;
    @Nullable
    private String hanle;

    /**
     * Every field starts null, so an instance that is never filled binds as an empty row.
     */
    public TodoMessageData() {
    }

    @Nullable
    public final String getAction() {
        return this.action;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final String getHanle() {
        return this.hanle;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final String getImportant() {
        return this.important;
    }

    @Nullable
    public final String getJump() {
        return this.jump;
    }

    @Nullable
    public final String getStyleColor() {
        return this.styleColor;
    }

    @Nullable
    public final String getTime() {
        return this.time;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    /**
     * Setters assign directly with no trimming, so a blank string stored here displays the same as
     * null.
     */
    public final void setAction(@Nullable String action) {
        this.action = action;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setHanle(@Nullable String hanle) {
        this.hanle = hanle;
    }

    public final void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public final void setImportant(@Nullable String important) {
        this.important = important;
    }

    public final void setJump(@Nullable String jump) {
        this.jump = jump;
    }

    public final void setStyleColor(@Nullable String styleColor) {
        this.styleColor = styleColor;
    }

    public final void setTime(@Nullable String time) {
        this.time = time;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    public static final int $stable;

    static {
        $stable = 8;
    }
}
