/*
 * Tests editing and deleting a site through the upload form opened on an existing site.
 * openForEdit builds the form from the site's JSON plus a page_from extra naming the detail route,
 * and the other site tests reuse it. The first test saves edits, then checks the result code, the
 * returned JSON and the stub row, and then reopens the saved site and deletes it. The second test
 * checks that a form with a required field emptied is not sent, and that another employee's site
 * offers no delete.
 */
package com.elsazo.omp.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.account.UserSession;
import com.elsazo.omp.modules.recommend.upload.ShopUploadActivity;
import com.elsazo.omp.testing.MainLooper;
import com.elsazo.omp.testing.Toasts;
import com.elsazo.stubserver.StubState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Edit and delete from a site's detail page (/recommended/location/info → upload page with the site). */
@RunWith(RobolectricTestRunner.class)
public class SiteEditTest {

    /**
     * The site travels as a JSON string under SHOP_DATA_KEY. page_from carries the route of the
     * page the form is opened from.
     */
    static ShopUploadActivity openForEdit(JSONObject site) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopUploadActivity.class)
                .putExtra(ShopUploadActivity.SHOP_DATA_KEY, site.toJSONString())
                .putExtra("page_from", "/recommended/location/info");
        // Only the activity is returned, not its controller, so callers cannot drive later
        // lifecycle steps.
        return Robolectric.buildActivity(ShopUploadActivity.class, intent).setup().get();
    }

    @Test
    public void editsThenDeletesAKeptSite() {
        StubState state = Sites.signedIn("emp-1001");
        JSONObject kept = Sites.keep("徐家汇", "310100", 31.19, 121.43);

        ShopUploadActivity edit = openForEdit(kept);
        // The form opens prefilled with the kept site's address description.
        assertEquals("临街一层", ((EditText) edit.findViewById(R.id.addressDescView)).getText().toString());
        ((EditText) edit.findViewById(R.id.addressDescView)).setText("转角两层");
        ((EditText) edit.findViewById(R.id.remarkInputView)).setText("近地铁口");
        edit.findViewById(R.id.submitView).performClick();
        MainLooper.idleUntil("the edit is saved", edit::isFinishing);
        assertEquals(ShopUploadActivity.RESULT_SAVED, shadowOf(edit).getResultCode());
        // The saved site comes back under the same key. Its id matches the kept one, and the table
        // still holds one row, so the edit updated the site instead of adding a new one.
        JSONObject saved = JSON.parseObject(shadowOf(edit).getResultIntent().getStringExtra(ShopUploadActivity.SHOP_DATA_KEY));
        assertEquals(kept.getString("shopLocationAuditId"), saved.getString("shopLocationAuditId"));
        JSONObject row = state.find("shopLocationAudits", "shopLocationAuditId", kept.getString("shopLocationAuditId"));
        assertEquals("转角两层", row.getString("addressDesc"));
        assertEquals("近地铁口", row.getString("remark"));
        assertEquals(1, state.table("shopLocationAudits").size());

        // Reopens with the JSON the save returned, so the delete acts on the saved version.
        ShopUploadActivity again = openForEdit(saved);
        // The delete control is visible on the signed-in employee's own site.
        assertEquals(View.VISIBLE, again.findViewById(R.id.deleteView).getVisibility());
        again.findViewById(R.id.deleteView).performClick();
        MainLooper.idleUntil("the site is deleted", again::isFinishing);
        assertEquals(ShopUploadActivity.RESULT_DELETED, shadowOf(again).getResultCode());
        // find gives null once the row has been removed.
        assertNull(state.find("shopLocationAudits", "shopLocationAuditId", kept.getString("shopLocationAuditId")));
    }

    @Test
    public void anIncompleteFormIsNotSentAndAnothersSiteCannotBeDeleted() {
        // The site is kept while emp-1002 is signed in, then the session switches to emp-1001. The
        // form therefore opens on another employee's site.
        StubState state = Sites.signedIn("emp-1002");
        String id = Sites.keep("湖滨路", "330100", 30.25, 120.16).getString("shopLocationAuditId");
        UserSession.saveToken(state.openSession("emp-1001"));

        ShopUploadActivity edit = openForEdit(Sites.fetch(id));
        // On that site the delete view is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.deleteView).getVisibility());
        ((EditText) edit.findViewById(R.id.incomeView)).setText("");
        ((EditText) edit.findViewById(R.id.addressDescView)).setText("改过的描述");
        // With income emptied, the save stops before anything is sent: a toast appears, the
        // activity does not finish, and the stub row keeps its old description even though the
        // form's description was changed.
        edit.findViewById(R.id.submitView).performClick();
        assertEquals("请完成所有必填信息再保存", Toasts.latest());
        assertFalse(edit.isFinishing());
        assertEquals("临街一层", state.find("shopLocationAudits", "shopLocationAuditId", id).getString("addressDesc"));
    }
}
