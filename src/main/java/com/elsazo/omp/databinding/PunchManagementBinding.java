/*
 * Gives typed access to activity_punch_management under a LinearLayout root: an organization
 * layout, label and arrow, a TabView, a ScrollViewPager and a background view. inflate creates the
 * tree and passes it to bind. bind checks six child ids in field order and constructs the binding
 * only when all are found. No field aliases the root, so every child field comes from an id
 * lookup.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.widget.ScrollViewPager;
import com.elsazo.omp.modules.widget.tab.TabView;

public final class PunchManagementBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot; bind casts the inflated root to LinearLayout, so the layout's top
     * element must be one or a ClassCastException follows.
     */
    @androidx.annotation.NonNull
    public final LinearLayout rootView;

    /**
     * Typed as plain View, so bind checks only that a view with this id exists, not its subtype.
     */
    @androidx.annotation.NonNull
    public final View backgroundView;

    @androidx.annotation.NonNull
    public final ImageView organizationArrowView;

    @androidx.annotation.NonNull
    public final ConstraintLayout organizationLayout;

    @androidx.annotation.NonNull
    public final TextView organizationView;

    @androidx.annotation.NonNull
    public final TabView tabView;

    @androidx.annotation.NonNull
    public final ScrollViewPager viewPager;

    /**
     * Stores the views as passed; bind is what guarantees all six children exist before this runs.
     */
    public PunchManagementBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull View backgroundView,
            @androidx.annotation.NonNull ImageView organizationArrowView,
            @androidx.annotation.NonNull ConstraintLayout organizationLayout,
            @androidx.annotation.NonNull TextView organizationView, @androidx.annotation.NonNull TabView tabView,
            @androidx.annotation.NonNull ScrollViewPager viewPager) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.organizationArrowView = organizationArrowView;
        this.organizationLayout = organizationLayout;
        this.organizationView = organizationView;
        this.tabView = tabView;
        this.viewPager = viewPager;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PunchManagementBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller is left to place the returned root in a
        // container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PunchManagementBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater derive layout params from
        // parent while leaving the attach decision to the check below.
        View root = inflater.inflate(R.layout.activity_punch_management, parent, false);
        // Attaching needs a non-null parent; with a null parent and true here, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PunchManagementBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing child leaves the block with its id set for the error below.
        int id;
        // Each lookup that finds nothing breaks out of this block with id set to the id it tried;
        // only a full pass reaches the constructor call.
        missingId: {
            id = R.id.backgroundView;
            // findChildViewById searches below the root and returns null when no view has the id;
            // a view of another class fails the inferred cast instead.
            View backgroundView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.organizationArrowView;
            ImageView organizationArrowView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (organizationArrowView == null) {
                break missingId;
            }

            id = R.id.organizationLayout;
            ConstraintLayout organizationLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (organizationLayout == null) {
                break missingId;
            }

            id = R.id.organizationView;
            TextView organizationView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (organizationView == null) {
                break missingId;
            }

            id = R.id.tabView;
            TabView tabView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ScrollViewPager viewPager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast runs only after all six lookups. With both a wrong root type and a
            // missing child, the missing-id error is thrown and the cast is never reached.
            return new PunchManagementBinding((LinearLayout) rootView, backgroundView,
                    organizationArrowView, organizationLayout, organizationView, tabView, viewPager);
        }
        // Example: if tabView is missing, the four earlier lookups pass, id stays R.id.tabView,
        // and its resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
