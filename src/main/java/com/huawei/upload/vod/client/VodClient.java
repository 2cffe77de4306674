/*
 * Entry point that holds the VOD configuration and optional OBS and client configurations, and
 * passes itself to the ObsService and AssetService singletons so they can read those settings.
 * Each upload or asset method is a one-line delegation that adds nothing beyond this client. Every
 * constructor runs validate before vodConfig.validate, then validates clientConfig and obsConfig
 * when given, so a missing VodConfig surfaces as VodException rather than a NullPointerException.
 */
package com.huawei.upload.vod.client;

import com.huawei.upload.common.exception.VodException;
import com.huawei.upload.common.obs.model.FileMeta;
import com.huawei.upload.common.util.ErrorEnum;
import com.huawei.upload.vod.model.AssetAuthorityReq;
import com.huawei.upload.vod.model.AssetAuthorityRsp;
import com.huawei.upload.vod.model.asset.ConfirmAssetUploadReq;
import com.huawei.upload.vod.model.asset.ConfirmAssetUploadRsp;
import com.huawei.upload.vod.model.asset.CreateAssetByFileReq;
import com.huawei.upload.vod.model.asset.UploadAssetRsp;
import com.huawei.upload.vod.service.AssetService;
import com.huawei.upload.vod.service.ObsService;
import com.obs.services.model.CompleteMultipartUploadResult;
import com.obs.services.model.ListPartsResult;
import com.obs.services.model.PartEtag;
import com.obs.services.model.UploadPartResult;

import java.util.List;

public class VodClient {

    private ClientConfig clientConfig;

    private ObsConfig obsConfig;

    private VodConfig vodConfig;

    /**
     * obsConfig and clientConfig stay null here until set through their setters.
     */
    public VodClient(VodConfig vodConfig) {
        this.vodConfig = vodConfig;
        this.validate();
        this.vodConfig.validate();
    }

    /**
     * Runs a whole multipart upload for the file described by meta through ObsService.
     */
    public CompleteMultipartUploadResult multipartUploadFile(FileMeta meta) {

        return ObsService.getInstance().multipartUpload(meta, this);
    }

    public void setClientConfig(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
        // Validation follows assignment, so an invalid config stays stored even though the call
        // throws; a null argument fails on the validate call.
        this.clientConfig.validate();
    }

    public void setVodConfig(VodConfig vodConfig) {
        // As with the client config, the new value replaces the old before it is checked, so a
        // failed check leaves the invalid config in place.
        this.vodConfig = vodConfig;
        this.validate();
        this.vodConfig.validate();
    }

    public void validate() throws VodException {
        // 校验基础配置
        if (vodConfig == null) {
            throw new VodException(ErrorEnum.PARAMETER_ILLEGAL.getCode(), "Please configure VodConfig");
        }
    }

    public CompleteMultipartUploadResult multipartUploadFile(FileMeta meta,
            ObsService.OnPartEtagUploadedListener listener, List<PartEtag> partEtagList, String key) {

        // The listener, the supplied etag list and the key are forwarded unchanged to ObsService.
        return ObsService.getInstance().multipartUpload(meta, this, listener, partEtagList, key);
    }

    public CompleteMultipartUploadResult multipartUploadFile(FileMeta meta,
            ObsService.OnPartEtagUploadedListener listener) {

        return ObsService.getInstance().multipartUpload(meta, this, listener);
    }

    /**
     * The OBS endpoint is checked last, after the VOD settings pass.
     */
    public VodClient(VodConfig vodConfig, ObsConfig obsConfig) {
        this.vodConfig = vodConfig;
        this.obsConfig = obsConfig;
        this.validate();
        this.vodConfig.validate();
        this.obsConfig.obsValidate();
    }

    /**
     * Checks run in the order VodConfig null test, VOD fields, client config, OBS endpoint; the
     * first failure stops the rest.
     */
    public VodClient(VodConfig vodConfig, ClientConfig clientConfig, ObsConfig obsConfig) {
        this.vodConfig = vodConfig;
        this.clientConfig = clientConfig;
        this.obsConfig = obsConfig;
        this.validate();
        this.vodConfig.validate();
        this.clientConfig.validate();
        this.obsConfig.obsValidate();
    }

    public CompleteMultipartUploadResult completeMultipartUpload(FileMeta meta, List<PartEtag> partEtagList)
            throws Exception {

        // Any Exception from ObsService propagates to the caller unchanged.
        return ObsService.getInstance().completeMultipartUpload(meta, this, partEtagList);
    }

    public ConfirmAssetUploadRsp confirmAssetUpload(ConfirmAssetUploadReq confirmAssetUploadReq) {

        return AssetService.getInstance().confirmAssetUpload(confirmAssetUploadReq, this);
    }

    public UploadAssetRsp createAssetByFile(CreateAssetByFileReq createAssetByFileReq) {

        return AssetService.getInstance().createAssetByFile(createAssetByFileReq, this);
    }

    public ClientConfig getClientConfig() {
        return clientConfig;
    }

    public ObsConfig getObsConfig() {
        return obsConfig;
    }

    public VodConfig getVodConfig() {
        return vodConfig;
    }

    public ListPartsResult listParts(FileMeta meta) throws Exception {
        return ObsService.getInstance().listParts(meta, this);
    }

    public AssetAuthorityRsp queryAssetAuthority(AssetAuthorityReq assetAuthorityReq) {
        return AssetService.getInstance().queryAssetAuthority(assetAuthorityReq, this);
    }

    /**
     * Unlike the other setters, this stores the config without validating it.
     */
    public void setObsConfig(ObsConfig obsConfig) {
        this.obsConfig = obsConfig;
    }

    /**
     * Uploads a single part for meta through ObsService; errors propagate as checked exceptions.
     */
    public UploadPartResult uploadPart(FileMeta meta) throws Exception {

        return ObsService.getInstance().uploadPart(meta, this);
    }
}
