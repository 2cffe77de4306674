/*
 * Gson writes these two set-only fields into the JSON body; with no getters, the values are only
 * ever sent.
 */
package com.huawei.upload.vod.model.asset;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST asset/status/uploaded: the asset whose upload ended, and how (CREATED or FAILED).
 */
public class ConfirmAssetUploadReq {

    @SerializedName("asset_id")
    private String assetId;

    private String status;

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
