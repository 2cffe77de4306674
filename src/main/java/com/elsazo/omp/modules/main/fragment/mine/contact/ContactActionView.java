package com.elsazo.omp.modules.main.fragment.mine.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Page actions: showing a title and a message, plus the logout-success callback.
 */
public interface ContactActionView extends BasePresenter {

    void showTitle(@Nullable String title);

    void showMessage(@NotNull String message);

    void onLogoutSuccess();
}
