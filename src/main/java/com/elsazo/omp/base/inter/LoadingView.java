/*
 * MVP view contract with one method, which turns the loading indicator on or off.
 */
package com.elsazo.omp.base.inter;

import com.elsazo.mxbase.mvp.MvpView;

/**
 * A screen that shows a loading state while its presenter waits for data.
 */
public interface LoadingView extends MvpView {
    void showLoading(boolean show);
}
