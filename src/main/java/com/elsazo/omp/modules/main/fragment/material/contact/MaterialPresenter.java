/*
 * Adds refresh and loadMore list actions to BasePresenter.
 */
package com.elsazo.omp.modules.main.fragment.material.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

public interface MaterialPresenter extends BasePresenter {
    void loadMore();

    void refresh();
}
