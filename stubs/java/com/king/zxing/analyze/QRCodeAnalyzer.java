// Stand-in for zxing-lite's QRCodeAnalyzer (the library is not served here). It reads the frame's
// luminance (Y) plane, crops the square in the middle that the DecodeConfig asks for (the whole
// frame with fullAreaScan), and decodes it with the served zxing core QRCodeReader.
package com.king.zxing.analyze;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;

import java.nio.ByteBuffer;

public class QRCodeAnalyzer implements Analyzer<Result> {
    private final DecodeConfig config;
    private final QRCodeReader reader = new QRCodeReader();

    public QRCodeAnalyzer(DecodeConfig config) {
        this.config = config != null ? config : new DecodeConfig();
    }

    /**
     * Rotation degrees are never read, so no rotated copy is decoded, as zxing-lite's analyzer
     * does for 90 and 270.
     */
    @Override
    public void analyze(@NonNull ImageProxy imageProxy, @NonNull OnAnalyzeListener<AnalyzeResult<Result>> listener) {
        int width = imageProxy.getWidth();
        int height = imageProxy.getHeight();
        ImageProxy.PlaneProxy plane = imageProxy.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        byte[] data = new byte[rowStride * height];
        buffer.rewind();
        buffer.get(data, 0, Math.min(data.length, buffer.remaining()));
        Result result = decode(data, rowStride, width, height);
        if (result != null) {
            listener.onSuccess(new AnalyzeResult<>(result, width, height));
        } else {
            listener.onFailure(null);
        }
    }

    /** Decodes a luminance frame (row stride dataWidth), or returns null. */
    public Result decode(byte[] luminance, int dataWidth, int width, int height) {
        int left = 0, top = 0, cropWidth = width, cropHeight = height;
        if (!config.isFullAreaScan()) {
            int size = (int) (Math.min(width, height) * config.getAreaRectRatio());
            left = Math.max(0, Math.min(width - size, (width - size) / 2 + config.getAreaRectHorizontalOffset()));
            top = Math.max(0, Math.min(height - size, (height - size) / 2 + config.getAreaRectVerticalOffset()));
            cropWidth = size;
            cropHeight = size;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, dataWidth, height,
                    left, top, cropWidth, cropHeight, false);
            // Only HybridBinarizer on the plain image is tried; the DecodeConfig's multi-decode
            // and luminance-invert settings, which zxing-lite honors with extra passes, are not
            // read.
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), config.getHints());
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
