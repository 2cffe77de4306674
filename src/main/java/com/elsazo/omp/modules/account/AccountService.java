package com.elsazo.omp.modules.account;

import android.content.Context;

import com.elsazo.omp.modules.common.model.UserInfo;
import com.elsazo.omp.modules.common.model.UserPermissionInfo;
import com.elsazo.service.ServiceHandle;

import java.util.Map;

/**
 * Account operations are reached through ServiceLocator by this interface; its version and
 * servicePath come from ServiceHandle.
 */
public interface AccountService extends ServiceHandle {

    /**
     * 添加通用请求参数的方法
     */
    void addHeaderParam(Map<String, String> headers);

    /**
     * 清空用户登录信息
     */
    void clearUserInfo();

    /**
     * 获取权限信息
     */
    UserPermissionInfo getPermissionInfo();

    /**
     * 获取用户token
     */
    String getToken();

    /**
     * 获取用户信息
     */
    UserInfo getUserInfo();

    /**
     * 获取水印
     */
    String getWaterMarker();

    /**
     * 初始化用户信息
     */
    void initUserInfo(UserInfoCallback callback);

    /**
     * 是否已经登录
     * @return true or false
     */
    boolean isLogin();

    /**
     * 拉起登录界面
     * @param context   启动登录界面使用的 Context
     * @param fromHint  登录来源
     */
    void login(Context context, String fromHint);

    /**
     * 拉起登录界面
     * @param context   启动登录界面使用的 Context
     * @param fromHint  登录来源
     * @param listener  登录结果的监听，用于登录成功及失败后处理
     */
    void login(Context context, String fromHint, LoginListener listener);

    /**
     * 退出登录
     */
    void logout(LogoutCallback callback);

    /**
     * 提供通知登录失败的入口
     */
    void notifyLoginFailed();

    /**
     * 提供通知登录成功的入口
     */
    void notifyLoginSuccess();

    /**
     * 刷新用户信息
     */
    void refreshUserInfo(UserInfoCallback callback);

    /**
     * 注册一个登录监听回调
     */
    void registerLoginListener(LoginListener listener);

    /**
     * 更新用户权限信息
     */
    void updatePermissionInfo(UserPermissionInfo permissionInfo);

    /**
     * 更新用户信息到本地
     */
    void updateUserInfo(UserInfo userInfo);

    /**
     * Given to login it receives one result; given to registerLoginListener it receives every
     * later login result.
     */
    interface LoginListener {
        void onLoginFailed();
        void onLoginSuccess();
    }

    /**
     * Invoked once logout has finished, whether or not a user was logged in.
     */
    interface LogoutCallback {
        void onComplete();
    }

    /**
     * The UserInfo may be null, for example when initUserInfo's request fails.
     */
    interface UserInfoCallback {
        void onUserInfo(UserInfo userInfo);
    }
}
