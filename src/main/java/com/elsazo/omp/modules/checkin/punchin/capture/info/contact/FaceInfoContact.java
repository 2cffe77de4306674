/*
 * Presenter contract adding one call, onNextStep, on top of BasePresenter.
 */
package com.elsazo.omp.modules.checkin.punchin.capture.info.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

public interface FaceInfoContact extends BasePresenter {
    void onNextStep();
}
