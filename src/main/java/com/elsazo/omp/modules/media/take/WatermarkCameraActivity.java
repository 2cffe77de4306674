/*
 * Works as a screen with no view of its own: onCreate checks location, then camera, then (below
 * Android Q) storage permission. It either shows a toast naming the first missing permission or
 * hands a photo request to MediaService. Every path ends in finish(), so the activity closes as
 * soon as onCreate returns.
 */
package com.elsazo.omp.modules.media.take;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.omp.base.utils.ResourceUtils;
import com.elsazo.omp.R;
import com.elsazo.omp.base.permission.PermissionUtils;
import com.elsazo.omp.modules.media.MediaService;
import com.elsazo.omp.modules.media.model.WaterMakerData;
import com.elsazo.service.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 检查定位、相机和存储权限后拍摄带水印的照片并保存到相册，随即关闭页面。
 */
@StabilityInferred(parameters = 0)
@Route(path = "/watermark/camera/index")
public final class WatermarkCameraActivity extends FragmentActivity {

    public static final int $stable = 0;

    /**
     * Builds the string-keyed extras that MediaService reads: a photo request, saved to the album,
     * carrying a WaterMakerData with setClientGetWaterInfo(true). The service comes from
     * ServiceLocator and the result goes to a new TakeMediaCallback.
     */
    private void startWatermarkCapture() {
        MediaService mediaService = ServiceLocator.getService(MediaService.class);
        Map<String, Object> extra = new HashMap<>();
        extra.put("media_call_type", MediaService.MediaType.PHOTO);
        extra.put("media_save_type", MediaService.SaveType.ALBUM);

        WaterMakerData waterMakerData = new WaterMakerData();
        waterMakerData.setClientGetWaterInfo(true);
        extra.put("media_water_marker", waterMakerData);

        mediaService.takeMedia(extra, new TakeMediaCallback());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (PermissionUtils.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {// 已开启定位权限
            if (PermissionUtils.isPermissionGranted(Manifest.permission.CAMERA)) {// 已开启相机权限
                // Storage is checked only below Android Q (API 29). On API 28 without
                // WRITE_EXTERNAL_STORAGE the storage toast shows and no capture starts; on API 29
                // and up this check is skipped.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !PermissionUtils.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.showToast("权限关闭，请前往" + ResourceUtils.getString(R.string.app_name) + "的应用设置页开启存储权限");
                } else {
                    startWatermarkCapture();
                }
            } else {
                ToastUtils.showToast("权限关闭，请前往" + ResourceUtils.getString(R.string.app_name) + "的应用设置页开启相机权限");
            }
        } else {
            ToastUtils.showToast("权限关闭，请前往" + ResourceUtils.getString(R.string.app_name) + "的应用设置页开启位置权限");
        }
        // Runs on every branch, after a toast or after the capture request, so permissions are
        // only checked here and never requested.
        finish();
    }
}
