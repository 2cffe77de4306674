package com.elsazo.omp.modules.account.editinfo.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

public interface ContactSaveView extends BasePresenter {

    /**
     * The image path may be null.
     */
    void saveAvatar(@Nullable String imagePath);
}
