/*
 * Click handler that runs onAuthorizedClick at once when the user is logged in. Otherwise it shows
 * a toast and starts login with a listener that, on success, runs onPreClick and then
 * onAuthorizedClick with the same view, and on failure only shows a toast.
 */
package com.elsazo.omp.modules.account;

import android.view.View;

import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.service.ServiceLocator;

/**
 * 实现 View.OnClickListener
 * 需要登录才能触发响应的 View 点击响应，如果登录状态则触发 OnClick 响应，
 * 否则统一跳转至登录响应
 */
public abstract class LoginRequiredClickListener implements View.OnClickListener {

    public abstract void onAuthorizedClick(View view);

    /**
     * Default does nothing; it runs only on the path after login, never on a direct logged-in
     * click.
     */
    public void onPreClick() {

    }

    @Override
    public void onClick(View v) {
        if (ServiceLocator.getService(AccountService.class).isLogin()) {
            onAuthorizedClick(v);
        } else {
            ToastUtils.showToast("请先登录后继续");
            ServiceLocator.getService(AccountService.class).login(v.getContext(), "AutoLaunch", new AccountService.LoginListener() {
                @Override
                public void onLoginFailed() {
                    ToastUtils.showToast("您取消了登录");
                }

                @Override
                public void onLoginSuccess() {
                    // 登录成功后先执行预处理
                    onPreClick();
                    onAuthorizedClick(v);
                }
            });
        }
    }
}
