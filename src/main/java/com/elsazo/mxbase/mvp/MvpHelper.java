/*
 * Both helpers have empty bodies, so BasePresenter's defaults can be called in any order, any
 * number of times, and change nothing.
 */
package com.elsazo.mxbase.mvp;

/**
 * The default bodies of BasePresenter's lifecycle calls, for presenters that hold no view
 * reference or resource of their own: such a presenter has nothing to drop, so each default
 * leaves it as it is.
 */
public final class MvpHelper {

    private MvpHelper() {
    }

    public static void detachView(BasePresenter presenter) {
        // the presenter holds no view reference: nothing to clear
    }

    public static void initialize(BasePresenter presenter) {
        // the presenter keeps no state between attachments: nothing to reset
    }
}
