/*
 * One callback per splash routing outcome; the presenter calls at most one per pass.
 */
package com.elsazo.omp.modules.splash.contact;

import com.elsazo.mxbase.mvp.MvpView;

public interface SplashView extends MvpView {
    void navigateToMain();
    void onFirstOpen();
    void showProtocolDialog();
}
