/*
 * Drives the QR scanner without a camera. A bitmap, usually one generated by QrcodeService, is
 * turned into a YUV frame whose luminance plane carries the picture, handed to the scanner's own
 * analyzer, and any success is passed to onScanResultCallback as the camera pipeline would pass
 * it. For type_h5 scans the result reaches the web page as a finishScanCode message with the
 * callbackId and the content. For type_native scans a signed platformapi link starts its route, an
 * unsigned one starts nothing, and the scanner finishes once a code is found.
 */
package com.elsazo.omp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.MxBase;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.modules.qrcode.QrcodeService;
import com.elsazo.omp.modules.qrcode.scan.ScanActivity;
import com.elsazo.omp.webview.WebViewActivity;
import com.elsazo.service.ServiceLocator;
import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.analyze.Analyzer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/** Scan a QR code for a web page: the scanner decodes the camera frame and the page gets finishScanCode. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    private Application app;

    @Before
    public void startApp() {
        app = ApplicationProvider.getApplicationContext();
        AppContext.setApplication(app);
        MxBase.init(app, true);
        ServiceLocator.init(app, "com.elsazo");
        // The camera permission is granted before any scanner opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * type chooses where the result goes; the native-type tests pass a null callbackId.
     */
    private static ScanActivity openScanner(String type, String callbackId) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ScanActivity.class)
                .putExtra("type", type).putExtra("callbackId", callbackId);
        return Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
    }

    /** Hands one camera frame to the scanner's analyzer, as the camera would; true if it found a code. */
    private static boolean showToCamera(ScanActivity scanner, Bitmap picture) {
        // The analyzer comes from the activity itself, so the frame is decoded with the scanner's
        // own settings.
        Analyzer<Result> analyzer = scanner.createAnalyzer();
        AtomicBoolean found = new AtomicBoolean();
        // onFailure does nothing, so a frame with no code simply leaves found false.
        analyzer.analyze(new LuminanceFrame(picture), new Analyzer.OnAnalyzeListener<AnalyzeResult<Result>>() {
            @Override
            public void onSuccess(@NonNull AnalyzeResult<Result> result) {
                found.set(true);
                scanner.onScanResultCallback(result);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
        // Idling runs whatever the result callback posted before the outcome is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return found.get();
    }

    @Test
    public void scannedCodeGoesBackToTheWebPage() {
        WebViewActivity web = WebPageBridgeTest.openPage(WebPageBridgeTest.PAGE);
        BridgePage page = new BridgePage(web.webView);
        page.finishLoading();

        QrcodeService qrcode = ServiceLocator.getService(QrcodeService.class);
        ScanActivity scanner = openScanner("type_h5", "cb_scan_7");
        Bitmap blank = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // A blank white frame yields no code, and the scanner stays open.
        assertFalse(showToCamera(scanner, blank));
        assertFalse(scanner.isFinishing());

        assertTrue(showToCamera(scanner, qrcode.generateQRCode("SHOP-NJ-0021", 240, null)));
        JSONObject message = page.lastFromNative();
        assertEquals("finishScanCode", message.getString("handlerName"));
        // data is a JSON string; the callbackId and the content sit under data inside it.
        JSONObject data = JSON.parseObject(message.getString("data")).getJSONObject("data");
        assertEquals("cb_scan_7", data.getString("callbackId"));
        assertEquals("SHOP-NJ-0021", data.getString("content"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unsignedLinkIsNotOpenedAndTheScannerCloses() {
        QrcodeService qrcode = ServiceLocator.getService(QrcodeService.class);
        ScanActivity scanner = openScanner("type_native", null);
        // the app's code with its logo in the centre (mixue_qr_log) still scans
        Bitmap code = qrcode.generateQRCodeWithLogo("mxos://platformapi?url=mxomp://web&sign=forged", 240);
        // Native graphics mode draws the logo for real, so the centre pixel can be compared with a
        // fixed colour before scanning.
        assertEquals(0xFFFC3F41, code.getPixel(120, 120));
        assertTrue(showToCamera(scanner, code));
        assertTrue(scanner.isFinishing());
        // The forged signature makes the scanner close without starting anything.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signedLinkOpensItsRoute() {
        QrcodeService qrcode = ServiceLocator.getService(QrcodeService.class);
        ScanActivity scanner = openScanner("type_native", null);
        // The percent-encoded url holds a route whose redirect_uri becomes the url extra of the
        // started WebViewActivity.
        String link = "mxos://platformapi?url=mxomp%3A%2F%2Fweb%3Fredirect_uri%3Dfile%3A%2F%2F%2Fandroid_asset%2Fdemo.html&id=d3e734e1";
        assertTrue(showToCamera(scanner, qrcode.generateQRCode(link, 240, null)));
        assertTrue(scanner.isFinishing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("file:///android_asset/demo.html", opened.getStringExtra("url"));
    }

    @Test
    public void scannedTextWithAnApostropheReachesThePage() {
        WebViewActivity web = WebPageBridgeTest.openPage(WebPageBridgeTest.PAGE);
        BridgePage page = new BridgePage(web.webView);
        page.finishLoading();
        ScanActivity scanner = openScanner("type_h5", "cb_scan_8");
        // The apostrophe tests the app's escaping: an unescaped quote in the delivered script
        // would make BridgePage throw.
        assertTrue(showToCamera(scanner, ServiceLocator.getService(QrcodeService.class).generateQRCode("Tom's shop", 240, null)));
        JSONObject data = JSON.parseObject(page.lastFromNative().getString("data")).getJSONObject("data");
        assertEquals("Tom's shop", data.getString("content"));
    }

    @Test
    public void signedLinkWithAPairWithoutValueOpensItsRoute() {
        QrcodeService qrcode = ServiceLocator.getService(QrcodeService.class);
        ScanActivity scanner = openScanner("type_native", null);
        // The trailing share pair has no value, and it must not stop the link from being accepted.
        String link = "mxos://platformapi?url=mxomp%3A%2F%2Fweb%3Fredirect_uri%3Dfile%3A%2F%2F%2Fandroid_asset%2Fdemo.html&id=d3e734e1&share";
        assertTrue(showToCamera(scanner, qrcode.generateQRCode(link, 240, null)));
        assertTrue(scanner.isFinishing());
        assertEquals("file:///android_asset/demo.html", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    /** A camera frame in YUV_420_888 whose luminance plane is the picture's brightness. */
    private static final class LuminanceFrame implements ImageProxy {
        /**
         * width and height are the frame's size including the white border, not the picture's
         * size.
         */
        private final int width;
        private final int height;
        private final ByteBuffer luminance;
        private Rect crop;

        /** The picture seen from a little further away: in the middle of a white frame. */
        LuminanceFrame(Bitmap picture) {
            // The border is a third of the width on every side; a 240-pixel code gives an 80-pixel
            // border and a 400 by 400 frame, which leaves the white margin around the code that a
            // decoder needs.
            int w = picture.getWidth(), h = picture.getHeight(), border = w / 3;
            width = w + 2 * border;
            height = h + 2 * border;
            int[] pixels = new int[w * h];
            picture.getPixels(pixels, 0, w, 0, 0, w, h);
            byte[] y = new byte[width * height];
            // Everything starts white (255), and the picture is then written over the middle.
            java.util.Arrays.fill(y, (byte) 255);
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                // Pixel i sits at row i / w and column i % w of the picture, shifted by the border
                // both ways; its brightness uses weights 299, 587 and 114 that add up to 1000, so
                // white maps to 255 and black to 0.
                y[(i / w + border) * width + i % w + border] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
            }
            // One tightly packed plane: the row stride equals width and the pixel stride is 1,
            // matching how the array was filled.
            luminance = ByteBuffer.wrap(y);
            // The crop starts as the whole frame; setCropRect replaces it.
            crop = new Rect(0, 0, width, height);
        }

        @Override public void close() { }
        @NonNull @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect; }
        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }

        @NonNull
        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[]{new PlaneProxy() {
                @Override public int getRowStride() { return width; }
                @Override public int getPixelStride() { return 1; }
                @NonNull @Override public ByteBuffer getBuffer() { return luminance; }
            }};
        }

        @NonNull @Override public ImageInfo getImageInfo() { throw new UnsupportedOperationException(); }
        @Override public Image getImage() { return null; }
    }
}
