/*
 * Declares one call, checkContractQueryPermission, on a type extending BasePresenter.
 */
package com.elsazo.omp.modules.store.search.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

public interface ContactView extends BasePresenter {
    void checkContractQueryPermission();
}
