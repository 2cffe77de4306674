/*
 * Checks the bridge round trip for picking a store on behalf of a web page. The page is simulated:
 * its bridge request is handed straight to OpenNativePageHandler, which starts the store map with
 * from=1. The map is built from that start, switched to its list of nearby stores, and the chosen
 * store's row is tapped. The reply is read back from the page's WebView as the last javascript:
 * URL it loaded.
 */
package com.elsazo.omp.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.store.StoreSearchActivity;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.webview.WebViewActivity;
import com.elsazo.omp.webview.handler.OpenNativePageHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Pick a store for a web page: the page opens the store map with from=1 (openNativePage), the
 * store tapped in the near-store list goes back to the page as finishMapSelectShop, with the
 * page's callbackId, and the map closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PickStoreForPageTest {

    @Test
    public void theStoreTappedGoesBackToThePage() {
        StoreUi.loggedIn();
        Device.standAt(31.2290, 121.4760, "上海市黄浦区人民大道");
        Intent web = new Intent().putExtra("url", "file:///android_asset/demo.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // The page-finished callback is fired by hand, so the activity treats the demo page as
        // loaded before the bridge request arrives.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, page.webView.getUrl());
        // The request carries a jumpUrl with from=1 and callbackId cb-7; the callback throws, so
        // any refusal fails the test.
        new OpenNativePageHandler().handler((BridgeHost) page, "{\"jumpUrl\":\"mxomp://shop/map/search?from=1\",\"callbackId\":\"cb-7\"}",
                answer -> { throw new AssertionError("refused: " + answer); });
        Intent started;
        // Other starts are skipped until the store map's intent appears.
        do {
            started = shadowOf(page).getNextStartedActivity();
        } while (!StoreSearchActivity.class.getName().equals(started.getComponent().getClassName()));
        StoreSearchActivity map = Robolectric.buildActivity(StoreSearchActivity.class, started).setup().visible().get();
        View root = map.getWindow().getDecorView();

        // storeListView is clicked on every poll until the expected store shows up in the list.
        MainLooper.idleUntil("the stores near", () -> {
            map.findViewById(R.id.storeListView).performClick();
            return StoreUi.withText(root, "徐家汇店") != null;
        });
        View row = StoreUi.withText(root, "徐家汇店");
        // The row that takes the tap is the ancestor with id layoutView.
        while (row.getId() != R.id.layoutView) {
            row = (View) row.getParent();
        }
        row.performClick();

        assertTrue(map.isFinishing());
        // The answer reaches the page as a loaded javascript: URL, so the last loaded URL holds
        // it.
        String sent = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(sent, sent.startsWith("javascript:mx_native._handleMessageFromNative("));
        // The reply must name finishMapSelectShop, the tapped store's id shop-2 and code SH002,
        // and echo the page's callbackId cb-7.
        assertTrue(sent, sent.contains("finishMapSelectShop") && sent.contains("shop-2") && sent.contains("SH002") && sent.contains("cb-7"));
    }
}
