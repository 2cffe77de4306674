/*
 * Lets loader tests call the app's loaders without any activity. startApp repeats the
 * application's own start-up steps. answer subscribes to a loader's observable and waits for its
 * body, then parses it as JSON.
 */
package com.elsazo.omp.tabs;

import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.mxbase.MxBase;
import com.elsazo.omp.base.AppContext;
import com.elsazo.service.ServiceLocator;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/** Runs one of the app's loader calls against the stub server and reads its answer. */
final class Calls {

    private Calls() {
    }

    /** The application's own start-up steps that the loaders rest on (OmpApplication.onCreate). */
    static void startApp() {
        // AppContext, MxBase and ServiceLocator are set up in the same order as in the
        // application's start-up, and they must be set up before the first loader call.
        Application app = ApplicationProvider.getApplicationContext();
        AppContext.setApplication(app);
        MxBase.init(app, true);
        ServiceLocator.init(app, "com.elsazo");
    }

    /**
     * Subscribes, then alternates idling the main looper with 10 ms sleeps until a body string or
     * an error arrives or 10 seconds pass. An error is rethrown as an AssertionError, a timeout
     * fails with no answer, and a body is parsed as JSON.
     */
    static JSONObject answer(Observable<ResponseBody> call) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // Both outcomes share one reference, a String on success and the Throwable on error, and
        // the loop below tells them apart by type.
        call.subscribe(body -> result.set(body.string()), result::set);
        long deadline = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            // Idling runs whatever was posted to the main thread, and the sleep gives the
            // background network threads time to answer.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        assertNotNull("no answer", result.get());
        return JSON.parseObject((String) result.get());
    }

}
