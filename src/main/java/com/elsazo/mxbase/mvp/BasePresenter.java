package com.elsazo.mxbase.mvp;

/**
 * A presenter attached to one MvpView. detachView and initialize have default bodies in
 * MvpHelper, which implementers that keep nothing to release call.
 */
public interface BasePresenter {

    void attachView(MvpView view);

    void detachView();

    void initialize();
}
