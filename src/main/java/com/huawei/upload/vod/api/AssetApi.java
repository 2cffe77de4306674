/*
 * Retrofit interface for the three VOD asset calls under /v1.0/{project_id}/asset. Every method
 * returns Call<ResponseBody>, so the caller executes the call and parses the raw body itself. The
 * project id is sent both as the path segment and in the x-project-id header, and the
 * authorization, date and security token headers are supplied per call.
 */
package com.huawei.upload.vod.api;

import com.huawei.upload.vod.model.asset.ConfirmAssetUploadReq;
import com.huawei.upload.vod.model.asset.CreateAssetByFileReq;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface AssetApi {

    @POST("/v1.0/{project_id}/asset/status/uploaded")
    Call<ResponseBody> confirmAssetUpload(@Body ConfirmAssetUploadReq confirmAssetUploadReq, @Path("project_id") String projectId,
            @Header("x-project-id") String xProjectId, @Header("Authorization") String authorization, @Header("X-sdk-date") String xsdkDate, @Header("X-Security-Token") String securitytoken);

    @POST("/v1.0/{project_id}/asset")
    Call<ResponseBody> createAssetByFile(@Body CreateAssetByFileReq createAssetByFileReq, @Path("project_id") String projectId,
            @Header("x-project-id") String xProjectId, @Header("Authorization") String authorization, @Header("X-sdk-date") String xsdkDate, @Header("X-Security-Token") String securitytoken);

    /**
     * This method names the date header X-Sdk-Date while the others use X-sdk-date; HTTP header
     * names are case-insensitive, so both mean the same header. Each map entry becomes a query
     * parameter.
     */
    @GET("/v1.0/{project_id}/asset/authority")
    Call<ResponseBody> queryAssetTempAuthority(@Path("project_id") String projectId, @Header("x-project-id") String xProjectId,
            @Header("Authorization") String authorization, @Header("X-Sdk-Date") String xsdkDate, @Header("X-Security-Token") String securitytoken, @QueryMap Map<String, String> map);
}
