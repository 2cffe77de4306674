package com.king.camera.scan;

import androidx.annotation.Nullable;
import androidx.camera.core.Camera;

/**
 * Camera Control 精简接口
 */
public interface CameraControl {

    /**
     * Start Camera
     */
    void startCamera();

    /**
     * Release Cameras Resources
     */
    void releaseResources();

    /**
     * stop camera
     */
    void stopCamera();

    /**
     * Return Camera Instance
     */
    @Nullable
    Camera getCamera();
}
