/*
 * Implements the QR service, using ZXing to encode codes and a scan activity to read them.
 * Scanning works as a handshake: launchScanQrcode stores a listener and opens ScanActivity, then
 * dealQrcodeResult offers each scanned string to that listener once and clears it. A string the
 * listener does not handle, or one that arrives with no listener stored, goes to
 * RouteDispatcher.route. Generation encodes the content into a black-and-white bitmap and, when a
 * logo is given, draws a scaled copy of it centred on a new bitmap. generateQRCodeWithLogo first
 * renders a bundled drawable at 20% of the code size and uses it as that logo.
 */
package com.elsazo.omp.modules.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.elsazo.log.LogFacade;
import com.elsazo.mxbase.activity.ActivityStack;
import com.elsazo.omp.modules.qrcode.scan.ScanActivity;
import com.elsazo.omp.modules.router.RouteDispatcher;
import com.elsazo.service.ServiceRegister;

import java.util.HashMap;
import java.util.Map;

@ServiceRegister(serviceApi = QrcodeService.class, servicePath = "com.elsazo.omp.modules.qrcode.QrcodeServiceImpl")
public class QrcodeServiceImpl implements QrcodeService {

    private static final String TAG = "QrcodeServiceImpl";

    /**
     * Fallback edge length in pixels, used when the caller passes a size of zero or less.
     */
    private static final int DEFAULT_SIZE = 800;

    /**
     * Listener pending from the last launchScanQrcode call; launching again before a result
     * arrives replaces it.
     */
    private ResultListener resultListener;

    @Override
    public void dealQrcodeResult(@NonNull String data) {
       if (resultListener != null) {
           boolean isHandled = resultListener.onResult(data);
           // Cleared even when the listener returns false, so each launch yields at most one
           // callback and later results go to the default action.
           resultListener = null;

           if (!isHandled) {
               defaultResultAction(data);
           }
       } else {
           defaultResultAction(data);
       }
    }

    @Override
    public void launchScanQrcode(@NonNull ResultListener resultListener) {
        // With no activity on top, nothing is launched and the listener is not stored, so the
        // caller never gets a callback.
        Activity activity = ActivityStack.instance.getTopActivity();

        if (activity != null) {
            this.resultListener = resultListener;
            Intent intent = new Intent(activity, ScanActivity.class);
            intent.putExtra("type", "type_debug");
            activity.startActivity(intent);
        }
    }

    @Override
    public Bitmap generateQRCode(@NonNull String content, int size, @Nullable Bitmap logo) {
        // Empty content gives null instead of an exception, so callers must check for null.
        if (TextUtils.isEmpty(content)) {
            LogFacade.error(TAG, "generateQRCode: content is empty", 1);
            return null;
        }

        // For example, a size of 0 or -5 produces an 800x800 code.
        if (size <= 0) {
            LogFacade.warn(TAG, "generateQRCode: size is invalid, use default size: " + DEFAULT_SIZE, 1);
            size = DEFAULT_SIZE;
        }

        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // 使用最高级别的纠错（30%），确保Logo遮挡后仍可识别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1); // 设置边距

            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(
                    content,
                    BarcodeFormat.QR_CODE,
                    size, size, hints
            );

            // 创建二维码Bitmap
            Bitmap qrCodeBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // Copies the matrix one pixel at a time, with set bits black and the rest white; at
            // the default 800 px this is 640,000 setPixel calls.
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    qrCodeBitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

            // 如果提供了Logo，则添加Logo
            if (logo != null) {
                // When both bitmaps are non-null, addLogoToQRCode always returns a new bitmap, so
                // the plain code is recycled here; the caller's logo is left alone and stays the
                // caller's.
                Bitmap finalBitmap = addLogoToQRCode(qrCodeBitmap, logo);
                // 如果Logo合并后返回了新的bitmap，回收原bitmap
                if (finalBitmap != qrCodeBitmap) {
                    qrCodeBitmap.recycle();
                }
                return finalBitmap;
            }

            return qrCodeBitmap;
        } catch (WriterException e) {
            // Only encoding errors are turned into null; other runtime exceptions reach the
            // caller.
            LogFacade.error(TAG, "generateQRCode: " + e.getMessage(), 1);
            return null;
        }
    }

    @Override
    public Bitmap generateQRCodeWithLogo(@NonNull String content, int size) {
        // 获取默认的Logo，如果获取失败则返回不带Logo的二维码
        Bitmap logo = getDefaultLogo(size);
        // With a size of 0, the logo size is also 0, so bitmap creation fails, getDefaultLogo
        // returns null, and this branch produces a plain 800 px code.
        if (logo == null) {
            LogFacade.warn(TAG, "generateQRCodeWithLogo: Failed to load default logo, generating QR code without logo", 1);
            return generateQRCode(content, size, null);
        }

        // Example: a size of 1200 gives a 240 px logo, which addLogoToQRCode shrinks to 216 px
        // (18% above 1000 px); at 800 px both steps give 160 px, so no rescaled copy is made.
        // Recycling the logo afterwards is safe because its pixels are already drawn into the
        // result.
        Bitmap result = generateQRCode(content, size, logo);
        // 回收临时创建的logo bitmap
        logo.recycle();
        return result;
    }

    /**
     * Fallback for scans no listener claimed: the raw string goes to the router and is then
     * logged.
     */
    private void defaultResultAction(String data) {
        RouteDispatcher.route(data);
        LogFacade.info(TAG, "data:" + data);
    }

    /**
     * Returns the original QR bitmap only when either input is null; otherwise it returns a new
     * ARGB bitmap and recycles neither input.
     */
    private Bitmap addLogoToQRCode(Bitmap qrCodeBitmap, Bitmap logoBitmap) {
        if (qrCodeBitmap == null || logoBitmap == null) {
            return qrCodeBitmap;
        }

        int qrWidth = qrCodeBitmap.getWidth();
        int qrHeight = qrCodeBitmap.getHeight();

        // Logo大小占二维码的20%，宽度超过1000时占18%
        float scaleRatio = qrWidth > 1000 ? 0.18f : 0.2f;
        // For example, a width of 800 gives a 160 px logo box, and a width of 1200 gives 216 px.
        int logoSize = (int) (qrWidth * scaleRatio);

        LogFacade.info(TAG, "addLogoToQRCode: QR size: " + qrWidth + "x" + qrHeight + ", Logo size: " + logoSize);

        // The logo is fitted inside a logoSize square with its aspect ratio kept, so it can come
        // out narrower or shorter than the box.
        Bitmap scaledLogo = getScaledBitmap(logoBitmap, logoSize, logoSize);

        // 创建合并后的Bitmap
        Bitmap finalBitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);

        // 绘制二维码
        canvas.drawBitmap(qrCodeBitmap, 0, 0, null);

        // 计算Logo的居中位置
        float logoX = (qrWidth - scaledLogo.getWidth()) / 2.0f;
        // Centring uses the scaled logo's actual size, so a non-square logo stays centred; for
        // example, a 160x80 logo on an 800 px code lands at (320, 360).
        float logoY = (qrHeight - scaledLogo.getHeight()) / 2.0f;

        // 绘制Logo
        canvas.drawBitmap(scaledLogo, logoX, logoY, null);

        // 回收缩放后的Logo
        if (scaledLogo != logoBitmap) {
            // Only an intermediate copy is recycled; when no scaling was needed, scaledLogo is the
            // caller's bitmap and must survive.
            scaledLogo.recycle();
        }

        return finalBitmap;
    }

    /**
     * Draws the bundled drawable into a square bitmap 20% of qrSize wide, using the top activity
     * as context. Any failure, such as no activity, a missing resource or a size of zero or less,
     * is logged and turned into null.
     */
    private Bitmap getDefaultLogo(int qrSize) {
        try {
            Context context = ActivityStack.instance.getTopActivity();
            if (context == null) {
                LogFacade.error(TAG, "getDefaultLogo: Context is null", 1);
                return null;
            }

            // logo的期望大小为二维码尺寸的20%
            int logoSize = (int) (qrSize * 0.2f);

            LogFacade.info(TAG, "getDefaultLogo: QR size: " + qrSize + ", Logo size: " + logoSize);

            // 获取资源ID
            int resId = context.getResources().getIdentifier("mixue_qr_log", "drawable", context.getPackageName());
            // getIdentifier returns 0 when no resource with that name and type exists in the
            // package.
            if (resId == 0) {
                LogFacade.error(TAG, "getDefaultLogo: Resource 'mixue_qr_log' not found", 1);
                return null;
            }

            // 使用ResourcesCompat获取Drawable（兼容不同SDK版本）
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), resId, null);
            if (drawable == null) {
                LogFacade.error(TAG, "getDefaultLogo: Failed to load drawable", 1);
                return null;
            }

            // 设置Drawable的边界
            drawable.setBounds(0, 0, logoSize, logoSize);

            // 创建Bitmap
            Bitmap logoBitmap = Bitmap.createBitmap(logoSize, logoSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(logoBitmap);
            drawable.draw(canvas);

            LogFacade.info(TAG, "getDefaultLogo: Logo loaded successfully, size: " + logoBitmap.getWidth() + "x" + logoBitmap.getHeight());
            return logoBitmap;
        } catch (Exception e) {
            LogFacade.error(TAG, "getDefaultLogo: " + e.getMessage(), 1);
            return null;
        }
    }

    /**
     * Scales uniformly by the smaller of the two ratios so the result fits inside the target box;
     * for example, 400x200 into 160x160 uses a factor of 0.4 and gives 160x80. Returns the same
     * instance when the bitmap is already the target size, which callers check before recycling.
     */
    private Bitmap getScaledBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        if (width == targetWidth && height == targetHeight) {
            return bitmap;
        }

        float scaleWidth = ((float) targetWidth) / width;
        float scaleHeight = ((float) targetHeight) / height;
        float scale = Math.min(scaleWidth, scaleHeight);

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // Filtering is turned on for smoother results when shrinking.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    @Override
    public String serviceClassPath() {
        return "com.elsazo.omp.modules.qrcode.QrcodeServiceImpl";
    }

    @Override
    public int version() {
        return 1;
    }
}
