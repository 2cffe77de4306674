package com.elsazo.omp.modules.recommend.info.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

public interface RecommendInfoView extends BasePresenter {
    /**
     * The id may be null; implementations decide what to do then.
     */
    void loadDetail(@Nullable String shopLocationAuditId);
}
