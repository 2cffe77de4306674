/*
 * Serializable record for one content hit in search results, used inside SearchResponse through
 * SearchPageData. Every field is a nullable String or list that starts as null and changes only
 * through its setter, and no method validates, converts or copies values. Flags and counts such as
 * isHidden, isTop and viewCount are held as text, so callers must parse or compare them as
 * strings.
 */
package com.elsazo.omp.modules.search.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class SearchContentItem implements Serializable {
    /**
     * 分类名称
     */
    @Nullable
    private String classifyName;
    /**
     * 分类ID
     */
    @Nullable
    private String contentClassifyId;
    /**
     * id
     */
    @Nullable
    private String contentDetailId;
    /**
     * 标题
     */
    @Nullable
    private String contentDetailTitle;
    /**
     * A single link string kept beside contentLinkList; each has its own setter, and nothing here
     * keeps the two in step.
     */
    @Nullable
    private String contentLink;
    /**
     * 内容链接
     */
    @Nullable
    private List<ContentLink> contentLinkList;
    /**
     * //是否隐藏
     */
    @Nullable
    private String isHidden;
    /**
     * 是否置顶
     */
    @Nullable
    private String isTop;
    @Nullable
    private String organizationName;
    @Nullable
    private String status;
    @Nullable
    private String surfacePlot;
    /**
     * 更新人
     */
    @Nullable
    private String updateName;
    /**
     * 更新时间
     */
    @Nullable
    private String updateTime;

    /**
     * Held as a String, not a number, so any arithmetic or sorting needs parsing first; it stays
     * null until setViewCount is called.
     */
    @Nullable
    private String viewCount;

    @Nullable
    public final String getClassifyName() {
        return this.classifyName;
    }

    @Nullable
    public final String getContentClassifyId() {
        return this.contentClassifyId;
    }

    @Nullable
    public final String getContentDetailId() {
        return this.contentDetailId;
    }

    @Nullable
    public final String getContentDetailTitle() {
        return this.contentDetailTitle;
    }

    @Nullable
    public final String getContentLink() {
        return this.contentLink;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up through
     * this item.
     */
    @Nullable
    public final List<ContentLink> getContentLinkList() {
        return this.contentLinkList;
    }

    @Nullable
    public final String getOrganizationName() {
        return this.organizationName;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    @Nullable
    public final String getSurfacePlot() {
        return this.surfacePlot;
    }

    @Nullable
    public final String getUpdateName() {
        return this.updateName;
    }

    @Nullable
    public final String getUpdateTime() {
        return this.updateTime;
    }

    @Nullable
    public final String getViewCount() {
        return this.viewCount;
    }

    /**
     * Returns the flag as text; the getter is named isHidden but the matching setter is setHidden.
     */
    @Nullable
    public final String isHidden() {
        return this.isHidden;
    }

    /**
     * Same text-valued flag pattern as isHidden(); the matching setter is setTop.
     */
    @Nullable
    public final String isTop() {
        return this.isTop;
    }

    public final void setClassifyName(@Nullable String classifyName) {
        this.classifyName = classifyName;
    }

    public final void setContentClassifyId(@Nullable String contentClassifyId) {
        this.contentClassifyId = contentClassifyId;
    }

    public final void setContentDetailId(@Nullable String contentDetailId) {
        this.contentDetailId = contentDetailId;
    }

    public final void setContentDetailTitle(@Nullable String contentDetailTitle) {
        this.contentDetailTitle = contentDetailTitle;
    }

    public final void setContentLink(@Nullable String contentLink) {
        this.contentLink = contentLink;
    }

    public final void setContentLinkList(@Nullable List<ContentLink> contentLinkList) {
        this.contentLinkList = contentLinkList;
    }

    public final void setHidden(@Nullable String isHidden) {
        this.isHidden = isHidden;
    }

    public final void setOrganizationName(@Nullable String organizationName) {
        this.organizationName = organizationName;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    public final void setSurfacePlot(@Nullable String surfacePlot) {
        this.surfacePlot = surfacePlot;
    }

    public final void setTop(@Nullable String isTop) {
        this.isTop = isTop;
    }

    public final void setUpdateName(@Nullable String updateName) {
        this.updateName = updateName;
    }

    public final void setUpdateTime(@Nullable String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setViewCount(@Nullable String viewCount) {
        this.viewCount = viewCount;
    }
}
