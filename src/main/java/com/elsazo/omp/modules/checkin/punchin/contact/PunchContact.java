package com.elsazo.omp.modules.checkin.punchin.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

/**
 * Marker presenter for the punch page that adds nothing beyond BasePresenter.
 */
public interface PunchContact extends BasePresenter {
}
