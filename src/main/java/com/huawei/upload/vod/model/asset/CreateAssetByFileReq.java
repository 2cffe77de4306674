/*
 * Set-only fields that Gson writes as title, video_name and video_type; a field left null is left
 * out of the JSON, as Gson omits nulls by default.
 */
package com.huawei.upload.vod.model.asset;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST asset: the media asset to create for a file about to be uploaded.
 */
public class CreateAssetByFileReq {

    private String title;

    @SerializedName("video_name")
    private String videoName;

    @SerializedName("video_type")
    private String videoType;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
