/*
 * Carries one export record as plain text fields: file name, size and type, who created it and
 * when, its cloud URL, time horizon, status, expiry date and download-center id. Every field is a
 * nullable String that the setters store as given, null included, with no checks or parsing, so
 * sizes, dates and status stay as text. Being Serializable, it can travel inside ExportRecordItem,
 * which is Serializable too, and it is the argument ExportRecordView.download takes.
 */
package com.elsazo.omp.modules.checkin.punchin.record.fragment.record.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ExportRecordData implements Serializable {

    public static final int $stable = 8;
    /**
     * Fields start null until set, and every getter may return null, so readers must check each
     * one.
     */
    @Nullable
    private String fileName;
    @Nullable
    private String fileSize;
    @Nullable
    private String fileType;
    @Nullable
    private String createTime;
    @Nullable
    private String createName;
    /**
     * Kept as a bare string; nothing here checks that it is a well-formed URL.
     */
    @Nullable
    private String cloudUrl;
    @Nullable
    private String timeHorizon;
    /**
     * Held as free text; no set of allowed values is enforced here.
     */
    @Nullable
    private String status;
    @Nullable
    private String expireDate;
    @Nullable
    private String downloadCenterId;

    @Nullable
    public final String getCloudUrl() {
        return this.cloudUrl;
    }

    @Nullable
    public final String getCreateName() {
        return this.createName;
    }

    @Nullable
    public final String getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public final String getDownloadCenterId() {
        return this.downloadCenterId;
    }

    @Nullable
    public final String getExpireDate() {
        return this.expireDate;
    }

    @Nullable
    public final String getFileName() {
        return this.fileName;
    }

    @Nullable
    public final String getFileSize() {
        return this.fileSize;
    }

    @Nullable
    public final String getFileType() {
        return this.fileType;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    @Nullable
    public final String getTimeHorizon() {
        return this.timeHorizon;
    }

    /**
     * Setters accept null and overwrite without comparing to the old value.
     */
    public final void setCloudUrl(@Nullable String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public final void setCreateName(@Nullable String createName) {
        this.createName = createName;
    }

    public final void setCreateTime(@Nullable String createTime) {
        this.createTime = createTime;
    }

    public final void setDownloadCenterId(@Nullable String downloadCenterId) {
        this.downloadCenterId = downloadCenterId;
    }

    public final void setExpireDate(@Nullable String expireDate) {
        this.expireDate = expireDate;
    }

    public final void setFileName(@Nullable String fileName) {
        this.fileName = fileName;
    }

    public final void setFileSize(@Nullable String fileSize) {
        this.fileSize = fileSize;
    }

    public final void setFileType(@Nullable String fileType) {
        this.fileType = fileType;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    public final void setTimeHorizon(@Nullable String timeHorizon) {
        this.timeHorizon = timeHorizon;
    }
}
