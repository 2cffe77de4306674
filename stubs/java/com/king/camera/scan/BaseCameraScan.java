// Stand-in for jenly1314 camera-scan's BaseCameraScan (the library is not served here). It binds a
// CameraX preview and image analysis to the activity's lifecycle, hands each frame to the analyzer
// while analysing is on, and reports a found result on the main thread (with a beep and a short
// vibration if asked), then pauses analysing until it is turned on again.
package com.king.camera.scan;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.king.camera.scan.analyze.Analyzer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseCameraScan<T> extends CameraScan<T> {
    private static final String TAG = "CameraScan";

    private final ComponentActivity activity;
    private final PreviewView previewView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private ProcessCameraProvider cameraProvider;
    private Camera camera;
    private Analyzer<T> analyzer;
    private OnScanResultCallback<T> callback;
    private volatile boolean analyzeImage = true;
    private boolean playBeep;
    private boolean vibrate;

    /**
     * This stub sets no touch handling on the preview, unlike camera-scan's BaseCameraScan, which
     * adds pinch zoom and tap to focus.
     */
    public BaseCameraScan(@NonNull ComponentActivity activity, @NonNull PreviewView previewView) {
        this.activity = activity;
        this.previewView = previewView;
    }

    @Override
    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    @Override
    public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        analyzeImage = analyze;
        return this;
    }

    @Override
    public CameraScan<T> setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    @Override
    public CameraScan<T> setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    @Nullable
    public Camera getCamera() {
        return camera;
    }

    @Override
    public void startCamera() {
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        ListenableFuture<ProcessCameraProvider> future;
        try {
            future = ProcessCameraProvider.getInstance(activity);
        } catch (RuntimeException e) {
            Log.w(TAG, "camera unavailable", e);
            return;
        }
        future.addListener(() -> {
            try {
                cameraProvider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                ImageAnalysis analysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
                analysis.setAnalyzer(executor, image -> {
                    try {
                        if (analyzeImage && analyzer != null) analyzer.analyze(image, listener);
                    } finally {
                        image.close();
                    }
                });
                cameraProvider.unbindAll();
                camera = cameraProvider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
            } catch (Exception e) {
                Log.w(TAG, "camera could not be started", e);
            }
        }, ContextCompat.getMainExecutor(activity));
    }

    private final Analyzer.OnAnalyzeListener<AnalyzeResult<T>> listener = new Analyzer.OnAnalyzeListener<AnalyzeResult<T>>() {
        @Override
        public void onSuccess(@NonNull AnalyzeResult<T> result) {
            analyzeImage = false;
            main.post(() -> {
                if (playBeep) new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
                if (vibrate) {
                    Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) vibrator.vibrate(200);
                }
                if (callback != null) callback.onScanResultCallback(result);
            });
        }

        @Override
        public void onFailure(@Nullable Exception e) {
            if (callback != null) main.post(callback::onScanResultFailure);
        }
    };

    @Override
    public void stopCamera() {
        if (cameraProvider != null) cameraProvider.unbindAll();
        camera = null;
    }

    @Override
    public void release() {
        analyzeImage = false;
        stopCamera();
        if (executor != null) executor.shutdown();
        executor = null;
    }
}
