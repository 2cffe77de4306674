/*
 * Read-only holder Gson fills from the create-asset response; each getter returns null when the
 * server omits its key.
 */
package com.huawei.upload.vod.model.asset;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of POST asset: the new asset's id and where its video is to be uploaded.
 */
public class UploadAssetRsp {

    @SerializedName("asset_id")
    private String assetId;

    @SerializedName("video_upload_url")
    private String videoUploadUrl;

    public String getAssetId() {
        return assetId;
    }

    public String getVideoUploadUrl() {
        return videoUploadUrl;
    }
}
