/*
 * Implements the account service on top of the static UserSession and PermissionSession caches:
 * reads delegate to them, updates write through them, and clearUserInfo wipes token, user info,
 * the new-user flag, bus info, district data and permissions. login opens LoginActivity and stores
 * a one-shot listener, which fires only when notifyLoginSuccess or notifyLoginFailed is called;
 * those then also notify every still-reachable registered listener. initUserInfo and
 * refreshUserInfo fetch user info over the network, store it through updateUserInfo and start a
 * district fetch.
 */
package com.elsazo.omp.modules.account;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.log.LogFacade;
import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.omp.base.service.common.PreferenceService;
import com.elsazo.omp.base.utils.StringUtils;
import com.elsazo.omp.modules.account.district.DistrictManager;
import com.elsazo.omp.modules.account.login.LoginActivity;
import com.elsazo.omp.modules.common.model.UserInfo;
import com.elsazo.omp.modules.common.model.UserPermissionInfo;
import com.elsazo.omp.network.LoaderCache;
import com.elsazo.omp.network.base.BaseNetObserver;
import com.elsazo.omp.webview.handler.GetBusInfoHandler;
import com.elsazo.service.ServiceLocator;
import com.elsazo.service.ServiceRegister;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 用户信息存储
 */
@ServiceRegister(
        serviceApi = AccountService.class,
        servicePath = "com.elsazo.omp.modules.account.AccountServiceImpl"
)
public class AccountServiceImpl implements AccountService {

    private static final String TAG = "AccountService";

    /**
     * One-shot listener from the latest login call; each login call replaces it, so an earlier
     * pending listener is dropped without any callback.
     */
    private LoginListener loginListener;

    /**
     * Held weakly so registering does not keep a listener alive; cleared references are skipped
     * when notifying but never removed, so the list grows with every registration.
     */
    private final List<WeakReference<LoginListener>> loginListeners = new ArrayList<>();

    private void clearUserBusInfo() {
        GetBusInfoHandler.resetData();
    }

    private void releaseSqliteService() {
        ServiceLocator.releaseService(PreferenceService.class);
    }

    @Override
    public void addHeaderParam(Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        // The header key is always set; when logged out its value is an empty string.
        if (isLogin()) {
            headers.put("Access-Token", UserSession.getToken());
        } else {
            headers.put("Access-Token", "");
        }
    }

    // 清空用户信息
    @Override
    public void clearUserInfo() {
        LogFacade.info(TAG, "[clearUserInfo] 清空用户信息");
        // An empty token makes isLogin false from here on, since login state is only a non-empty
        // token.
        UserSession.saveToken("");
        UserSession.saveUserInfo(null);
        SpUtils.getInstance().putBoolean(UserSession.NEW_USER_KEY, false);
        releaseSqliteService();
        clearUserBusInfo();
        DistrictManager.INSTANCE.clearLocalData();
        PermissionSession.savePermissionInfo(null);
    }

    @Override
    public UserPermissionInfo getPermissionInfo() {
        return PermissionSession.getPermissionInfo();
    }

    @Override
    public String getToken() {
        return UserSession.getToken();
    }

    @Override
    public UserInfo getUserInfo() {
        return UserSession.getUserInfo();
    }

    @Override
    public String getWaterMarker() {
        UserInfo info = UserSession.getUserInfo();
        // UserSession.getUserInfo falls back to an empty UserInfo, so info is not null here; null
        // name or phone become empty strings.
        String name = StringUtils.nullToEmpty(info.getEmployeeName());
        String phone = StringUtils.nullToEmpty(info.getMobilePhone());
        int len = phone.length();
        final int PHONE_NUMBER_TAIL_NUM = 4;
        // Keeps only the last four digits: phone 13812345678 (length 11) becomes 5678, so the mark
        // is name + "5678"; a phone of four or fewer characters is kept whole.
        if (len > PHONE_NUMBER_TAIL_NUM) {
            phone = phone.substring(len - PHONE_NUMBER_TAIL_NUM, len);
        }
        return name + phone;
    }

    @Override
    public void initUserInfo(UserInfoCallback callback) {
        // When logged out, nothing is fetched and the callback is never called.
        if (isLogin()) {
            LoaderCache.getInstance().getUserLoader().getUserInfo().subscribe(new BaseNetObserver() {
                @Override
                public void showError(int code, String message) {
                    // On a request error the callback receives null rather than cached data.
                    super.showError(code, message);
                    if (callback != null) {
                        callback.onUserInfo(null);
                    }
                }

                @Override
                public void onObjectData(@NotNull JSONObject data) {
                    releaseSqliteService();
                    UserInfo userInfo = data.toJavaObject(UserInfo.class);
                    updateUserInfo(userInfo);

                    if (callback != null) {
                        callback.onUserInfo(userInfo);
                    }
                }
            });

            // Starts right after subscribing and does not wait for the user info result.
            DistrictManager.INSTANCE.fetchCurrent();
        }
    }

    @Override
    public boolean isLogin() {
        // Any Throwable from the session lookup is treated as logged out.
        try {
            return UserSession.isLogin();
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    public void login(Context context, String fromHint) {
        login(context, fromHint, null);
    }

    @Override
    public void logout(LogoutCallback callback) {
        // callback is called on both paths without a null check, so it must be non-null.
        if (!isLogin()) {
            callback.onComplete();
            return;
        }
        clearUserInfo();
        callback.onComplete();
    }

    // 提供通知登录失败的入口
    @Override
    public void notifyLoginFailed() {
        // Cleared after firing so a later notify call does not repeat it.
        if (loginListener != null) {
            loginListener.onLoginFailed();
            loginListener = null;
        }

        // An exception from one listener ends the loop, and the listeners after it are not
        // notified.
        try {
            for (WeakReference<AccountService.LoginListener> item : loginListeners) {
                AccountService.LoginListener listener = item.get();
                if (listener != null) {
                    listener.onLoginFailed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 提供通知登录成功的入口
    @Override
    public void notifyLoginSuccess() {
        // 清空上次缓存
        clearUserBusInfo();

        if (loginListener != null) {
            loginListener.onLoginSuccess();
            loginListener = null;
        }

        try {
            for (WeakReference<AccountService.LoginListener> item : loginListeners) {
                AccountService.LoginListener listener = item.get();
                if (listener != null) {
                    listener.onLoginSuccess();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 刷新用户信息，更新到本地存储中
    @Override
    public void refreshUserInfo(UserInfoCallback callback) {
        // When logged out, this returns without calling the callback.
        if (!isLogin()) {
            return;
        }

        LoaderCache.getInstance().getUserLoader().getUserInfo().subscribe(
                new BaseNetObserver() {
                    @Override
                    public void onRequestDone() {
                        if (callback != null) {
                            callback.onUserInfo(getUserInfo());
                        }
                    }

                    @Override
                    public void onObjectData(@NotNull JSONObject data) {
                        UserInfo userInfo = data.toJavaObject(UserInfo.class);
                        updateUserInfo(userInfo);
                    }
                });

        DistrictManager.INSTANCE.fetchCurrent();
    }

    @Override
    public void registerLoginListener(LoginListener listener) {
        loginListeners.add(new WeakReference<>(listener));
    }

    @Override
    public String serviceClassPath() {
        // Matches the servicePath given in the ServiceRegister annotation.
        return "com.elsazo.omp.modules.account.AccountServiceImpl";
    }

    @Override
    public void updatePermissionInfo(UserPermissionInfo permissionInfo) {
        PermissionSession.savePermissionInfo(permissionInfo);
    }

    // 更新用户信息，更新到本地存储中
    @Override
    public void updateUserInfo(UserInfo userInfo) {
        UserSession.saveUserInfo(userInfo);
        LogFacade.info(TAG, "[updateUserInfo] 更新用户信息");
    }

    @Override
    public void login(Context context, String fromHint, LoginListener listener) {
        // Stored before the activity starts so that a later notifyLoginSuccess or
        // notifyLoginFailed can reach it.
        this.loginListener = listener;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("from", fromHint);
        context.startActivity(intent);
    }

    @Override
    public int version() {
        return 1;
    }
}
