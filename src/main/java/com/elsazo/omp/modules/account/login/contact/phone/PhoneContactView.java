/*
 * View callbacks for phone login: success of code sending and of verification, plus error
 * callbacks that carry a numeric code and a nullable message.
 */
package com.elsazo.omp.modules.account.login.contact.phone;

import com.elsazo.mxbase.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface PhoneContactView extends MvpView {
    void onLoginVerified();
    void onSmsCodeSent();
    void showLoginError(int code, @Nullable String msg);
    void showSmsError(int code, @Nullable String msg);
}
