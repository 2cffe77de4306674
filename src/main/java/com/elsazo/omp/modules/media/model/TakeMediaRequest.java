/*
 * Serializable request bean describing a media capture or selection: order and time ids, a kind
 * and action, limits on image count, video size in bytes and record time, accepted MIME types,
 * watermark data and flags, a viewfinder and an upload header. It has only a no-arg constructor
 * and plain accessors, so callers fill it field by field. The unset image count and record time
 * default to -1, kind to 0, and the video size to 20 MiB.
 */
package com.elsazo.omp.modules.media.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

/**
 * 选择多媒体数据请求
 */
public class TakeMediaRequest implements Serializable {

    private String orderId;
    private String timeId;
    private int kind;
    private String action;
    /**
     * -1 is the default when no limit is set; nothing in this class checks the value, so any int,
     * including 0, is stored as given.
     */
    private int maxImagesCount = -1;
    // 单位Byte
    private long maxVideoLength = 20 * 1024 * 1024;
    private String[] acceptTypes;
    /**
     * Held by reference, so later changes to the caller's map show through getWaterInfo and
     * toString.
     */
    private Map<String, String> waterInfo;
    // 是否需要添加水印信息
    private boolean isNeedWaterInfo;
    private boolean isNeedPictureEdit;
    private String cameraViewfinder;
    private String uploadHeader;
    private int recordVideoTime = -1;

    public TakeMediaRequest() {
    }

    public String[] getAcceptTypes() {
        return acceptTypes;
    }

    public String getAction() {
        return action;
    }

    public String getCameraViewfinder() {
        return cameraViewfinder;
    }

    public int getKind() {
        return kind;
    }

    public int getMaxImagesCount() {
        return maxImagesCount;
    }

    public long getMaxVideoLength() {
        return maxVideoLength;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getRecordVideoTime() {
        return recordVideoTime;
    }

    public String getTimeId() {
        return timeId;
    }

    public String getUploadHeader() {
        return uploadHeader;
    }

    public Map<String, String> getWaterInfo() {
        return waterInfo;
    }

    public boolean isNeedPictureEdit() {
        return isNeedPictureEdit;
    }

    public boolean isNeedWaterInfo() {
        return isNeedWaterInfo;
    }

    /**
     * Stores the array reference itself, so changing the caller's array after this call changes
     * the request.
     */
    public void setAcceptTypes(String[] acceptTypes) {
        this.acceptTypes = acceptTypes;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCameraViewfinder(String cameraViewfinder) {
        this.cameraViewfinder = cameraViewfinder;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setMaxImagesCount(int maxImagesCount) {
        this.maxImagesCount = maxImagesCount;
    }

    public void setMaxVideoLength(long maxVideoLength) {
        this.maxVideoLength = maxVideoLength;
    }

    public void setNeedPictureEdit(boolean needPictureEdit) {
        isNeedPictureEdit = needPictureEdit;
    }

    public void setNeedWaterInfo(boolean needWaterInfo) {
        isNeedWaterInfo = needWaterInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRecordVideoTime(int recordVideoTime) {
        this.recordVideoTime = recordVideoTime;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public void setUploadHeader(String uploadHeader) {
        this.uploadHeader = uploadHeader;
    }

    public void setWaterInfo(Map<String, String> waterInfo) {
        this.waterInfo = waterInfo;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out isNeedWaterInfo and isNeedPictureEdit; Arrays.toString prints the array's
        // elements, or null when acceptTypes is unset.
        return "TakeMediaRequest{" +
                "orderId='" + orderId + '\'' +
                ", timeId='" + timeId + '\'' +
                ", kind=" + kind +
                ", action='" + action + '\'' +
                ", maxImagesCount=" + maxImagesCount +
                ", maxVideoLength=" + maxVideoLength +
                ", acceptTypes=" + Arrays.toString(acceptTypes) +
                ", waterInfo=" + waterInfo +
                ", uploadHeader=" + uploadHeader +
                ", cameraViewfinder=" + cameraViewfinder +
                ", recordVideoTime=" + recordVideoTime +
                '}';
    }
}
