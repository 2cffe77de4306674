/*
 * Follows an organisation change from the statistics screen through a web picker and back. The
 * signed-in user's details are loaded first, so the screen can show the current organisation. A
 * tap starts a WebViewActivity whose url points at /h5/organization with filterShop=1, and that
 * page's ChangeOrganization message, followed by closePage, updates the screen's label and
 * finishes the picker.
 */
package com.elsazo.omp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.elsazo.mxbase.MxBase;
import com.elsazo.omp.R;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.checkin.checkin.modules.organization.OrganizationStatisticsActivity;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.omp.webview.WebViewActivity;
import com.elsazo.service.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** A screen asks the server's organisation page for an organisation; the page's ChangeOrganization answer switches the screen to it. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationPickTest {

    @Test
    public void thePickedOrganisationReachesTheScreenThatAskedForIt() {
        Application app = ApplicationProvider.getApplicationContext();
        AppContext.setApplication(app);
        MxBase.init(app, true);
        ServiceLocator.init(app, "com.elsazo");
        // A fresh stub server with emp-1001 signed in, so the user request below is answered.
        UserSession.saveToken(TestServer.fresh().openSession("emp-1001"));
        AtomicBoolean known = new AtomicBoolean();
        // The user arrives through an async callback, so the looper runs until it fires; only then
        // does the screen have an organisation to show.
        ServiceLocator.getService(AccountService.class).refreshUserInfo(user -> known.set(true));
        MainLooper.idleUntil("the user", known::get);

        OrganizationStatisticsActivity stats = Robolectric.buildActivity(OrganizationStatisticsActivity.class).setup().visible().get();
        TextView organization = stats.findViewById(R.id.organizationView);
        assertEquals("上海一区", organization.getText().toString());
        stats.findViewById(R.id.organizationLayout).performClick();
        // The shadow records the started intent instead of launching it, so the test builds the
        // picker from that intent itself.
        Intent opened = shadowOf(app).getNextStartedActivity();
        Uri url = Uri.parse(opened.getStringExtra("url"));
        assertEquals("/h5/organization", url.getPath());
        assertEquals("1", url.getQueryParameter("filterShop"));

        WebViewActivity picker = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        BridgePage page = new BridgePage(picker.webView);
        page.finishLoading();
        // data is a JSON string inside the JSON message, hence the double escaping; the label
        // below is expected to show only the part of the name after the hyphen.
        page.call("sendToNative", "{\"key\":\"ChangeOrganization\",\"data\":"
                + "\"{\\\"organizationId\\\":\\\"org-120\\\",\\\"organizationName\\\":\\\"华东大区-杭州一区\\\"}\"}");
        page.call("closePage", "{}");
        assertEquals("杭州一区", organization.getText().toString());
        // closePage finishes the picker activity.
        assertTrue(picker.isFinishing());
    }
}
