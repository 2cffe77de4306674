/*
 * Presenter contract adding one routing step after splash to the base lifecycle.
 */
package com.elsazo.omp.modules.splash.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

public interface SplashPresenter extends BasePresenter {
    void routeAfterSplash();
}
