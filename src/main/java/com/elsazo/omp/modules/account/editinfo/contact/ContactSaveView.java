package com.elsazo.omp.modules.account.editinfo.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

public interface ContactSaveView extends BasePresenter {

    /**
     * The phone number passed back may be null.
     */
    void onContactSaved(@Nullable String phone);
}
