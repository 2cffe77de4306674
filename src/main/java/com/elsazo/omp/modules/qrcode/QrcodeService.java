/*
 * Service contract for QR codes: start a scan with a result listener, process a scanned string,
 * and render QR bitmaps with a caller-supplied logo or a default one in the centre.
 */
package com.elsazo.omp.modules.qrcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsazo.service.ServiceHandle;

public interface QrcodeService extends ServiceHandle {

    /**
     * In the implementation, returning true marks the data as consumed, while false lets the
     * default routing run.
     */
    interface ResultListener{
        boolean onResult(String data);
    }

    void dealQrcodeResult(@NonNull String data);

    void launchScanQrcode(@NonNull ResultListener resultListener);

    Bitmap generateQRCode(@NonNull String content, int size, @Nullable Bitmap logo);

    Bitmap generateQRCodeWithLogo(@NonNull String content, int size);
}
