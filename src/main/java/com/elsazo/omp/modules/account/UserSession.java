/*
 * Static cache of the login token and user info: in-memory fields are loaded lazily, the token and
 * user id from SpUtils and the UserInfo object from PreferenceService, and the save methods write
 * through to both. Being logged in means nothing more than having a non-empty token.
 */
package com.elsazo.omp.modules.account;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elsazo.mxbase.utils.LogUtil;
import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.omp.base.AppConfig;
import com.elsazo.omp.base.service.common.PreferenceService;
import com.elsazo.omp.modules.common.model.UserInfo;
import com.elsazo.service.ServiceLocator;

import org.jetbrains.annotations.NotNull;

/**
 * 账户 Session，提供关于用户账户的凭证及相关数据
 */
public class UserSession {

    // 保存 OMP TOKEN
    public static final String TOKEN_KEY = "key_omp_token";

    public static final String USER_INFO_KEY = "key_user_info";

    // 是否为新用户首次登陆标识
    public static final String NEW_USER_KEY = "key_new_user";

    // 缓存的用户凭证 TOKEN
    public static String cachedToken = "";

    // 保存自己的用户信息
    public static UserInfo cachedUserInfo;

    public static String getToken() {
        // An empty cache triggers a reload on every call, so after saveToken("") each getToken
        // rereads preferences and still finds the empty token.
        if (TextUtils.isEmpty(cachedToken)) {
            loadToken();
        }
        return cachedToken;
    }

    public static UserInfo getUserInfo() {
        if (cachedUserInfo == null) {
            loadUserInfo();
        }
        // Never returns null; a fresh empty UserInfo is returned but not cached.
        return cachedUserInfo == null ? new UserInfo() : cachedUserInfo;
    }

    public static void loadToken() {
        String token = SpUtils.getInstance().getString(TOKEN_KEY, "");
        // An empty stored token leaves the cached value unchanged.
        if (!TextUtils.isEmpty(token)) {
            if (AppConfig.getInstance().isDebuggable()) {
                LogUtil.debugTag("test", "cache token loaded");
            }
            cachedToken = token;
        }
    }

    public static void loadUserInfo() {
        // Stored info is read only when a user_id exists; saveUserInfo writes it from the employee
        // id, so a null or empty employee id leaves the stored info unloaded here.
        String userId = SpUtils.getInstance().getString("user_id", "");
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        UserInfo userInfo = (UserInfo) ServiceLocator.getService(PreferenceService.class)
                .getProperty(USER_INFO_KEY);
        if (userInfo != null) {
            if (AppConfig.getInstance().isDebuggable()) {
                LogUtil.debugTag("test", "cache userInfo: " + JSON.toJSONString(userInfo));
            }
            cachedUserInfo = userInfo;
        }
    }

    public static boolean isLogin() {
        // True exactly when getToken, after any reload, is non-empty.
        return !TextUtils.isEmpty(getToken());
    }

    // 新注册用户的首次标识
    public static void setNewUser(boolean newUser) {
        SpUtils.getInstance().putBoolean(NEW_USER_KEY, newUser);
    }

    // 登录，保存本地
    public static void saveToken(String token) {
        cachedToken = token;
        SpUtils.getInstance().putString(TOKEN_KEY, token);
    }

    /**
     * Changes memory only: after a restart loadToken returns the last saved token, and setting ""
     * makes the next getToken reload the saved one.
     */
    public static void setToken(@NotNull String token) {
        cachedToken = token;
    }

    // 更新用户信息，保存本地
    public static void saveUserInfo(UserInfo userInfo) {
        cachedUserInfo = userInfo;

        // Saving null writes an empty user_id, which makes loadUserInfo skip reading the stored
        // object.
        SpUtils.getInstance().putString("user_id", userInfo != null ? userInfo.getEmployeeId() : "");

        ServiceLocator.getService(PreferenceService.class).saveProperty(USER_INFO_KEY, userInfo);
    }
}
