/*
 * Interface fields are implicitly public static final, so these three strings act as fixed keys.
 */
package com.elsazo.omp.modules.main.fragment.mine;

/**
 * 我的页面卡片类型
 */
public interface MineCardTypes {
    String cardUser = "Card_User";
    String cardSetting = "Card_Setting";
    String cardIdentity = "Card_Identity";

}
