/*
 * Serializable record of eight nullable strings and four ints, with no logic of its own. Callers
 * fill it through the setters, read it through the getters and print it with toString.
 */
package com.elsazo.omp.modules.upload.sign;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class HWCloudData implements Serializable {
    public static final int $stable = 8;
    /**
     * 华为云水印链接
     */
    @Nullable
    private String certificateWaterMarkUrl;
    /**
     * 华为云资源id
     */
    @Nullable
    private String cloudResourceId;
    @Nullable
    private String cloudUrl;
    @Nullable
    private String contentMd5;
    @Nullable
    private String coverUrl;
    @Nullable
    private String fileSuffix;
    /**
     * 本地id
     */
    private int localId;
    /**
     * 资源大小
     */
    private int resourceSize;
    /**
     * The result code and its message travel together. The class gives no meaning to any code
     * value, and an unset instance holds 0.
     */
    private int result;
    @Nullable
    private String resultMsg;
    /**
     * This is an int like localId and resourceSize, so values past 2147483647 cannot be stored.
     */
    private int totalDuration;
    /**
     * 华为云水印id
     */
    @Nullable
    private String waterResourceId;

    /**
     * Leaves every string null and every int 0; the object is complete only after the caller's
     * needed setters have run.
     */
    public HWCloudData() {
    }

    @Nullable
    public final String getCertificateWaterMarkUrl() {
        return this.certificateWaterMarkUrl;
    }

    @Nullable
    public final String getCloudResourceId() {
        return this.cloudResourceId;
    }

    @Nullable
    public final String getCloudUrl() {
        return this.cloudUrl;
    }

    @Nullable
    public final String getContentMd5() {
        return this.contentMd5;
    }

    @Nullable
    public final String getCoverUrl() {
        return this.coverUrl;
    }

    @Nullable
    public final String getFileSuffix() {
        return this.fileSuffix;
    }

    public final int getLocalId() {
        return this.localId;
    }

    /**
     * Returns the stored size exactly as set; no unit conversion happens here.
     */
    public final int getResourceSize() {
        return this.resourceSize;
    }

    public final int getResult() {
        return this.result;
    }

    @Nullable
    public final String getResultMsg() {
        return this.resultMsg;
    }

    public final int getTotalDuration() {
        return this.totalDuration;
    }

    @Nullable
    public final String getWaterResourceId() {
        return this.waterResourceId;
    }

    public final void setCertificateWaterMarkUrl(@Nullable String certificateWaterMarkUrl) {
        this.certificateWaterMarkUrl = certificateWaterMarkUrl;
    }

    public final void setCloudResourceId(@Nullable String cloudResourceId) {
        this.cloudResourceId = cloudResourceId;
    }

    public final void setCloudUrl(@Nullable String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public final void setContentMd5(@Nullable String contentMd5) {
        this.contentMd5 = contentMd5;
    }

    public final void setCoverUrl(@Nullable String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setFileSuffix(@Nullable String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public final void setLocalId(int localId) {
        this.localId = localId;
    }

    public final void setResourceSize(int resourceSize) {
        this.resourceSize = resourceSize;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final void setResultMsg(@Nullable String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public final void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public final void setWaterResourceId(@Nullable String waterResourceId) {
        this.waterResourceId = waterResourceId;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints every field in declaration order under the label HWUploadData, with unset strings
        // shown as null; searches of log output must use that label.
        return "HWUploadData(certificateWaterMarkUrl=" + this.certificateWaterMarkUrl + ", cloudResourceId=" + this.cloudResourceId + ", cloudUrl=" + this.cloudUrl + ", contentMd5=" + this.contentMd5 + ", coverUrl=" + this.coverUrl + ", fileSuffix=" + this.fileSuffix + ", localId=" + this.localId + ", resourceSize=" + this.resourceSize + ", result=" + this.result + ", resultMsg=" + this.resultMsg + ", totalDuration=" + this.totalDuration + ", waterResourceId=" + this.waterResourceId + ")";
    }
}
