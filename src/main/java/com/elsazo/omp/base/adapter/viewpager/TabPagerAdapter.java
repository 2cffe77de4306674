/*
 * Builds one fragment page per tab on top of ViewPagerAdapterBase, resuming only the current page.
 * A page's tag comes from its tab's getTabTag, so getFragmentAt can find a fragment the
 * FragmentManager still holds. getItem first reuses that fragment, and only otherwise calls
 * createFragment. The fragments array keeps the answer so later calls skip the lookup.
 */
package com.elsazo.omp.base.adapter.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elsazo.omp.modules.widget.tab.TabModel;

import java.util.List;

/**
 * One page per tab, its fragment made by createFragment and kept under the tab's tag.
 */
public abstract class TabPagerAdapter extends ViewPagerAdapterBase {
    private final List<TabModel> tabs;
    /**
     * Holds one entry per tab position, filled lazily by getItem; its length is set once from the
     * tab count at construction.
     */
    private final Fragment[] fragments;

    public TabPagerAdapter(@NonNull FragmentManager fm, List<TabModel> tabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
        this.fragments = new Fragment[tabs.size()];
    }

    public abstract Fragment createFragment(TabModel model);

    @Override
    public int getCount() {
        return tabs.size();
    }

    public TabModel getTabModel(int position) {
        return tabs.get(position);
    }

    @Override
    public String getItemTag(long id) {
        // The id comes from getItemId, which returns the position, so it is cast back to an index
        // into tabs; for example id 2 gives the third tab's tag.
        return tabs.get((int) id).getTabTag();
    }

    /** The page's fragment: the one already in the FragmentManager, else a new one. */
    @Override
    public Fragment getItem(int position) {
        // Checking the FragmentManager first means a fragment restored under the tab's tag is
        // reused instead of making a second one for the same page.
        if (fragments[position] == null) {
            Fragment added = getFragmentAt(position);
            fragments[position] = added != null ? added : createFragment(tabs.get(position));
        }
        return fragments[position];
    }

    /** The page's fragment once it is in the FragmentManager, else null. */
    public Fragment getFragmentAt(int position) {
        return getFragmentManager().findFragmentByTag(getItemTag(getItemId(position)));
    }

    /** Position of the page of the tab with this id; 0 when no tab has it. */
    public int getPositionByTab(int tabId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getTabId() == tabId) {
                return i;
            }
        }
        return 0;
    }

    public int getPositionByModel(TabModel model) {
        // indexOf gives -1 for a model not in the list, and max turns that into page 0.
        return Math.max(tabs.indexOf(model), 0);
    }
}
