/*
 * Presenter contract for the check-in main screen, adding nothing beyond the base presenter.
 */
package com.elsazo.omp.modules.checkin.checkin.main.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

public interface CheckInMainPresenter extends BasePresenter {
}
