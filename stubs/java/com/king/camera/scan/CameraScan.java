// Stand-in for jenly1314 camera-scan's CameraScan (the library is not served here): the settings
// and the result callback of a camera scanner.
package com.king.camera.scan;

import com.king.camera.scan.analyze.Analyzer;

/**
 * Declares far fewer settings than camera-scan's CameraScan, which also offers zoom, torch and
 * camera configuration.
 */
public abstract class CameraScan<T> {
    public interface OnScanResultCallback<T> {
        void onScanResultCallback(AnalyzeResult<T> result);

        default void onScanResultFailure() {
        }
    }

    public abstract CameraScan<T> setAnalyzer(Analyzer<T> analyzer);

    public abstract CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback);

    /** Whether camera frames are handed to the analyzer; it stops after each result. */
    public abstract CameraScan<T> setAnalyzeImage(boolean analyze);

    public abstract CameraScan<T> setPlayBeep(boolean playBeep);

    public abstract CameraScan<T> setVibrate(boolean vibrate);

    public abstract void startCamera();

    public abstract void stopCamera();

    public abstract void release();
}
