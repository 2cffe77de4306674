package com.elsazo.omp.modules.media.take.widget;

/**
 * Receives the record button's recording start and stop and its photo requests.
 */
public interface CameraOperationListener {

    // 结束录制事件
    void onRecordingStopped();

    // 开始录制事件
    void onRecordingStarted();

    // 拍照事件
    void onPhotoRequested();
}
