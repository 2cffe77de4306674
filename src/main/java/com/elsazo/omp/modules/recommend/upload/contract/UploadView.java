/*
 * Request side of the upload flow: load contractors for a Location, upload a RecommendDetailData,
 * upload a local image path under a tag, and delete an audit by its id.
 */
package com.elsazo.omp.modules.recommend.upload.contract;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.location.location.Location;
import com.elsazo.omp.modules.recommend.model.RecommendDetailData;

import org.jetbrains.annotations.NotNull;

public interface UploadView extends BasePresenter {

    void loadContractors(@NotNull Location location);

    void uploadDetail(@NotNull RecommendDetailData data);

    void uploadImage(@NotNull String tag, @NotNull String imagePath);

    void deleteAudit(@NotNull String shopLocationAuditId);

}
