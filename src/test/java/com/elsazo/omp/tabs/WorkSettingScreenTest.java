/*
 * Drives the work-setting screen against the stub server under Robolectric. The first test stores
 * two common tools through the work loader, opens the screen and waits for its list, then presses
 * the page action and reads the saved tools back from the server. The second test signs in with a
 * token the stub does not hold and waits for the loading view to hide. Both tests start from a
 * fresh stub state, so nothing earlier tests sent can leak into them.
 */
package com.elsazo.omp.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.main.fragment.work.setting.WorkSettingActivity;
import com.elsazo.omp.network.LoaderCache;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 工作台设置: the screen lists the application groups from the stub, and 完成 saves the common tools and closes. */
@RunWith(RobolectricTestRunner.class)
public class WorkSettingScreenTest {

    @Test
    public void groupsAreListedAndDoneSavesTheCommonToolsInOrder() throws Exception {
        Calls.startApp();
        StubState state = TestServer.fresh();
        UserSession.saveToken(state.openSession("emp-1001"));
        // Stores the tools in the order app-2, app-1, so after the save the first entry must still
        // be app-2 if the screen keeps that order.
        Calls.answer(LoaderCache.getInstance().getWorkLoader().saveCommonApplications(java.util.Arrays.asList("app-2", "app-1")));

        WorkSettingActivity activity = Robolectric.buildActivity(WorkSettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.vRecycler);
        // The groups arrive on the main thread after the request's I/O thread, so the looper runs
        // until the adapter has rows; checking at once would see an empty list.
        MainLooper.idleUntil("the application groups", () -> list.getAdapter().getItemCount() > 0);

        activity.findViewById(R.id.page_action).performClick();
        // Finishing the activity is what shows the save request came back, so it is the condition
        // to wait for.
        MainLooper.idleUntil("the save", activity::isFinishing);
        // Reads the list from the server rather than the screen, so the test checks what was
        // actually stored.
        JSONArray common = Calls.answer(LoaderCache.getInstance().getWorkLoader().getCommonApplications()).getJSONArray("data");
        assertEquals(2, common.size());
        assertEquals("app-2", common.getJSONObject(0).getString("applicationId"));
        assertTrue(activity.isFinishing());
    }

    /** An expired login: both lists fail, and the loading stops rather than spinning on. */
    @Test
    public void aFailedLoadStopsTheLoading() {
        Calls.startApp();
        TestServer.fresh();
        // The stub does not know this token, so both list requests fail.
        UserSession.saveToken("expired");

        WorkSettingActivity activity = Robolectric.buildActivity(WorkSettingActivity.class).setup().get();
        View loading = activity.findViewById(R.id.loadingView);
        // Passes only once the failure path hides loadingView; if the spinner keeps showing, the
        // wait times out.
        MainLooper.idleUntil("the loading stopped", () -> loading.getVisibility() == View.GONE);
    }
}
