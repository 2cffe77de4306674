package com.elsazo.omp.modules.media.take.widget;

/**
 * Receives the camera widget's shoot, retake and confirm actions.
 */
public interface CameraOperationListener {

    // 拍摄点击事件
    void onShutter();

    // 重新拍摄事件
    void onRetake();

    // 拍摄确认事件
    void onConfirm();
}
