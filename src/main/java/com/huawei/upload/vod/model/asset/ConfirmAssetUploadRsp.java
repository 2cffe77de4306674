/*
 * Gson fills asset_id from the response JSON; it stays null when the key is absent.
 */
package com.huawei.upload.vod.model.asset;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of POST asset/status/uploaded.
 */
public class ConfirmAssetUploadRsp {

    @SerializedName("asset_id")
    private String assetId;

    public String getAssetId() {
        return assetId;
    }
}
