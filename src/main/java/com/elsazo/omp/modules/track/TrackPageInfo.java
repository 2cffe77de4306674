package com.elsazo.omp.modules.track;

/**
 * 页面信息
 */
public interface TrackPageInfo {

    /**
     * 页面id
     *
     * @return 页面id
     */
    String getPageId();

    /**
     * 页面来源
     *
     * @return 页面来源
     */
    String getPageSource();

    /**
     * 页面标题
     *
     * @return 页面标题
     */
    String getPageTitle();
}
