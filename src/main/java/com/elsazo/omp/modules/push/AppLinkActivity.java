/*
 * Entry activity for incoming links, also registered as the /push/link route. It reads the data
 * URI of the launching intent. If the URI has a path, it hands that path and the full URI to
 * RouteDispatcher; if there is no URI or the path is empty, it opens the splash screen instead. It
 * sets no layout of its own and finishes once it has handed off.
 */
package com.elsazo.omp.modules.push;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elsazo.mxbase.utils.LogUtil;
import com.elsazo.omp.base.utils.ErrorReporter;
import com.elsazo.omp.modules.router.RouteDispatcher;
import com.elsazo.omp.modules.splash.SplashActivity;

@Route(path = "/push/link")
public class AppLinkActivity extends FragmentActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri appLinkUri = getIntent().getData();
        LogUtil.infoTag("AppLinkActivity", "appLinkUri: " + appLinkUri);

        // A missing URI or one whose path is empty cannot be routed, so the app falls back to its
        // normal start screen.
        if (appLinkUri == null || TextUtils.isEmpty(appLinkUri.getPath())) {
            SplashActivity.start(this);
            finish();
        } else {
            // Dispatch errors are reported rather than crashing the app; finish runs only after a
            // successful dispatch.
            try {
                RouteDispatcher.dispatchLinkUri(appLinkUri.getPath(), appLinkUri);
                finish();
            }catch (Exception e){
                ErrorReporter.logError(e);
            }
        }
    }
}
