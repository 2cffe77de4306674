/*
 * Base fragment that shows a camera preview and passes frames to a scanner, whose results come
 * back through the ScanCallback methods. onCreateView inflates the layout, and onViewCreated runs
 * initViews. initViews finds the preview and the optional flashlight view, creates the scanner,
 * binds the analyzer, flashlight view and callback to it, and then checks the camera permission.
 * The camera starts only once the permission is granted, either at once or after the request
 * result arrives, and onDestroyView releases the scanner. Subclasses supply the analyzer and may
 * override the layout, identifiers, inflation and scanner factory.
 */
package com.king.camera.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;

import com.king.camera.scan.analyze.Analyzer;
import com.king.camera.scan.util.PermissionUtils;
import com.king.logx.LogX;

/**
 * Camera 扫码 Fragment 基类
 */
public abstract class CameraFragment<T> extends Fragment implements CameraScan.ScanCallback<T> {

    /**
     * 请求相机权限 RequestCode
     */
    public static final int REQUEST_CODE_CAMERA_PERMISSION = 0x86;

    /**
     * rootView is set by onCreateView and the other three by initViews, so all of them are null
     * before onViewCreated. flashlightView also stays null when there is no flashlight id or no
     * matching view.
     */
    public View rootView;
    public PreviewView previewView;
    public View flashlightView;
    public CameraScan<T> scanner;

    /**
     * 布局的Id {@link ResourceIds.LayoutRes#layout}，你也可以重写 {@link #inflateLayout(LayoutInflater, ViewGroup)} 方法自行加载布局
     */
    public int getLayoutId() {
        return ResourceIds.LayoutRes.layout;
    }

    /**
     * 相机预览View的Id，参考 {@link ResourceIds.IdRes#preview}
     */
    public int getPreviewId() {
        return ResourceIds.IdRes.preview;
    }

    /**
     * 闪光灯View的Id，参考 {@link ResourceIds.IdRes#flashlight}
     *
     * @return -1 或 0 则表示无闪光灯开关
     */
    public int getFlashlightId() {
        return ResourceIds.IdRes.flashlight;
    }

    /**
     * 获取 Fragment的RootView
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 获取 CameraScan
     */
    public CameraScan<T> getScanner() {
        return scanner;
    }

    /**
     * 打开或关闭相机闪光灯
     */

    public void toggleTorch() {
        // Reads the current torch state, sets the opposite, and mirrors the new state into the
        // flashlight view's selected flag. For example, with the torch off this calls
        // setTorchEnabled(true) and setSelected(true).
        if (getScanner() != null) {
            boolean isTorch = getScanner().isTorchOn();
            getScanner().setTorchEnabled(!isTorch);
            if (flashlightView != null) {
                flashlightView.setSelected(!isTorch);
            }
        }
    }

    /**
     * 绑定分析器和扫码回调
     */
    public void bindScanner(@NonNull CameraScan<T> cameraScan) {
        // Each setter returns a CameraScan, so the calls chain, and this fragment becomes the scan
        // callback. createAnalyzer may return null, which is passed along unchanged.
        cameraScan.setAnalyzer(createAnalyzer()).setFlashlightView(flashlightView).setScanCallback(this);
    }

    /**
     * 创建分析器
     */
    @Nullable
    public abstract Analyzer<T> createAnalyzer();

    public void initViews() {
        previewView = rootView.findViewById(getPreviewId());
        int flashlightId = getFlashlightId();
        // Both -1 and 0 mean there is no flashlight switch. Any other id is looked up, and the
        // click listener is attached only if the layout contains that view.
        if (flashlightId != -1 && flashlightId != 0) {
            flashlightView = rootView.findViewById(flashlightId);
            if (flashlightView != null) {
                flashlightView.setOnClickListener(this::onClickView);
            }
        }
        // The scanner must exist before checkCameraPermission runs, because that method returns
        // early while scanner is null.
        scanner = createScanner(previewView);
        bindScanner(scanner);
        checkCameraPermission();
    }

    /**
     * 指定是否需要加载 Fragment 的布局，
     * 默认 true,如果当前为true则需要布局包含 @{@link PreviewView} 或者重写 {@link #createScanner(PreviewView)} 处理预览视图的控制逻辑
     */
    public boolean isLayoutEnabled() {
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When this returns false nothing is inflated, and whatever rootView already holds is
        // returned. A subclass that disables the layout therefore has to provide the view itself.
        if (isLayoutEnabled()) {
            rootView = inflateLayout(inflater, container);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Releases the scanner's resources before the superclass tears down the view. The scanner
        // field is kept, and a later view creation builds a new scanner in initViews.
        releaseScanner();
        super.onDestroyView();
    }

    /**
     * 释放资源
     */
    private void releaseScanner() {
        if (scanner != null) {
            scanner.releaseResources();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for REQUEST_CODE_CAMERA_PERMISSION reach onCameraPermissionResult. Results
        // for other codes go only to the superclass.
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            onCameraPermissionResult(permissions, grantResults);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void onClickView(View v) {
        //点击flashlight
        handleFlashlightClick();
    }


    /**
     * 处理点击闪光灯事件
     */
    public void handleFlashlightClick() {
        toggleTorch();
    }

    /**
     * 创建相机扫码器，可重写自定义 CameraScanImpl
     *
     * @return 目前默认实现 {@link CameraScanImpl}
     * @see CameraScanImpl
     */
    @NonNull
    public CameraScan<T> createScanner(PreviewView previewView) {
        return new CameraScanImpl<>(this, previewView);
    }

    /**
     * 加载 Fragment 布局
     *
     * @param inflater  视图加载起
     */
    @NonNull
    public View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * 处理权限请求结果
     */
    public void onCameraPermissionResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
        // When the camera permission is granted, this runs checkCameraPermission again, which now
        // starts the camera. When it is denied, the host activity is finished.
        if (PermissionUtils.requestPermissionsResult(android.Manifest.permission.CAMERA, permissions, grantResults)) {
            checkCameraPermission();
        } else {
            //可重写自行处理
            requireActivity().finish();
        }
    }

    @Override
    public void onScanFailure() {
        ScanHelper.onScanFailure(this);
    }

    /**
     * 检查相机权限
     */
    public void checkCameraPermission() {
        // Guards against calls made before initViews has created the scanner.
        if (scanner == null) {
            return;
        }
        if (PermissionUtils.checkPermission(requireContext(), android.Manifest.permission.CAMERA)) {
            scanner.startCamera();
        } else {
            //请求相机权限
            LogX.d("checkPermissionResult != PERMISSION_GRANTED");
            // The result comes back through onRequestPermissionsResult with this request code,
            // which closes the loop to onCameraPermissionResult.
            PermissionUtils.requestPermission(this, android.Manifest.permission.CAMERA, REQUEST_CODE_CAMERA_PERMISSION);
        }
    }


}
