/*
 * View side of contractor selection: it receives a recommend record to show, an image upload
 * result matched by tag with a url that may be null, a contractor list that may be null, and a
 * request to close a dialog.
 */
package com.elsazo.omp.modules.recommend.upload.contract;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.recommend.dialog.ContractorData;
import com.elsazo.omp.modules.recommend.model.RecommendDetailData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ContractorSelectView extends MvpView {

    void showRecommendDetail(@NotNull RecommendDetailData data);

    void onImageUploaded(@NotNull String tag, @Nullable String url);

    void showContractors(@Nullable List<ContractorData> data);

    void dismissDialog();

}
