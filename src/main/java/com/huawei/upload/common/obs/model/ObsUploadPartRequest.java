/*
 * Wraps an upload-part call together with the access key id, expiry and signature obtained for it.
 * The constructor gives the superclass only bucket and object key, so part number, upload id and
 * content are not set here.
 */
package com.huawei.upload.common.obs.model;

import com.obs.services.model.UploadPartRequest;

/**
 * An upload-part request signed by the VOD server: the access key id, expiry and signature go
 * into the query string instead of a locally computed signature.
 */
public class ObsUploadPartRequest extends UploadPartRequest {

    private final String aWSAccessKeyId;

    private final String expires;

    private final String signature;

    public ObsUploadPartRequest(String bucketName, String objectKey, String aWSAccessKeyId, String expires,
            String signature) {
        super(bucketName, objectKey);
        this.aWSAccessKeyId = aWSAccessKeyId;
        this.expires = expires;
        this.signature = signature;
    }

    public String getaWSAccessKeyId() {
        return aWSAccessKeyId;
    }

    public String getSignExpires() {
        return expires;
    }

    public String getSignature() {
        return signature;
    }
}
