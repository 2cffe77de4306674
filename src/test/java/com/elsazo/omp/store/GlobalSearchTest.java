/*
 * Opens the search results with the keyword as an extra and waits for the matching apps to be
 * listed. It checks that an app without the keyword is absent, that exactly the keyword is
 * coloured in a matching name, and that tapping the store map's row starts StoreSearchActivity.
 */
package com.elsazo.omp.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.elsazo.omp.modules.search.SearchResultActivity;
import com.elsazo.omp.modules.store.StoreSearchActivity;
import com.elsazo.omp.testing.Device;
import com.elsazo.omp.testing.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Global search for apps (/global/search/index): a keyword lists the employee's apps whose name or
 * group holds it, the keyword coloured in each name; the app tapped opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {

    @Test
    public void aKeywordFindsTheEmployeesAppsAndTheTappedOneOpens() {
        StoreUi.loggedIn();
        Device.standAt(31.2290, 121.4760, "上海市黄浦区人民大道");
        // The keyword arrives as an extra, and the screen searches with it when it opens.
        Intent intent = new Intent().putExtra(SearchResultActivity.KEYWORD_EXTRA, "门店");
        SearchResultActivity screen = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().visible().get();
        View root = screen.getWindow().getDecorView();

        MainLooper.idleUntil("the apps found", () -> StoreUi.withText(root, "门店地图") != null);
        assertTrue(StoreUi.texts(root).contains("经营看板"));
        // An app whose name and group don't contain the keyword is not listed.
        assertNull(StoreUi.withText(root, "签到"));
        Spanned name = (Spanned) ((TextView) StoreUi.withText(root, "门店地图")).getText();
        ForegroundColorSpan[] marked = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        // Exactly one colour span, and it covers exactly the keyword's characters.
        assertEquals(1, marked.length);
        assertEquals("门店", name.subSequence(name.getSpanStart(marked[0]), name.getSpanEnd(marked[0])).toString());

        View row = StoreUi.withText(root, "门店地图");
        // The text view doesn't handle the tap; its nearest ancestor with a click listener does.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened;
        // Starts are drained until StoreSearchActivity's intent is found or the queue empties;
        // other starts are dropped.
        do {
            opened = shadowOf(screen).getNextStartedActivity();
        } while (opened != null && !StoreSearchActivity.class.getName().equals(opened.getComponent().getClassName()));
        assertTrue("the store map was not opened", opened != null);
    }
}
