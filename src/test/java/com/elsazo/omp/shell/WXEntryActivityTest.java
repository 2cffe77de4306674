/*
 * Checks that WXEntryActivity finishes after it receives a mini-program response. The response is
 * written into a Bundle, and the WeChat SDK's MMessageActV2.send builds the intent WeChat would
 * deliver. Robolectric records that intent as a started activity, and the test builds the entry
 * activity from exactly that intent.
 */
package com.elsazo.omp.shell;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.elsazo.omp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Coming back from a WeChat mini program: the SDK's entry activity reads the result and closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void miniProgramResultClosesTheEntry() {
        Application app = RuntimeEnvironment.getApplication();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // extMsg carries the JSON text that the response returns.
        resp.extMsg = "{\"from\":\"mini\"}";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // what WeChat adds to every message it sends back
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");

        // the SDK's own channel builds the intent WeChat delivers (content, package, checksum)
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + app.getPackageName();
        // The send must succeed, or there would be no started intent to read on the next line.
        assertTrue(MMessageActV2.send(app, args));
        Intent delivered = shadowOf(app).getNextStartedActivity();

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, delivered).setup().get();
        // isFinishing right after setup shows the activity closed itself while handling the
        // delivered intent.
        assertTrue(entry.isFinishing());
    }
}
