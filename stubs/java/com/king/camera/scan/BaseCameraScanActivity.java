// Stand-in for jenly1314 camera-scan's BaseCameraScanActivity (the library is not served here): an
// activity that shows its layout, asks for the camera permission (leaving when it is refused),
// then starts a BaseCameraScan on the layout's PreviewView (id "previewView").
package com.king.camera.scan;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;

import com.king.camera.scan.analyze.Analyzer;

public abstract class BaseCameraScanActivity<T> extends AppCompatActivity implements CameraScan.OnScanResultCallback<T> {
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 0x86;

    protected PreviewView previewView;
    private CameraScan<T> cameraScan;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isContentView()) setContentView(getLayoutId());
        initUI();
    }

    public boolean isContentView() {
        return true;
    }

    public abstract int getLayoutId();

    public int getPreviewViewId() {
        // Looks the id up by name in the app's own resources, where camera-scan uses its library's
        // own previewView id.
        return getResources().getIdentifier("previewView", "id", getPackageName());
    }

    /**
     * This stub wires up no flashlight button, unlike camera-scan's BaseCameraScanActivity; only
     * the preview is looked up.
     */
    public void initUI() {
        previewView = findViewById(getPreviewViewId());
        initCameraScan(cameraScan = createCameraScan(previewView));
        startCamera();
    }

    public void initCameraScan(@NonNull CameraScan<T> cameraScan) {
        cameraScan.setAnalyzer(createAnalyzer()).setOnScanResultCallback(this);
    }

    @NonNull
    public CameraScan<T> createCameraScan(PreviewView previewView) {
        return new BaseCameraScan<>(this, previewView);
    }

    @Nullable
    public abstract Analyzer<T> createAnalyzer();

    public CameraScan<T> getCameraScan() {
        return cameraScan;
    }

    public void startCamera() {
        if (cameraScan == null) return;
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraScan.startCamera();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION_REQUEST_CODE) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (cameraScan != null) cameraScan.release();
        super.onDestroy();
    }
}
