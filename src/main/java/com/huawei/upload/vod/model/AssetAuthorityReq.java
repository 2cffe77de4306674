/*
 * Gathers the fields of one signing request through setters and flattens them into the query that
 * AssetService.queryAssetAuthority both signs and sends. Fields left null are dropped, so the same
 * class serves whole-object calls and per-part calls.
 */
package com.huawei.upload.vod.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks the VOD server to sign one OBS request (verb, bucket, object and, for parts, the upload id,
 * part number and part MD5).
 */
public class AssetAuthorityReq {

    private String httpVerb;

    private String bucketName;

    private String objectKey;

    private String contentType;

    private String contentMd5;

    private String uploadId;

    private Integer partNumber;

    public void setHttpVerb(String httpVerb) {
        this.httpVerb = httpVerb;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentMd5(String contentMd5) {
        this.contentMd5 = contentMd5;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setPartNumber(Integer partNumber) {
        this.partNumber = partNumber;
    }

    /**
     * The query of GET asset/authority; unset values are left out.
     */
    public Map<String, String> toQueryMap() {
        // Insertion order only affects how the query is listed; BaseService sorts the keys itself
        // before signing, so the signature does not depend on it.
        Map<String, String> map = new LinkedHashMap<>();
        put(map, "http_verb", httpVerb);
        put(map, "bucket", bucketName);
        put(map, "object_key", objectKey);
        put(map, "content_type", contentType);
        put(map, "content_md5", contentMd5);
        put(map, "upload_id", uploadId);
        // partNumber is boxed so that null can mean unset: 3 becomes "3", while 0 is still sent as
        // "0".
        put(map, "part_number", partNumber == null ? null : String.valueOf(partNumber));
        return map;
    }

    /**
     * Only null is skipped; an empty string is kept and sent as an empty value, and it is also
     * covered by the signature.
     */
    private static void put(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
