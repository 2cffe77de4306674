/*
 * Declares one request, searchContractPersons, taking a nullable search keyword; it extends
 * BasePresenter.
 */
package com.elsazo.omp.modules.store.search.fragment.contract.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

public interface ContractSearchView extends BasePresenter {
    void searchContractPersons(@Nullable String keyword);
}
