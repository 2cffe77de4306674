/*
 * Runs ViewPager's fragment paging. ViewPager calls startUpdate, then any mix of instantiateItem,
 * destroyItem and setPrimaryItem, then finishUpdate. Every fragment change made in those calls
 * goes into one shared transaction, begun lazily and committed synchronously in finishUpdate. A
 * leaving page is detached and an entering page is attached again when its tag is still known, so
 * its state survives. setPrimaryItem marks the visible page, raising its lifecycle or visible hint
 * and lowering the one it replaces.
 */
package com.elsazo.omp.base.adapter.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager of fragments that keeps each page's fragment in the FragmentManager under the tag that
 * getItemTag gives, so a page can be found again by that tag. Pages that leave the pager are
 * detached, not destroyed. With behavior 1 only the current page is resumed.
 */
public abstract class ViewPagerAdapterBase extends PagerAdapter {
    /**
     * With this behavior, pages that are not current are held at STARTED and only the primary page
     * reaches RESUMED; any other value uses the user-visible hint instead.
     */
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

    private final FragmentManager fragmentManager;
    private final int behavior;
    /**
     * The pending transaction for the current update; null outside an update and after each
     * commit.
     */
    private FragmentTransaction transaction;
    /**
     * The page last marked visible; destroyItem clears it when that page leaves.
     */
    private Fragment currentPrimaryItem;

    public ViewPagerAdapterBase(@NonNull FragmentManager fm, int behavior) {
        this.fragmentManager = fm;
        this.behavior = behavior;
    }

    public abstract Fragment getItem(int position);

    /**
     * By default the id is the position, so page 3 is tagged "Page:3".
     */
    public long getItemId(int position) {
        return position;
    }

    public String getItemTag(long id) {
        return "Page:" + id;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * Begun only on the first change, so an update with no changes commits nothing.
     */
    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // Fragments are added to the container by its id, so a container without an id has nowhere
        // to put them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fragment detached earlier keeps its tag in the FragmentManager, so it is attached
        // again with its state rather than recreated.
        String tag = getItemTag(getItemId(position));
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = getItem(position);
            transaction().add(container.getId(), fragment, tag);
        }
        // Every page other than the current one is held back here; setPrimaryItem raises the one
        // that becomes visible.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                transaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            } else {
                fragment.setUserVisibleHint(false);
            }
        }
        return fragment;
    }

    /**
     * The fragment is detached, not removed, so its tag stays in the FragmentManager for the next
     * instantiateItem at this position.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        transaction().detach(fragment);
        // Cleared so a later setPrimaryItem does not try to lower a fragment that has left the
        // pager.
        if (fragment == currentPrimaryItem) {
            currentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // ViewPager calls this again during scrolls and layouts; returning early keeps repeat
        // calls from queuing the same lifecycle changes.
        if (fragment == currentPrimaryItem) {
            return;
        }
        if (currentPrimaryItem != null) {
            currentPrimaryItem.setMenuVisibility(false);
            if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                transaction().setMaxLifecycle(currentPrimaryItem, Lifecycle.State.STARTED);
            } else {
                currentPrimaryItem.setUserVisibleHint(false);
            }
        }
        fragment.setMenuVisibility(true);
        if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            transaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        } else {
            fragment.setUserVisibleHint(true);
        }
        currentPrimaryItem = fragment;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            // A synchronous commit adds the fragment views before isViewFromObject is next asked.
            // Allowing state loss means a commit after the activity saved its state does not
            // throw.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page is matched to its fragment through the fragment's root view.
        return ((Fragment) object).getView() == view;
    }
}
