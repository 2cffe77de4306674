/*
 * Describes one local file to be sent to an OBS bucket under a given object key, together with the
 * state of its multipart upload: upload id, current part number, part count and collected part
 * etags. Both constructors throw VodException with the PARAMETER_ILLEGAL code when the path does
 * not exist or is a directory, so a built instance always names an existing non-directory path.
 * clone makes a copy that shares location and upload id but has its own empty etag list.
 */
package com.huawei.upload.common.obs.model;

import com.huawei.upload.common.exception.VodException;
import com.huawei.upload.common.util.ErrorEnum;
import com.obs.services.model.PartEtag;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileMeta {

    private String bucketName;

    private String contentType;

    private String fileUrl;

    private String objectKey;

    private int partNumber;

    private long partCount = 0;

    /**
     * Each instance gets its own list whose single operations are synchronized; neither the
     * constructors nor clone copy entries into it.
     */
    private List<PartEtag> partEtags = Collections.synchronizedList(new ArrayList<>());

    private String uploadId;

    /**
     * The content type is fixed to application/octet-stream here; the four-argument constructor
     * lets a caller choose another.
     */
    public FileMeta(String fileUrl, String bucketName, String objectKey) {
        this.fileUrl = fileUrl;
        this.contentType = "application/octet-stream";

        this.bucketName = bucketName;
        this.objectKey = objectKey;
        File file = new File(fileUrl);
        // Existence is tested before the directory check, so a missing path is reported as not
        // existing.
        if (!file.exists()) {
            throw new VodException(ErrorEnum.PARAMETER_ILLEGAL.getCode(), "File is not exist!");
        }
        if (file.isDirectory()) {
            throw new VodException(ErrorEnum.PARAMETER_ILLEGAL.getCode(), "File is a directory!");
        }
    }

    /**
     * Goes through the four-argument constructor, so the file is checked again and the copy throws
     * if it was removed meanwhile; uploadId and partNumber carry over, while partCount restarts at
     * 0 and the etag list starts empty.
     */
    @Override
    public FileMeta clone() {
        FileMeta fileMeta = new FileMeta(this.fileUrl, this.contentType, this.bucketName, this.objectKey);
        fileMeta.setUploadId(this.uploadId);
        fileMeta.setPartNumber(this.partNumber);
        return fileMeta;
    }

    public FileMeta(String fileUrl, String contentType, String bucketName, String objectKey) {
        this.fileUrl = fileUrl;
        this.contentType = contentType;
        // Only a null type falls back to application/octet-stream; setContentType applies no such
        // fallback.
        if (contentType == null) {
            this.contentType = "application/octet-stream";
        }
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        File file = new File(fileUrl);
        if (!file.exists()) {
            throw new VodException(ErrorEnum.PARAMETER_ILLEGAL.getCode(), "File is not exist!");
        }
        if (file.isDirectory()) {
            throw new VodException(ErrorEnum.PARAMETER_ILLEGAL.getCode(), "File is a directory!");
        }
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public long getPartCount() {
        return partCount;
    }

    public List<PartEtag> getPartEtags() {
        return partEtags;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setPartCount(long partCount) {
        this.partCount = partCount;
    }

    public void setPartEtags(List<PartEtag> partEtags) {
        this.partEtags = partEtags;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

}
