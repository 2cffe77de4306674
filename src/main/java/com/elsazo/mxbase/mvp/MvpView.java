package com.elsazo.mxbase.mvp;

/**
 * A screen that a presenter talks to. Each contract interface extends it with the calls its
 * presenter makes; BasePresenter.attachView receives it.
 */
public interface MvpView {
}
