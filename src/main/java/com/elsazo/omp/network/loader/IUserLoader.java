/*
 * Declares the account calls: SMS code and SMS login, logout, user info, avatar, identities and
 * identity switching, permissions and role labels. Each is returned as an Observable of the raw
 * response body.
 */
package com.elsazo.omp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.UserLoader}.
 */
public interface IUserLoader {

    Observable<ResponseBody> logout();

    Observable<ResponseBody> getIdentities();

    Observable<ResponseBody> fetchUserPermissionInfo();

    Observable<ResponseBody> getUserInfo();

    Observable<ResponseBody> switchIdentity(String functionalTypeId);

    Observable<ResponseBody> sendSmsCode(String phone);

    Observable<ResponseBody> updateAvatar(String avatarUrl);

    Observable<ResponseBody> smsLogin(String mobilePhone, String code);

    Observable<ResponseBody> getRoleLabels();
}
