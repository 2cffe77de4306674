/*
 * Covers WebViewActivity's behaviour around the page: the file input chooser, links that open a
 * new page, back navigation through web history, the bridge's handler table and its refusals, and
 * saving an inline image on long press. Tests reach the web view's clients and listeners through
 * Robolectric's ShadowWebView and call them directly, as the engine would. Each test builds its
 * own page with openPage after startApp has pointed the app singletons at the test's Application.
 */
package com.elsazo.omp.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.test.core.app.ApplicationProvider;

import com.elsazo.mxbase.MxBase;
import com.elsazo.mxjsbridge.handler.HandlerRegistry;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.testing.Toasts;
import com.elsazo.omp.webview.WebViewActivity;
import com.elsazo.service.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The web page screen: file input, back through the page's history, long-press save of an inline image, and the bridge's lookup and refusals. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPageTest {

    @Before
    public void startApp() {
        Application app = ApplicationProvider.getApplicationContext();
        AppContext.setApplication(app);
        MxBase.init(app, true);
        ServiceLocator.init(app, "com.elsazo");
    }

    @Test
    public void fileInputGetsThePickedFile() {
        WebViewActivity activity = WebPageBridgeTest.openPage(WebPageBridgeTest.PAGE);
        // The chrome client the activity installed, called directly as the engine would call it
        // for a file input.
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        // The callback keeps whatever array the activity passes back, so the test can compare it.
        ValueCallback<Uri[]> input = chosen::set;
        // true means the activity takes over the callback. createIntent returns null, so the
        // activity must build its picker from the accept types itself.
        assertTrue(chrome.onShowFileChooser(activity.webView, input, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        }));

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // The activity starts a chooser. The actual picker intent sits inside it as EXTRA_INTENT
        // and asks ACTION_GET_CONTENT with the page's accept types.
        Intent picker = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertArrayEquals(new String[]{"image/*"}, picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // The URI only travels through; nothing opens it.
        Uri photo = Uri.parse("content://media/external/images/media/17");
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // The page's callback receives exactly one URI, the picked one.
        assertArrayEquals(new Uri[]{photo}, chosen.get());
    }

    @Test
    public void aWebLinkOpensItsRedirectAddressInANewPage() {
        WebViewActivity activity = WebPageBridgeTest.openPage(WebPageBridgeTest.PAGE);
        // The target has its own query string, so redirect_uri must be decoded in full, keeping
        // both code and tab.
        String target = "https://m.example.com/shop?code=NJ-0021&tab=2";
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView,
                "mxomp://web?redirect_uri=" + URLEncoder.encode(target, StandardCharsets.UTF_8));
        Intent started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity opened = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        // The new page loads the decoded target.
        assertEquals(target, shadowOf(opened.webView).getLastLoadedUrl());
    }

    @Test
    public void backGoesThroughThePageHistoryUnlessThePageTurnsItOff() {
        WebViewActivity activity = WebPageBridgeTest.openPage(WebPageBridgeTest.PAGE);
        BridgePage page = new BridgePage(activity.webView);
        page.finishLoading();
        // the engine's history: the page, then a link followed inside it
        shadowOf(activity.webView).pushEntryToHistory(WebPageBridgeTest.PAGE);
        shadowOf(activity.webView).pushEntryToHistory(WebPageBridgeTest.PAGE + "#shops");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());

        // setGoBack with enable false turns that behaviour off.
        assertEquals(0, page.reply("setGoBack", "{\"enable\":false}").getIntValue("code"));
        // The entry is pushed again so the web view could still go back; the screen closing below
        // is then due to the flag alone.
        shadowOf(activity.webView).pushEntryToHistory(WebPageBridgeTest.PAGE + "#shops");
        activity.onBackPressed();
        // No further goBack call is made, so the count is still 1.
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyHandlerThePageNamesIsFoundAndBadCallsAreRefused() {
        // Each name the page may use must be registered; a missing name is reported as the
        // assertion message.
        for (String name : new String[]{"closePage", "copyToClipboard", "generatePoster", "getBusInfo", "getDataAnalysis",
                "getLocation", "getUserInfo", "invokeMiniProgram", "invokeThirdApp", "navigation", "openNativePage",
                "openThirdWebUrl", "scanCode", "saveFileToPhone", "sendToNative", "setActionBar", "setGoBack",
                "setPageAction", "setPageTitle", "showDatePicker", "takeMedia", "travelInfoToNative", "vibrate",
                "ChangeOrganization", "checkIn", "ClearToken", "DownloadViaBrowser", "refreshPage", "toastMessage"}) {
            assertNotNull(name, HandlerRegistry.getHandlerClassName(name));
        }

        WebViewActivity activity = WebPageBridgeTest.openPage(WebPageBridgeTest.PAGE);
        BridgePage page = new BridgePage(activity.webView);
        page.finishLoading();
        // Calls whose payload lacks what the handler needs are answered -1, unlike the 404 for an
        // unknown sendToNative key. Here sendToNative has data but no key.
        assertEquals(-1, page.reply("scanCode", "{}").getIntValue("code"));
        assertEquals(-1, page.reply("setPageTitle", "{}").getIntValue("code"));
        assertEquals(-1, page.reply("sendToNative", "{\"data\":\"x\"}").getIntValue("code"));
    }

    @Test
    public void longPressOnAnInlineImageSavesItToTheGallery() {
        WebViewActivity activity = WebPageBridgeTest.openPage(WebPageBridgeTest.PAGE);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The URI the first gallery insert is expected to return; bytes written to it land in
        // gallery.
        Uri expected = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        resolver.registerOutputStream(expected, gallery);
        // A 60 by 40 red PNG, base64-encoded without line breaks into a data URI, so the image
        // comes from the page itself and needs no download.
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        String inline = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);

        // The hit test reports an image whose URL is that data URI, which is what the long-click
        // listener looks at.
        shadowOf(activity.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, inline));
        // the engine's long press on the image reaches the view's long-click listener, which saves
        // and toasts at once (read before the looper runs on: an earlier test's late answer may toast)
        assertTrue(shadowOf(activity.webView).getOnLongClickListener().onLongClick(activity.webView));

        assertEquals("保存成功", Toasts.latest());
        // The insert files the image under DCIM/mxbc with the picture's width of 60.
        ContentValues saved = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("DCIM/mxbc", saved.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertEquals(Integer.valueOf(60), saved.getAsInteger(MediaStore.Images.Media.WIDTH));
        // Some bytes were written to the gallery entry.
        assertTrue(gallery.size() > 0);
    }
}
