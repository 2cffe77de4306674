/*
 * Binds the organization-statistics screen layout to fourteen typed view fields. inflate creates
 * the tree from its layout resource and hands the root to bind. bind resolves thirteen required
 * child ids in a fixed order and passes the results, plus the root, to the constructor. Every
 * field is final and set once, so a binding instance mirrors one inflated tree for its whole life.
 * The root must be a LinearLayout, because bind casts it without a check.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elsazo.omp.R;

public final class ActivityOrganizationStatisticsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final LinearLayout calendarLayout;
    @NonNull
    public final TextView calendarView;
    @NonNull
    public final LinearLayout endLayout;
    @NonNull
    public final View endLineView;
    @NonNull
    public final TextView endTitleView;
    @NonNull
    public final ConstraintLayout organizationLayout;
    @NonNull
    public final TextView organizationView;
    @NonNull
    public final LinearLayout startLayout;
    @NonNull
    public final View startLineView;
    @NonNull
    public final TextView startTitleView;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Argument order must match the order in bind's call. Several parameters share a type: four
     * TextViews, three plain Views and three LinearLayouts besides the root. A swap would still
     * compile but would bind the wrong view.
     */
    public ActivityOrganizationStatisticsBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowView, @NonNull View backgroundView, @NonNull LinearLayout calendarLayout, @NonNull TextView calendarView, @NonNull LinearLayout endLayout, @NonNull View endLineView, @NonNull TextView endTitleView, @NonNull ConstraintLayout organizationLayout, @NonNull TextView organizationView, @NonNull LinearLayout startLayout, @NonNull View startLineView, @NonNull TextView startTitleView, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.arrowView = arrowView;
        this.backgroundView = backgroundView;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.endLayout = endLayout;
        this.endLineView = endLineView;
        this.endTitleView = endTitleView;
        this.organizationLayout = organizationLayout;
        this.organizationView = organizationView;
        this.startLayout = startLayout;
        this.startLineView = startLineView;
        this.startTitleView = startTitleView;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrganizationStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so no container supplies layout parameters
        // for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrganizationStatisticsBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and attaching by hand afterwards lets bind run on the
        // same root in both cases. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_organization_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrganizationStatisticsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Each lookup writes id before testing its result, so breaking out of this block leaves id
        // naming the first absent view in lookup order. Example: if calendarView is missing, the
        // arrowView, backgroundView and calendarLayout checks pass and id is set to
        // R.id.calendarView. The exception below then names calendarView, even if later ids are
        // also missing.
        missingId: {
            ImageView arrowView = ViewBindings.findChildViewById(rootView, id = R.id.arrowView);
            if (arrowView == null) {
                break missingId;
            }

            View backgroundView = ViewBindings.findChildViewById(rootView, id = R.id.backgroundView);
            if (backgroundView == null) {
                break missingId;
            }

            LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id = R.id.calendarLayout);
            if (calendarLayout == null) {
                break missingId;
            }

            TextView calendarView = ViewBindings.findChildViewById(rootView, id = R.id.calendarView);
            if (calendarView == null) {
                break missingId;
            }

            LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id = R.id.endLayout);
            if (endLayout == null) {
                break missingId;
            }

            View endLineView = ViewBindings.findChildViewById(rootView, id = R.id.endLineView);
            if (endLineView == null) {
                break missingId;
            }

            TextView endTitleView = ViewBindings.findChildViewById(rootView, id = R.id.endTitleView);
            if (endTitleView == null) {
                break missingId;
            }

            ConstraintLayout organizationLayout = ViewBindings.findChildViewById(rootView, id = R.id.organizationLayout);
            if (organizationLayout == null) {
                break missingId;
            }

            TextView organizationView = ViewBindings.findChildViewById(rootView, id = R.id.organizationView);
            if (organizationView == null) {
                break missingId;
            }

            LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id = R.id.startLayout);
            if (startLayout == null) {
                break missingId;
            }

            View startLineView = ViewBindings.findChildViewById(rootView, id = R.id.startLineView);
            if (startLineView == null) {
                break missingId;
            }

            TextView startTitleView = ViewBindings.findChildViewById(rootView, id = R.id.startTitleView);
            if (startTitleView == null) {
                break missingId;
            }

            // ViewPager is checked last, so its absence is reported only when all twelve earlier
            // views exist.
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id = R.id.viewPager);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found a view, so every argument here is
            // non-null.
            return new ActivityOrganizationStatisticsBinding((LinearLayout) rootView, arrowView,
                    backgroundView, calendarLayout, calendarView, endLayout, endLineView, endTitleView,
                    organizationLayout, organizationView, startLayout, startLineView, startTitleView,
                    viewPager);
        }
        // getResourceName turns the int id into a readable name of the form package:id/entry for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here stops construction, so callers never receive a partially filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
