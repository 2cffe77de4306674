/*
 * Chooses the screen that follows the splash from two stored booleans and reports the choice
 * through at most one SplashView callback. attachView keeps the view only if it is a SplashView,
 * and detachView clears it. routeAfterSplash copies the field to a local before each call, so with
 * no view attached it still reads preferences but calls nothing.
 */
package com.elsazo.omp.modules.splash.contact;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.mxbase.mvp.MvpHelper;
import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.service.ServiceLocator;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class SplashPresenterImpl implements SplashPresenter {
    public static final int $stable = 8;

    public AccountService accountService = ServiceLocator.getService(AccountService.class);
    @Nullable
    public SplashView view = null;

    @Override
    public void initialize() {
        MvpHelper.initialize(this);
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void routeAfterSplash() {
        // A missing first-open key counts as true, so a fresh install takes the first-open path
        // and skips the protocol check on that pass.
        if (SpUtils.getInstance().getBoolean("key_first_open", true)) {
            SplashView splashView = view;
            if (splashView != null) splashView.onFirstOpen();
            return;
        }

        // Reached only when the first-open flag is stored as false. A missing confirm key reads as
        // false, so the dialog keeps showing until true is stored.
        boolean confirmed = SpUtils.getInstance().getBoolean("key_protocol_confirm", false);
        if (!confirmed) {
            SplashView splashView = view;
            if (splashView != null) splashView.showProtocolDialog();
            return;
        }

        SplashView splashView = view;
        if (splashView != null) splashView.navigateToMain();
    }

    @Override
    public void attachView(@Nullable MvpView mvpView) {
        // Null or any other MvpView fails this test and leaves the current view unchanged.
        if (mvpView instanceof SplashView) {
            this.view = (SplashView) mvpView;
        }
    }
}
