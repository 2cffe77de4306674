package com.elsazo.omp.modules.account;

/**
 * 微信常量
 */
public class WechatConfig {

    /**
     * 微信常量
     */
    public interface WechatConstants {

        // 微信登录 APP ID
        String APP_ID = "YOUR_WECHAT_APP_ID";
    }
}
