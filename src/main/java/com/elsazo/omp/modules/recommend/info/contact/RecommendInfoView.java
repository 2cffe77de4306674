package com.elsazo.omp.modules.recommend.info.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

public interface RecommendInfoView extends BasePresenter {
    /**
     * The title may be null; implementations decide what to show then.
     */
    void showTitle(@Nullable String title);
}
