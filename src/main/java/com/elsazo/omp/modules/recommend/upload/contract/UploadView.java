package com.elsazo.omp.modules.recommend.upload.contract;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.location.location.Location;
import com.elsazo.omp.modules.recommend.model.RecommendDetailData;

import org.jetbrains.annotations.NotNull;

public interface UploadView extends BasePresenter {

    void showLocation(@NotNull Location location);

    void showDetail(@NotNull RecommendDetailData data);

    void showResultTip(@NotNull String type, @NotNull String content);

    void showMessage(@NotNull String message);

}
