package com.elsazo.omp.modules.location.choose.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.location.location.Location;

import org.jetbrains.annotations.Nullable;

/**
 * 位置选择Contact-View
 */
public interface LocationChooseView extends BasePresenter {

    /**
     * 搜索定位附近的地点
     */
    void searchNearby(@Nullable Location location);

    /**
     * 按关键字搜索地点
     */
    void searchKeyword(@Nullable String keyword);

}
