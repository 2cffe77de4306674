/*
 * The presenter contract: attachView must be implemented, while detachView and initialize call
 * MvpHelper's empty static bodies.
 */
package com.elsazo.mxbase.mvp;

/**
 * A presenter attached to one MvpView. detachView and initialize default to the bodies in
 * MvpHelper, for implementers that keep nothing to release.
 */
public interface BasePresenter {

    void attachView(MvpView view);

    default void detachView() {
        MvpHelper.detachView(this);
    }

    default void initialize() {
        MvpHelper.initialize(this);
    }
}
