/*
 * Scans QR codes either from the live camera, through the capture base class, or from an image the
 * user picks from the gallery. Both paths end in H, which passes any non-empty decoded text to
 * QrcodeService via ServiceRouter. The gallery path runs in this order: choose-image click,
 * storage permission request, ACTION_PICK, onActivityResult, ImageLoader, decoding on the
 * ThreadPool, then back on the UI thread to H and finish.
 */
package com.elsazo.omp.modules.qrcode.scan;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.elsazo.mxbase.image.ImageLoader;
import com.elsazo.omp.R;
import com.elsazo.omp.base.permission.PermissionUtils;
import com.elsazo.omp.modules.qrcode.QrcodeService;
import com.elsazo.threadpool.ThreadPool;
import com.tbruyelle.rxpermissions2.Permission;

import viewutil.ViewUtils;

import toast.ToastUtils;

import task.Task;

import decode.QrcodeDecoder;

import router.ServiceRouter;

public class QrcodeScanActivity extends CaptureActivity {

    /**
     * Tags the gallery pick so onActivityResult can recognise its result.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 状态栏
        ViewUtils.setStatusBarAlpha(this, 0xff);
        ViewUtils.setStatusBarDarkMode(this, false);

        // 返回事件
        findViewById(R.id.page_back).setOnClickListener(this::onBackClick);
    }

    @Override
    public int W1() {
        // 扫码布局
        return R.layout.activity_scan_qrcode;
    }

    @Override
    public void Z1() {
        super.Z1();

        // 扫码样式设置
        n6.e_2 config = new n6.e_2();
        config
                .q(n6.f_2.c)
                .p(false)
                .n(0.8f)
                .o(0)
                .m(0);

        U1().A(false)
                .w(true)
                .s(new o6.e_2(config));
    }

    @Override
    public void a2() {
        super.a2();
        // The choose-image listener is bound after super.a2() returns.
        findViewById(R.id.ivChooseImage).setOnClickListener(this::onChooseImageClick);
    }

    @Override
    public boolean H(Result result) {
        String text = result.getText();
        if (!TextUtils.isEmpty(text)) {
            ServiceRouter.get(QrcodeService.class).dealQrcodeResult(text);
        }

        return super.H(result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a missing Intent are all ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE && data != null) {
            onImagePicked(data);
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onChooseImageClick(View v) {
        requestStoragePermission();
    }

    private void onStoragePermissionResult(Permission permission) {
        // Only a granted permission opens the picker; a denial shows a toast and stops the flow.
        if (permission.granted) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Sets the images content URI together with an image MIME filter for the picker.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        } else {
            ToastUtils.show("没有存储权限");
        }
    }

    private void onImagePicked(Intent data) {

        if (data.getData() == null) {
            return;
        }

        // 获取图片path
        String photoPath = data.getData().toString();
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }

        // 图片加载
        ImageLoader.load(photoPath, new ImageLoader.Callback() {
            @Override
            public void onSuccess(Bitmap bitmap) {

                // 图片加载失败
                if (bitmap == null) {
                    // A null bitmap is treated as a load failure and reuses the same toast.
                    onFail();
                    return;
                }

                // 开始解析
                ThreadPool.getInstance().execute(new Task() {
                    @Override
                    public void run() throws Exception {

                        // 执行解析
                        Result result = QrcodeDecoder.decodeBitmap(bitmap);

                        // 回到主线程
                        QrcodeScanActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // 处理结果
                                if (result == null) {
                                    ToastUtils.show("图片解析异常");
                                } else {
                                    // 解析成功
                                    QrcodeScanActivity.this.H(result);
                                    // The screen closes only after a successful image decode; a
                                    // failed decode leaves the scanner open.
                                    QrcodeScanActivity.this.finish();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onFail() {
                // The same message covers both load failure and decode failure.
                ToastUtils.show("图片解析异常");
            }
        });
    }

    private void requestStoragePermission() {
        // Requests read access through the top activity; the outcome is delivered to
        // onStoragePermissionResult.
        PermissionUtils.requestPermissionInTopActivity(Manifest.permission.READ_EXTERNAL_STORAGE, this::onStoragePermissionResult);
    }
}
