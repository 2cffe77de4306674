/*
 * Checks that TabPagerAdapter, given three TabModel entries and a FragmentManager, keeps each
 * shown page in the manager under its tab tag, maps tab ids and models to positions, and hands
 * back fragments the manager already holds when a second adapter is built over the same tabs.
 * setUp builds a real activity, puts a ViewPager with a generated id in it, attaches the adapter,
 * and then idles the main looper. That idle lets the pager's pending fragment transactions commit
 * before any test looks up a tag.
 */
package com.elsazo.omp.base.adapter.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.elsazo.omp.modules.widget.tab.TabModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/** Each tab's page lives in the FragmentManager under the tab's tag, where the screens look it up. */
@RunWith(RobolectricTestRunner.class)
public class TabPagerAdapterTest {
    private FragmentActivity activity;
    private ViewPager pager;
    /**
     * Each model's first argument is the tag the page is filed under, and its second is the tab
     * id. With ids 10, 20 and 30, id 30 sits at position 2.
     */
    private final List<TabModel> tabs = Arrays.asList(
            new TabModel("tab_home", 10, "首页", 0), new TabModel("tab_todo", 20, "待办", 0), new TabModel("tab_work", 30, "工作台", 0));
    private TabPagerAdapter adapter;

    /**
     * Every adapter the tests build makes a plain new Fragment for any model. This lets assertSame
     * tell a freshly made page from one reused out of the manager.
     */
    private TabPagerAdapter newAdapter(FragmentManager fm) {
        return new TabPagerAdapter(fm, tabs) {
            @Override
            public Fragment createFragment(TabModel model) {
                return new Fragment();
            }
        };
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        pager = new ViewPager(activity);
        // A generated id gives the pager a container id for the fragments the adapter adds to it.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        adapter = newAdapter(activity.getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Without this idle, the transactions that add the first pages would still be pending, and
        // the tag lookups would find nothing.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theShownPagesAreFoundByTheirTabTagAndAreTheAdaptersItems() {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment home = fm.findFragmentByTag("tab_home");
        assertSame(home, adapter.getItem(0));
        assertSame(home, adapter.getFragmentAt(0));
        assertSame(fm.findFragmentByTag("tab_todo"), adapter.getItem(1));
        // Only the current page and its neighbour are made; the third is not in the manager yet.
        assertNull(fm.findFragmentByTag("tab_work"));
    }

    @Test
    public void aTabIdOrModelGivesThePositionOfItsPage() {
        assertEquals(2, adapter.getPositionByTab(30));
        assertEquals(1, adapter.getPositionByModel(tabs.get(1)));
        // Moving to position 2 makes the pager create the third page. After the idle, that page is
        // found under tab_work.
        pager.setCurrentItem(adapter.getPositionByTab(30));
        ShadowLooper.idleMainLooper();
        assertSame(activity.getSupportFragmentManager().findFragmentByTag("tab_work"), adapter.getFragmentAt(2));
    }

    @Test
    public void aNewAdapterOverTheSameTabsTakesUpTheFragmentsAlreadyInTheManager() {
        Fragment home = adapter.getItem(0);
        // The second adapter shares the same manager and tabs, so getItem(0) is expected to return
        // the existing home fragment rather than a new one from createFragment.
        TabPagerAdapter again = newAdapter(activity.getSupportFragmentManager());
        pager.setAdapter(again);
        ShadowLooper.idleMainLooper();
        assertSame(home, again.getItem(0));
    }
}
