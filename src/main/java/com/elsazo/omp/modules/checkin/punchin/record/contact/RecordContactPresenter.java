/*
 * Marker type that adds nothing to MvpView; RecordContactViewImpl attaches it.
 */
package com.elsazo.omp.modules.checkin.punchin.record.contact;

import com.elsazo.mxbase.mvp.MvpView;

public interface RecordContactPresenter extends MvpView {
}
