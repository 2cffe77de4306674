/*
 * Marker type that adds nothing to BasePresenter; RecordContactViewImpl implements it.
 */
package com.elsazo.omp.modules.checkin.punchin.record.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

public interface RecordContactView extends BasePresenter {
}
