/*
 * Implements the BasePresenter lifecycle by holding at most one RecordContactPresenter, which
 * attachView sets and initialize clears, while detachView hands the work to MvpHelper.
 */
package com.elsazo.omp.modules.checkin.punchin.record.contact;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.mxbase.mvp.MvpHelper;
import com.elsazo.mxbase.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RecordContactViewImpl implements RecordContactView {

    public static final int $stable = 8;

    @Nullable
    public RecordContactPresenter presenter;

    @Override // com.elsazo.mxbase.mvp.BasePresenter
    public void attachView(@Nullable MvpView mvpView) {
        // Any other MvpView, or null, leaves the field null instead of failing a cast.
        this.presenter = mvpView instanceof RecordContactPresenter ? (RecordContactPresenter) mvpView : null;
    }

    @Override // com.elsazo.mxbase.mvp.BasePresenter
    public void detachView() {
        MvpHelper.detachView(this);
    }

    @Override // com.elsazo.mxbase.mvp.BasePresenter
    public void initialize() {
        // Drops any attached presenter.
        this.presenter = null;
    }
}
