/*
 * Tests the showDatePicker bridge handler end to end. A range that ends before it starts, and one
 * longer than timeSpan, are refused with a toast while nothing reaches the page; a range of
 * exactly seven days, confirmed in the dialog, comes back with the same start and end millis. The
 * call itself returns no answer: the reply is sent only when confirm is tapped, so each case reads
 * lastFromNative() after the click and closes the dialog before the next request.
 */
package com.elsazo.omp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.MxBase;
import com.elsazo.omp.R;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.testing.Toasts;
import com.elsazo.omp.webview.WebViewActivity;
import com.elsazo.service.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page asks for a date range (showDatePicker): the native picker answers the confirmed range, or refuses a bad one. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerForPageTest {
    /**
     * One day in milliseconds.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private static final long START = 1765699200000L; // 2025-12-14 08:00 UTC

    /**
     * Builds the page's request with every value as a string; minTime and maxTime lie 30 days
     * either side of START, and the tip text is also the toast expected for a range that is too
     * long.
     */
    private static String request(long start, long end) {
        return "{\"startTime\":\"" + start + "\",\"endTime\":\"" + end + "\",\"minTime\":\"" + (START - 30 * DAY)
                + "\",\"maxTime\":\"" + (START + 30 * DAY) + "\",\"timeSpan\":\"7"
                + "\",\"format\":\"yyyy.MM.dd\",\"title\":\"选择日期\",\"tip\":\"最多选择7天\",\"confirm\":\"确定\"}";
    }

    /** Taps a button of the picker shown; what it toasts is read before the looper runs on (where an earlier test's late answer may toast). */
    private static void click(WebViewActivity activity, int button) {
        // Idling first lets any pending fragment transaction run, so the dialog is attached before
        // it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        picker.requireDialog().findViewById(button).performClick();
    }

    @Test
    public void confirmedRangeGoesToThePageAndBadRangesAreRefused() {
        Application app = ApplicationProvider.getApplicationContext();
        AppContext.setApplication(app);
        MxBase.init(app, true);
        ServiceLocator.init(app, "com.elsazo");
        WebViewActivity activity = WebPageBridgeTest.openPage(WebPageBridgeTest.PAGE);
        BridgePage page = new BridgePage(activity.webView);
        page.finishLoading();

        // The end is one day before the start, which must be refused.
        assertNull(page.call("showDatePicker", request(START, START - DAY)));
        click(activity, R.id.confirmView);
        assertEquals("结束时间应不小于开始时间", Toasts.latest());
        assertNull(page.lastFromNative());
        click(activity, R.id.closeView);

        // Eight days is over the timeSpan of 7.
        assertNull(page.call("showDatePicker", request(START, START + 8 * DAY)));
        click(activity, R.id.confirmView);
        assertEquals("最多选择7天", Toasts.latest());
        assertNull(page.lastFromNative());
        click(activity, R.id.closeView);

        // Exactly seven days is accepted, so the limit includes its end.
        assertNull(page.call("showDatePicker", request(START, START + 7 * DAY)));
        click(activity, R.id.confirmView);
        // The confirmed range sits under data inside the parsed responseData.
        JSONObject range = JSON.parseObject(page.lastFromNative().getString("responseData")).getJSONObject("data");
        assertEquals(START, range.getLongValue("startTime"));
        assertEquals(START + 7 * DAY, range.getLongValue("endTime"));
    }
}
