/*
 * Carries a complete-multipart-upload call whose credentials arrive already computed: the
 * superclass holds bucket, object key, upload id and the list of part ETags, while three final
 * strings keep the access key id, expiry and signature exactly as passed. Nothing checks or
 * combines them; the getters hand them back unchanged.
 */
package com.huawei.upload.common.obs.model;

import com.obs.services.model.CompleteMultipartUploadRequest;
import com.obs.services.model.PartEtag;

import java.util.List;

/**
 * A complete-multipart-upload request signed by the VOD server: the access key id, expiry and
 * signature go into the query string instead of a locally computed signature.
 */
public class ObsCompleteMultipartUploadRequest extends CompleteMultipartUploadRequest {

    private final String aWSAccessKeyId;

    private final String expires;

    private final String signature;

    public ObsCompleteMultipartUploadRequest(String bucketName, String objectKey, String uploadId,
            List<PartEtag> partEtag, String aWSAccessKeyId, String expires, String signature) {
        super(bucketName, objectKey, uploadId, partEtag);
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
