/*
 * Mutable serializable holder for one face record: three id strings, the face image string and
 * create and update times. Every field starts null, and each setter stores its argument as given,
 * null included, so readers must null-check each getter.
 */
package com.elsazo.omp.modules.checkin.punchin.capture.info.model;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class FaceInfoData implements Serializable {
    /**
     * The timestamps are raw strings, so this class enforces no format and no order between create
     * and update time.
     */
    @Nullable
    private String createTime;
    /**
     * The three ids are set independently; nothing here checks that they are present or consistent
     * with each other.
     */
    @Nullable
    private String employeeFaceId;
    @Nullable
    private String employeeId;
    @Nullable
    private String faceId;
    @Nullable
    private String faceImage;
    @Nullable
    private String updateTime;

    @Nullable
    public final String getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public final String getEmployeeFaceId() {
        return this.employeeFaceId;
    }

    @Nullable
    public final String getEmployeeId() {
        return this.employeeId;
    }

    @Nullable
    public final String getFaceId() {
        return this.faceId;
    }

    @Nullable
    public final String getFaceImage() {
        return this.faceImage;
    }

    @Nullable
    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final void setCreateTime(@Nullable String createTime) {
        this.createTime = createTime;
    }

    public final void setEmployeeFaceId(@Nullable String employeeFaceId) {
        this.employeeFaceId = employeeFaceId;
    }

    public final void setEmployeeId(@Nullable String employeeId) {
        this.employeeId = employeeId;
    }

    public final void setFaceId(@Nullable String faceId) {
        this.faceId = faceId;
    }

    public final void setFaceImage(@Nullable String faceImage) {
        this.faceImage = faceImage;
    }

    public final void setUpdateTime(@Nullable String updateTime) {
        this.updateTime = updateTime;
    }
}
