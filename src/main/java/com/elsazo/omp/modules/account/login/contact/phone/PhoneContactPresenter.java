/*
 * Presenter contract that requests a verification code for a phone number, then checks the code
 * entered for that number.
 */
package com.elsazo.omp.modules.account.login.contact.phone;

import com.elsazo.mxbase.mvp.BasePresenter;

public interface PhoneContactPresenter extends BasePresenter {
    void sendVerifyCode(String phoneNumber);

    void verifyCode(String phoneNumber, String verifyCode);
}
