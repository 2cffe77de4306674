package com.elsazo.omp.modules.main.fragment.mine.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Page actions: opening what a URL's data points to and switching identity, plus the
 * logout-success callback.
 */
public interface ContactActionView extends BasePresenter {

    void openUrlData(@Nullable String dataUrl);

    void switchIdentity(@NotNull String functionalTypeId);

    void onLogoutSuccess();
}
