/*
 * Abstract base for a camera scanner. It merges the camera lifecycle and camera action interfaces
 * and declares setters that return a CameraScan, so configuration calls can be chained. It also
 * keeps an extras Bundle, created on first use, and an analyzer on/off flag. Results reach the
 * caller through the nested ScanCallback, and parseResult reads a result string back out of an
 * Intent.
 */
package com.king.camera.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.king.camera.scan.analyze.Analyzer;
import com.king.camera.scan.config.CameraConfig;

/**
 * Camera 扫描统一入口
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class CameraScan<T> implements CameraControl, CameraActions {
    // Static but not final, so any code can change the extra key, which also changes where
    // parseResult looks.
    public static String EXTRA_SCAN_RESULT = "SCAN_RESULT";
    // Computed with float division, so this is about 1.333f; RATIO_16_9 works out to about 1.778f.
    public static final float RATIO_4_3 = 4.0f / 3.0f;

    public static final float RATIO_16_9 = 16.0f / 9.0f;

    // These static fields are shared by every CameraScan instance, so a change made through one is
    // seen by all of them.
    public static int scanMode = 1;

    public static int scanStatus = 0;

    /**
     * 解析扫码结果
     */
    @Nullable
    public static String parseResult(Intent data) {
        // A null Intent yields null, and getStringExtra also yields null when the Intent lacks the
        // extra.
        if (data != null) {
            return data.getStringExtra(EXTRA_SCAN_RESULT);
        }
        return null;
    }

    /**
     * 额外的信息，可存放页面所需的数据
     */
    public Bundle extras;
    /**
     * 分析器启用状态
     */
    public boolean analyzeEnabled = true;

    /**
     * 扩展信息，可用于传递页面所需要的数据
     */
    @NonNull
    public Bundle getExtras() {
        // Created on the first call and reused afterwards, so the result is never null and
        // anything put into it stays with this scanner.
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }

    /**
     * 设置是否成功震动
     */
    public abstract CameraScan<T> setVibrate(boolean vibrate);

    /**
     * 设置分析器，可由外部定制
     */
    public abstract CameraScan<T> setAnalyzer(Analyzer<T> analyzer);

    /**
     * 设置是否自动缩放
     */
    public abstract CameraScan<T> setAutoZoom(boolean autoZoom);

    /**
     * 设置初始缩放比例
     */
    public abstract CameraScan<T> setInitialZoom(float zoom);


    /**
     * 设置相机配置信息
     */
    public abstract CameraScan<T> setCameraConfig(CameraConfig config);

    /**
     * 设置相机宽高比
     *
     * @param aspectRatio {@link #RATIO_4_3 , #RATIO_16_9}
     */
    public abstract CameraScan<T> setAspectRatio(float aspectRatio);
    /**
     * 设置扫码结果回调
     *
     * @see Analyzer
     */
    public abstract CameraScan<T> setScanCallback(ScanCallback<T> callback);

    /**
     * 设置触摸缩放是否启用
     *
     * @param touchZoomEnabled  true 启用，flase 禁用
     */
    public abstract CameraScan<T> setTouchZoomEnabled(boolean touchZoomEnabled);

    /**
     * 设置自动聚焦是否启用
     *
     * @param autoFocusEnabled  true，启用， false，禁用
     */
    public abstract CameraScan<T> setAutoFocusEnabled(boolean autoFocusEnabled);

    /**
     * 设置闪光灯视图
     */
    public abstract CameraScan<T> setFlashlightView(@Nullable View flashlightView);

    /**
     * 设置是否启用分析器，使用时机，例如在拍照或相册识别时，需要暂停扫码分析时，可调用 {@link #setAnalyzeEnabled(boolean)}
     */
    public CameraScan<T> setAnalyzeEnabled(boolean enabled) {
        // Only records the flag and returns this for chaining. The field is public, so it can also
        // be set directly without this method.
        analyzeEnabled = enabled;
        return this;
    }

    /**
     * 是否分析启用中
     */
    public boolean isAnalyzeEnabled() {
        return analyzeEnabled;
    }

    /**
     * Scan Result Callback
     *
     * @param <T>
     */
    public interface ScanCallback<T> {
        /**
         * 扫码成功回调
         */
        void onScanSuccess(@NonNull ScanResult<T> result);

        /**
         * 分析失败
         */
        void onScanFailure();
    }
}
