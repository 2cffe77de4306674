/*
 * Wraps the check-in main screen layout, a LinearLayout root holding a TabView and a
 * ScrollViewPager. Callers either inflate a new tree or bind one that already exists, then reach
 * both children through the final fields. getRoot hands back the LinearLayout for use as the
 * screen's content view. The instance keeps no other state.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.widget.ScrollViewPager;
import com.elsazo.omp.modules.widget.tab.TabView;

public final class CheckInMainActivityBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TabView tabView;

    @NonNull
    public final ScrollViewPager viewPager;

    public CheckInMainActivityBinding(@NonNull LinearLayout rootView, @NonNull TabView tabView,
            @NonNull ScrollViewPager viewPager) {
        this.rootView = rootView;
        this.tabView = tabView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckInMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root gets no layout parameters from a container until
        // some caller adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckInMainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the parent only shapes layout parameters; the
        // addView below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_check_in_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckInMainActivityBinding bind(@NonNull View rootView) {
        // Breaks out to the throw below when a required child view is missing.
        int id;
        missingId: {
            // Lookups run in field order. If tabView is absent, viewPager is never searched and
            // the error names tabView.
            id = R.id.tabView;
            TabView tabView = ViewBindings.findChildViewById(rootView, id);
            if (tabView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root class throws
            // ClassCastException, not the missing-view exception.
            return new CheckInMainActivityBinding((LinearLayout) rootView, tabView,
                    viewPager);
        }
        // id holds whichever of the two IDs failed, so the message names exactly that view's
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
