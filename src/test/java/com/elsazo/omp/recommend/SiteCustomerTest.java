/*
 * Tests the existing-customer part of the site form against the stub server. Each test keeps a
 * site, opens it with SiteEditTest.openForEdit and submits it. The stub row is then found by
 * shopLocationAuditId to check the customer fields the app sent. The first test picks a contract
 * person from the contractorDialog list. The second starts from a site that already has one and
 * checks that saving again keeps it.
 */
package com.elsazo.omp.recommend;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.recommend.upload.ShopUploadActivity;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An existing customer for a site: the contract persons of the shops near it, one chosen and kept with the site. */
@RunWith(RobolectricTestRunner.class)
public class SiteCustomerTest {

    @Test
    public void choosesAContractPersonNearTheSite() {
        StubState state = Sites.signedIn("emp-1001");
        JSONObject kept = Sites.keep("南京东路", "310100", 31.2290, 121.4755);
        ShopUploadActivity edit = SiteEditTest.openForEdit(kept);
        // A kept site with no customer type opens with the customer layout hidden. Waiting for
        // GONE also waits out the form's load.
        MainLooper.idleUntil("the customer type", () -> edit.findViewById(R.id.customerLayout).getVisibility() == View.GONE);

        // The old-customer check shows the customer layout at once, before any request is made.
        edit.findViewById(R.id.oldCheckView).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.customerLayout).getVisibility());
        edit.findViewById(R.id.customerView).performClick();
        // Both the count of one and a bound holder at position 0 are needed, because the row's
        // views are read right after the wait.
        MainLooper.idleUntil("the contract persons", () -> {
            DialogFragment dialog = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("contractorDialog");
            if (dialog == null || dialog.getView() == null) return false;
            RecyclerView rows = dialog.requireView().findViewById(R.id.recyclerView);
            return rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null;
        });
        RecyclerView rows = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("contractorDialog"))
                .requireView().findViewById(R.id.recyclerView);
        View person = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张晓明", ((TextView) person.findViewById(R.id.nameView)).getText().toString());
        assertEquals("合约门店：2家", ((TextView) person.findViewById(R.id.countView)).getText().toString());
        person.performClick();
        // The form shows the name and a masked phone. The row checked below must still hold the
        // full number.
        assertEquals("张晓明 138****8000", ((TextView) edit.findViewById(R.id.customerView)).getText().toString());

        edit.findViewById(R.id.submitView).performClick();
        // The save is awaited through the activity finishing.
        MainLooper.idleUntil("the site is saved", edit::isFinishing);
        JSONObject row = state.find("shopLocationAudits", "shopLocationAuditId", kept.getString("shopLocationAuditId"));
        // Choosing the old-customer check saves customerType as "1".
        assertEquals("1", row.getString("customerType"));
        assertEquals("张晓明", row.getString("customerName"));
        assertEquals("13800138000", row.getString("customerPhone"));
    }

    @Test
    public void aSiteSavedAgainKeepsItsContractPerson() {
        StubState state = Sites.signedIn("emp-1001");
        JSONObject kept = Sites.keep("南京东路", "310100", 31.2290, 121.4755);
        // The JSON given to the form carries a customer type and a person, so the form opens with
        // the customer layout shown.
        kept.put("customerType", "1");
        kept.put("customerName", "张晓明");
        kept.put("customerPhone", "13800138000");
        ShopUploadActivity edit = SiteEditTest.openForEdit(kept);
        MainLooper.idleUntil("the contract person", () -> edit.findViewById(R.id.customerLayout).getVisibility() == View.VISIBLE);

        // Submitted without touching the customer fields. The row must still hold the name and the
        // full phone.
        edit.findViewById(R.id.submitView).performClick();
        MainLooper.idleUntil("the site is saved", edit::isFinishing);
        JSONObject row = state.find("shopLocationAudits", "shopLocationAuditId", kept.getString("shopLocationAuditId"));
        assertEquals("张晓明", row.getString("customerName"));
        assertEquals("13800138000", row.getString("customerPhone"));
    }
}
