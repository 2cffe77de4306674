/*
 * Handles login and account calls: the SMS code and SMS login, logout, employee information,
 * identities and functions, switching identity, updating the avatar, and role labels. Most calls
 * post a map that is built empty or from a few entries and passed through signParams, or built by
 * signedParam or signedParams. switchIdentity and getRoleLabels send no body.
 */
package com.elsazo.omp.network.loader.impl;

import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.IUserLoader;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public class UserLoader extends NetRequestUtils implements IUserLoader {

    /**
     * Retrofit implementation of UserApi, created once per loader.
     */
    public UserLoader.UserApi api;

    public UserLoader() {
        this.api = RetrofitManager.getInstance().create(UserLoader.UserApi.class);
    }

    @Override
    public Observable<ResponseBody> logout() {
        // Posts an empty map through signParams; nothing local is cleared by this method.
        return applySchedulers(api.logout(signParams(new HashMap<>())));
    }

    @Override
    public Observable<ResponseBody> getIdentities() {
        return applySchedulers(api.getEmployeeIdentity(signParams(new HashMap<>())));
    }

    @Override
    public Observable<ResponseBody> fetchUserPermissionInfo() {
        return applySchedulers(api.getEmployeeFunctions(signParams(new HashMap<>())));
    }

    @Override
    public Observable<ResponseBody> getUserInfo() {
        return applySchedulers(api.getEmployeeInformation(signParams(new HashMap<>())));
    }

    @Override
    public Observable<ResponseBody> switchIdentity(String functionalTypeId) {
        // functionalTypeId becomes a path segment of a PUT, so a null value makes Retrofit fail
        // with IllegalArgumentException, and reserved characters are percent-encoded.
        return applySchedulers(api.switchIdentity(functionalTypeId));
    }

    @Override
    public Observable<ResponseBody> sendSmsCode(String phone) {
        // The phone number goes out under the key mobilePhone, the same key that smsLogin uses.
        return applySchedulers(api.sendCaptchaSms(signedParam("mobilePhone", phone)));
    }

    @Override
    public Observable<ResponseBody> updateAvatar(String avatarUrl) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("avatarUrl", avatarUrl);
        return applySchedulers(api.updateAvatar(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> smsLogin(String mobilePhone, String code) {
        // Keys and values line up by index: mobilePhone to mobilePhone, smsCode to code, and
        // isCheck to the fixed string "1", not the number 1.
        return applySchedulers(api.login(signedParams(new String[]{"mobilePhone", "smsCode", "isCheck"}, new Object[]{mobilePhone, code, "1"})));
    }

    @Override
    public Observable<ResponseBody> getRoleLabels() {
        // Bare GET with no body and no query.
        return applySchedulers(api.getRoleLabels());
    }

    public interface UserApi {
        /**
         * 登出
         */
        @POST("/omp/basicdata/app/v1/logout")
        Observable<ResponseBody> logout(@Body Map<String, Object> params);

        /**
         * 登录
         */
        @POST("/omp/basicdata/app/v1/login")
        Observable<ResponseBody> login(@Body Map<String, Object> params);

        /**
         * 获取员工信息
         */
        @POST("/omp/app/base/my/v1/getEmployeeInformation")
        Observable<ResponseBody> getEmployeeInformation(@Body Map<String, Object> params);

        /**
         * 输入手机号，发送验证码
         */
        @POST("/omp/basicdata/app/v1/captchaSms")
        Observable<ResponseBody> sendCaptchaSms(@Body Map<String, Object> body);

        /**
         * 获取当前员工的身份信息
         */
        @POST("/omp/app/my/v2/getEmployeeIdentityV2")
        Observable<ResponseBody> getEmployeeIdentity(@Body Map<String, Object> params);

        /**
         * 更新头像
         */
        @POST("/omp/app/employee/v1/updateEmployeeAvatar")
        Observable<ResponseBody> updateAvatar(@Body Map<String, Object> params);

        /**
         * 获取当前员工的身份功能
         */
        @POST("/omp/app/base/my/v1/getEmployeeFun")
        Observable<ResponseBody> getEmployeeFunctions(@Body Map<String, Object> params);

        /**
         * 切换角色
         */
        @PUT("/omp/app/my/v1/switchEmployeeIdentity/{functionalTypeId}")
        Observable<ResponseBody> switchIdentity(@Path("functionalTypeId") String functionalTypeId);

        /**
         * 当前员工的角色
         */
        @GET("/omp/app/employee/v1/getCurrentEmployeeFunctionalRoleLabels")
        Observable<ResponseBody> getRoleLabels();
    }
}
