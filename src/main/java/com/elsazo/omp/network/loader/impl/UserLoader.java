package com.elsazo.omp.network.loader.impl;

import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.IUserLoader;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.z;

import java.util.HashMap;
import java.util.Map;

import okhttp3.b0;

import retrofit2.http.a;
import retrofit2.http.f;
import retrofit2.http.o;
import retrofit2.http.p;
import retrofit2.http.s;

/**
 * The endpoint each method reaches is set only by the UserApi call inside it, not by the method's
 * own name.
 */
public class UserLoader extends NetRequestUtils implements IUserLoader {

    /**
     * Built once in the constructor from the shared RetrofitManager instance; the field is public
     * and not final, so it can be replaced later.
     */
    public UserLoader.UserApi api;

    public UserLoader() {
        this.api = RetrofitManager.getInstance().create(UserLoader.UserApi.class);
    }

    @Override
    public z<b0> getAll() {
        return applySchedulers(api.logout(signParams(new HashMap<>())));
    }

    @Override
    public z<b0> getList() {
        return applySchedulers(api.getEmployeeIdentity(signParams(new HashMap<>())));
    }

    @Override
    public z<b0> getProfile() {
        return applySchedulers(api.getEmployeeFunctions(signParams(new HashMap<>())));
    }

    @Override
    public z<b0> getUserInfo() {
        return applySchedulers(api.getEmployeeInformation(signParams(new HashMap<>())));
    }

    @Override
    public z<b0> getByCode(String functionalTypeId) {
        return applySchedulers(api.switchIdentity(functionalTypeId));
    }

    @Override
    public z<b0> getById(String phone) {
        return applySchedulers(api.sendCaptchaSms(signedParam("mobilePhone", phone)));
    }

    @Override
    public z<b0> getByName(String avatarUrl) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("avatarUrl", avatarUrl);
        return applySchedulers(api.updateAvatar(signParams(params)));
    }

    @Override
    public z<b0> getByPair(String mobilePhone, String code) {
        return applySchedulers(api.login(signedParams(new String[]{"mobilePhone", "smsCode", "isCheck"}, new Object[]{mobilePhone, code, "1"})));
    }

    @Override
    public z<b0> getCurrent() {
        return applySchedulers(api.getRoleLabels());
    }

    public interface UserApi {
        /**
         * 登出
         */
        @o("/omp/basicdata/app/v1/logout")
        z<b0> logout(@a Map<String, Object> params);

        /**
         * 登录
         */
        @o("/omp/basicdata/app/v1/login")
        z<b0> login(@a Map<String, Object> params);

        /**
         * 获取员工信息
         */
        @o("/omp/app/base/my/v1/getEmployeeInformation")
        z<b0> getEmployeeInformation(@a Map<String, Object> params);

        /**
         * 输入手机号，发送验证码
         */
        @o("/omp/basicdata/app/v1/captchaSms")
        z<b0> sendCaptchaSms(@a Map<String, Object> body);

        /**
         * 获取当前员工的身份信息
         */
        @o("/omp/app/my/v2/getEmployeeIdentityV2")
        z<b0> getEmployeeIdentity(@a Map<String, Object> params);

        /**
         * 更新头像
         */
        @o("/omp/app/employee/v1/updateEmployeeAvatar")
        z<b0> updateAvatar(@a Map<String, Object> params);

        /**
         * 获取当前员工的身份功能
         */
        @o("/omp/app/base/my/v1/getEmployeeFun")
        z<b0> getEmployeeFunctions(@a Map<String, Object> params);

        /**
         * 切换角色
         */
        @p("/omp/app/my/v1/switchEmployeeIdentity/{functionalTypeId}")
        z<b0> switchIdentity(@s("functionalTypeId") String functionalTypeId);

        /**
         * 当前员工的角色
         */
        @f("/omp/app/employee/v1/getCurrentEmployeeFunctionalRoleLabels")
        z<b0> getRoleLabels();
    }
}
