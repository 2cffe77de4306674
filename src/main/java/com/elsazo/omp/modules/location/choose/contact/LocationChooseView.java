package com.elsazo.omp.modules.location.choose.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.location.location.Location;

import org.jetbrains.annotations.Nullable;

/**
 * 位置选择Contact-View
 */
public interface LocationChooseView extends BasePresenter {

    /**
     * 更新当前定位信息
     */
    void showLocation(@Nullable Location location);

    /**
     * 更新城市
     */
    void showCity(@Nullable String city);

}
