package com.king.camera.scan;

import androidx.annotation.FloatRange;

/**
 * Camera 操作接口
 */
@SuppressWarnings("unused")
public interface CameraActions {

    /**
     * set the zoom ratio, not linear zoom
     *
     * @param zoomRatio the zoom ratio to set
     */
    void setZoomRatio(float zoomRatio);

    /**
     * set the linear zoom, [0f,1f]
     *
     * @param linearZoom the zoom value to set.
     */
    void setLinearZoom(@FloatRange(from = 0.0, to = 1.0) float linearZoom);

    /**
     * Reset zoom
     */
    void resetZoom();

    /**
     * check device whether is supported zoom
     *
     * @return {true}: Device is supported zoom,{false}
     */
    boolean isZoomSupported();

    /**
     * 是否开启了闪光灯
     */
    boolean isTorchOn();

    /**
     * 开启或关闭闪光灯
     */
    void setTorchEnabled(boolean isOn);

    /**
     * Stop Analyze Image
     */
    void stopScan();

    /**
     * Pause Analyze Image
     */
    void pauseScan();

    /**
     * Resume Analyze Image
     */
    void resumeScan();
}
