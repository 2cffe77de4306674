/*
 * Holds typed references to the root ConstraintLayout of layout_main and to four of its children:
 * bottomBarView, bottomLayout, homeTab and homeViewPager. Both inflate overloads end in bind,
 * which looks up every child by id before building the instance. Every field is therefore assigned
 * once in the constructor and is non-null after a successful bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.widget.ScrollViewPager;
import com.elsazo.omp.modules.widget.tab.TabView;

public final class LayoutMainBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final View bottomBarView;
    @androidx.annotation.NonNull
    public final LinearLayout bottomLayout;
    @androidx.annotation.NonNull
    public final TabView homeTab;
    @androidx.annotation.NonNull
    public final ScrollViewPager homeViewPager;

    public LayoutMainBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull View bottomBarView, @androidx.annotation.NonNull LinearLayout bottomLayout, @androidx.annotation.NonNull TabView homeTab, @androidx.annotation.NonNull ScrollViewPager homeViewPager) {
        this.rootView = rootView;
        this.bottomBarView = bottomBarView;
        this.bottomLayout = bottomLayout;
        this.homeTab = homeTab;
        this.homeViewPager = homeViewPager;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The parent, when given, only supplies layout
        // params here, and the addView below is the single place attachment happens.
        View root = inflater.inflate(R.layout.layout_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutMainBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Lookups run in field order, and each one sets id before searching. The first missing
        // view breaks out of the labelled block while id still names it, so only that view is
        // reported. Example: bottomBarView is found but bottomLayout is not, so the block exits
        // with id equal to R.id.bottomLayout and the error names that id.
        missingId: {
            id = R.id.bottomBarView;
            View bottomBarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomBarView == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            LinearLayout bottomLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.home_tab;
            TabView homeTab = (TabView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (homeTab == null) {
                break missingId;
            }

            id = R.id.home_viewPager;
            ScrollViewPager homeViewPager = (ScrollViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (homeViewPager == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException here.
            return new LayoutMainBinding((ConstraintLayout) rootView, bottomBarView,
                    bottomLayout, homeTab, homeViewPager);
        }
        // getResourceName turns the failing id into its package:type/entry form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
