/*
 * Pairs a list-parts call with the access key id, expiry and signature handed in at construction.
 * The constructor passes only bucket and object key to the superclass, so anything else the call
 * needs is set there afterwards.
 */
package com.huawei.upload.common.obs.model;

import com.obs.services.model.ListPartsRequest;

/**
 * A list-parts request signed by the VOD server: the access key id, expiry and signature go
 * into the query string instead of a locally computed signature.
 */
public class ObsListPartsRequest extends ListPartsRequest {

    private final String aWSAccessKeyId;

    private final String expires;

    private final String signature;

    public ObsListPartsRequest(String bucketName, String objectKey, String aWSAccessKeyId, String expires,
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
