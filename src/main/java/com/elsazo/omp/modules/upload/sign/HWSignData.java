/*
 * Serializable bundle of six nullable strings (access key id, ACL, object key, policy, signature
 * and upload URL). They are read and written only through plain getters and setters, with no
 * checks, and each is null until set. There is no toString override, so printing an instance shows
 * no field values.
 */
package com.elsazo.omp.modules.upload.sign;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class HWSignData implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String accessKeyId;
    @Nullable
    private String acl;
    @Nullable
    private String objectKey;
    @Nullable
    private String policy;
    @Nullable
    private String signature;
    @Nullable
    private String uploadUrl;

    /**
     * Callers reading a new instance must handle null for any field not yet set.
     */
    public HWSignData() {
    }

    @Nullable
    public final String getAccessKeyId() {
        return this.accessKeyId;
    }

    @Nullable
    public final String getAcl() {
        return this.acl;
    }

    @Nullable
    public final String getObjectKey() {
        return this.objectKey;
    }

    @Nullable
    public final String getPolicy() {
        return this.policy;
    }

    @Nullable
    public final String getSignature() {
        return this.signature;
    }

    @Nullable
    public final String getUploadUrl() {
        return this.uploadUrl;
    }

    public final void setAccessKeyId(@Nullable String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public final void setAcl(@Nullable String acl) {
        this.acl = acl;
    }

    public final void setObjectKey(@Nullable String objectKey) {
        this.objectKey = objectKey;
    }

    public final void setPolicy(@Nullable String policy) {
        this.policy = policy;
    }

    public final void setSignature(@Nullable String signature) {
        this.signature = signature;
    }

    public final void setUploadUrl(@Nullable String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
