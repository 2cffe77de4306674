/*
 * Receives a location attempt's start, its located result, or a failure notice that carries no
 * details.
 */
package com.elsazo.omp.modules.location.location;

import org.jetbrains.annotations.NotNull;

/**
 * 外部传递定位结果接口
 */
public interface LocationCallback {
    /**
     * 定位开始
     */
    void onLocationStart();

    /**
     * 定位成功, 获得定位信息
     */
    void onLocationResult(@NotNull Location location);

    void onLocationFailed();
}
