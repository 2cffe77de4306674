/*
 * Names the four load outcomes for district data: starting, loaded, nothing returned, or failed.
 */
package com.elsazo.omp.modules.account.district;

public enum DistrictLoadState {

        /**
         * 初始化
         */
        INITIALIZING,

        /**
         * 成功
         */
        SUCCESS,

        /**
         * 空状态
         */
        EMPTY,

        /**
         * 加载失败
         */
        ERROR,

}
