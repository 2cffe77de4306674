/*
 * Calls three asset endpoints through the Retrofit client that BaseService builds: each method
 * reads the project id from the client's VodConfig, signs the same method, path, query and JSON
 * body it then sends, executes synchronously and parses the reply with Gson. The path given to
 * authorization must match the route the request goes to, since the signature covers it.
 * queryAssetAuthority folds every failure into its result, while the two POST methods throw
 * VodException.
 */
package com.huawei.upload.vod.service;

import com.huawei.upload.common.exception.VodException;
import com.huawei.upload.vod.client.VodClient;
import com.huawei.upload.vod.client.VodConfig;
import com.huawei.upload.vod.model.AssetAuthorityReq;
import com.huawei.upload.vod.model.AssetAuthorityRsp;
import com.huawei.upload.vod.model.asset.ConfirmAssetUploadReq;
import com.huawei.upload.vod.model.asset.ConfirmAssetUploadRsp;
import com.huawei.upload.vod.model.asset.CreateAssetByFileReq;
import com.huawei.upload.vod.model.asset.UploadAssetRsp;

import java.util.Collections;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The VOD asset endpoints (AssetApi), each call signed with the client's VodConfig.
 */
public class AssetService extends BaseService {

    private static AssetService instance;

    /**
     * Lazily created and synchronized so two threads cannot create two instances; the service
     * keeps no per-client state, since every call takes its VodClient.
     */
    public static synchronized AssetService getInstance() {
        if (instance == null) {
            instance = new AssetService();
        }
        return instance;
    }

    /**
     * Never throws: a failed or unreachable server gives a response whose status is not 0.
     */
    public AssetAuthorityRsp queryAssetAuthority(AssetAuthorityReq assetAuthorityReq, VodClient vodClient) {
        VodConfig vodConfig = vodClient.getVodConfig();
        String projectId = vodConfig.getProjectId();
        // This one map is both signed and sent as the query, so the signed query and the real one
        // cannot differ.
        Map<String, String> query = assetAuthorityReq.toQueryMap();
        try {
            // One timestamp serves both the signature and the date sent with the request; taking
            // it twice could give two different seconds and a signature that no longer matches.
            String sdkDate = sdkDate();
            // The GET has no body, so the empty string is hashed as its payload.
            Response<ResponseBody> response = assetApi(vodConfig).queryAssetTempAuthority(projectId, projectId,
                    authorization(vodConfig, "GET", "/v1.0/" + projectId + "/asset/authority", query, "", sdkDate),
                    sdkDate, vodConfig.getSecuritytoken(), query).execute();
            // On failure the error body is parsed too, so error_code and error_msg reach the
            // caller; an empty body makes Gson return null, which is replaced by an empty
            // response.
            ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
            AssetAuthorityRsp rsp = body == null ? null : GSON.fromJson(body.string(), AssetAuthorityRsp.class);
            if (rsp == null) {
                rsp = new AssetAuthorityRsp();
            }
            // Example: HTTP 200 gives status 0 and HTTP 403 gives 403, so callers test status == 0
            // rather than the HTTP code.
            rsp.setStatus(response.isSuccessful() ? 0 : response.code());
            return rsp;
        } catch (Exception e) {
            AssetAuthorityRsp rsp = new AssetAuthorityRsp();
            rsp.setStatus(-1);
            rsp.setErrorMsg(e.getMessage());
            return rsp;
        }
    }

    public UploadAssetRsp createAssetByFile(CreateAssetByFileReq createAssetByFileReq, VodClient vodClient) {
        VodConfig vodConfig = vodClient.getVodConfig();
        String projectId = vodConfig.getProjectId();
        try {
            String sdkDate = sdkDate();
            // The body is signed as GSON.toJson of the request, the same serialization
            // BaseService's converter sends, so the hashed bytes and the sent bytes match.
            String authorization = authorization(vodConfig, "POST", "/v1.0/" + projectId + "/asset",
                    Collections.emptyMap(), GSON.toJson(createAssetByFileReq), sdkDate);
            return GSON.fromJson(body(assetApi(vodConfig).createAssetByFile(createAssetByFileReq, projectId, projectId,
                    authorization, sdkDate, vodConfig.getSecuritytoken()).execute()), UploadAssetRsp.class);
        } catch (VodException e) {
            throw e;
        } catch (Exception e) {
            throw new VodException("createAssetByFile failed: " + e.getMessage());
        }
    }

    public ConfirmAssetUploadRsp confirmAssetUpload(ConfirmAssetUploadReq confirmAssetUploadReq, VodClient vodClient) {
        VodConfig vodConfig = vodClient.getVodConfig();
        String projectId = vodConfig.getProjectId();
        try {
            String sdkDate = sdkDate();
            String authorization = authorization(vodConfig, "POST", "/v1.0/" + projectId + "/asset/status/uploaded",
                    Collections.emptyMap(), GSON.toJson(confirmAssetUploadReq), sdkDate);
            return GSON.fromJson(body(assetApi(vodConfig).confirmAssetUpload(confirmAssetUploadReq, projectId, projectId,
                    authorization, sdkDate, vodConfig.getSecuritytoken()).execute()), ConfirmAssetUploadRsp.class);
        } catch (VodException e) {
            throw e;
        } catch (Exception e) {
            throw new VodException("confirmAssetUpload failed: " + e.getMessage());
        }
    }

    /**
     * Returns the success body as a string, or "" when there is none, which Gson turns into a null
     * result; a non-2xx status throws with the HTTP code and the error body, or the status message
     * when there is no error body.
     */
    private static String body(Response<ResponseBody> response) throws Exception {
        if (!response.isSuccessful()) {
            ResponseBody error = response.errorBody();
            throw new VodException(String.valueOf(response.code()), error == null ? response.message() : error.string());
        }
        return response.body() == null ? "" : response.body().string();
    }
}
