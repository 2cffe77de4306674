/*
 * Tests the main screen's "mine" drawer against the stub server. openDrawer builds MainActivity,
 * opens the drawer the way a portrait tap does and returns its MineFragment. The first test reads
 * the user card, the identity list and the setting items, which arrive through separate requests
 * and so are each awaited. The second waits for every load of the drawer to finish, then taps the
 * other identity. It checks the switch on the stub, in AccountService and in the redrawn list.
 */
package com.elsazo.omp.mine2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.modules.account.district.DistrictManager;
import com.elsazo.omp.modules.main.MainActivity;
import com.elsazo.omp.modules.main.fragment.mine.MineFragment;
import com.elsazo.omp.network.loader.RetrofitManager;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.TestServer;
import com.elsazo.omp.testing.Toasts;
import com.elsazo.service.ServiceLocator;
import com.elsazo.stubserver.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import okhttp3.Dispatcher;

/** The "mine" drawer of the main screen, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MineDrawerTest {

    private StubState state;

    @Before
    public void setUp() {
        state = TestServer.fresh();
        MineApp.login(state, "emp-1001");
    }

    /** The main screen with its drawer opened (as its portrait does). */
    private MineFragment openDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onPortraitClick();
        // Running the looper commits the fragment the portrait tap shows, so it can be found by
        // its container id.
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentById(R.id.layout_mine);
        assertNotNull(mine);
        return mine;
    }

    /** A view of the drawer's own layout, outside its lists (the list rows use the same ids). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T ownView(View view, int id) {
        // Depth-first search that does not enter RecyclerViews, so it returns the card's own view
        // and not a row's; it gives the first match in child order, or null, and the unchecked
        // cast fails only when the caller uses the result as the wrong type.
        if (view.getId() == id) {
            return (T) view;
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = ownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    private static RecyclerView identities(MineFragment mine) {
        // Looked up anew on each call, so waits always read the list currently in the view.
        return mine.requireView().findViewById(R.id.identity_list);
    }

    @Test
    public void theDrawerShowsTheUserHisIdentitiesAndTheSettingCards() {
        MineFragment mine = openDrawer();
        TextView name = ownView(mine.requireView(), R.id.nameView);
        // contentEquals compares the CharSequence as given, whether or not it is a plain String.
        MainLooper.idleUntil("the user card", () -> "张晓明".contentEquals(name.getText()));
        TextView job = ownView(mine.requireView(), R.id.jobView);
        // Only the end of the job text is fixed, so text placed before the position does not break
        // the test.
        assertTrue(job.getText().toString(), job.getText().toString().endsWith("区域经理"));

        MainLooper.idleUntil("the identities", () -> MineApp.rows(identities(mine)).size() == 2);
        assertEquals(Arrays.asList("区域经理", "督导"), MineApp.rows(identities(mine)));

        // the server's setting cards (only Card_Setting ones), then 大区/国家 (this user may
        // switch country) and 系统设置
        RecyclerView items = mine.requireView().findViewById(R.id.item_list);
        // 大区/国家 is among the items built when the cards arrive after the permission (a request of
        // its own); the drawer loads again each time it opens (MainActivity.refreshMineFragment)
        MainLooper.idleUntil("the permission", DistrictManager.INSTANCE::isCountryPermission);
        // A refresh after the permission arrives builds the items again with the country entry
        // included.
        mine.onRefresh();
        MainLooper.idleUntil("the setting cards", () -> MineApp.row(items, "关于我们") != null);
        MainLooper.idleUntil("the fixed items", () -> MineApp.row(items, "大区/国家") != null && MineApp.row(items, "系统设置") != null);
        assertNotNull(MineApp.row(items, "大区/国家"));
        // null means no laid-out row shows 活动.
        assertEquals(null, MineApp.row(items, "活动"));
    }

    @Test
    public void choosingAnotherIdentitySwitchesItOnTheServerAndHere() {
        MineFragment mine = openDrawer();
        MainLooper.idleUntil("the identities", () -> MineApp.row(identities(mine), "督导") != null);
        AccountService account = ServiceLocator.getService(AccountService.class);
        // ft-1 is the identity the stub starts this employee with.
        MainLooper.idleUntil("the user's information", () -> account.getUserInfo() != null
                && "ft-1".equals(account.getUserInfo().getFunctionalTypeId()));
        // and its other loads: a user's information asked before the switch and answered after it
        // would put the old identity back
        Dispatcher requests = RetrofitManager.getInstance().getOkHttpClient().dispatcher();
        // The shared OkHttp client's dispatcher counts calls in flight; zero means no earlier
        // answer is left to overwrite the switch.
        MainLooper.idleUntil("the drawer's loads", () -> requests.runningCallsCount() == 0);

        MineApp.row(identities(mine), "督导").findViewById(R.id.layoutView).performClick();

        // The switch is awaited in AccountService first, and only then read from the stub.
        MainLooper.idleUntil("the switch", () -> "ft-2".equals(account.getUserInfo().getFunctionalTypeId()));
        JSONObject employee = state.employeeById("emp-1001");
        assertEquals("ft-2", employee.getString("functionalTypeId"));
        MainLooper.idleUntil("the toast", () -> "身份已切换".equals(Toasts.latest()));
        // the list is drawn again with the new identity chosen
        TextView chosen = MineApp.row(identities(mine), "督导").findViewById(R.id.nameView);
        // The chosen identity's name and the other one are drawn in two different colours,
        // compared as ARGB integers.
        assertEquals(0xFFFC3F41, chosen.getCurrentTextColor());
        TextView other = MineApp.row(identities(mine), "区域经理").findViewById(R.id.nameView);
        assertEquals(0xFF191C27, other.getCurrentTextColor());
    }
}
