/*
 * Extends the OBS SDK request for listing in-progress multipart uploads with three extra strings:
 * an access key id, an expiry value and a signature. Each constructor hands the standard listing
 * parameters to the matching superclass constructor and then stores the three extras, which the
 * superclass itself does not use.
 */
package com.huawei.upload.common.obs.model;

import com.obs.services.model.ListMultipartUploadsRequest;

public class ObsListMultipartUploadsRequest extends ListMultipartUploadsRequest {

    private String aWSAccessKeyId;

    private String expires;

    private String signature;

    public ObsListMultipartUploadsRequest(String bucketName, String aWSAccessKeyId, String expires, String signature) {
        super(bucketName);
        this.aWSAccessKeyId = aWSAccessKeyId;
        this.expires = expires;
        this.signature = signature;
    }

    /**
     * maxUploads goes to the superclass as given, so null is passed through unchanged.
     */
    public ObsListMultipartUploadsRequest(String bucketName, Integer maxUploads, String aWSAccessKeyId, String expires,
            String signature) {
        super(bucketName, maxUploads);
        this.aWSAccessKeyId = aWSAccessKeyId;
        this.expires = expires;
        this.signature = signature;
    }

    /**
     * Prefix, delimiter, maxUploads, keyMarker and uploadIdMarker reach the superclass in this
     * exact order; the extras always come last.
     */
    public ObsListMultipartUploadsRequest(String bucketName, String prefix, String delimiter, Integer maxUploads,
            String keyMarker, String uploadIdMarker, String aWSAccessKeyId, String expires, String signature) {
        super(bucketName, prefix, delimiter, maxUploads, keyMarker, uploadIdMarker);
        this.aWSAccessKeyId = aWSAccessKeyId;
        this.expires = expires;
        this.signature = signature;
    }

    public String getExpires() {
        return expires;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * The lowercase 'a' after get and set follows the field name.
     */
    public String getaWSAccessKeyId() {
        return aWSAccessKeyId;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setaWSAccessKeyId(String aWSAccessKeyId) {
        this.aWSAccessKeyId = aWSAccessKeyId;
    }

}
