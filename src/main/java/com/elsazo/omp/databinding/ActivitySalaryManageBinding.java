/*
 * Gives typed access to the children of the activity_salary_manage layout, including one included
 * sub-layout that gets its own nested binding. The inflate methods create the tree and pass its
 * root to bind. bind resolves the children one at a time and, for the include, delegates to
 * RefreshVerticalBinding.bind before it continues. It builds the instance only when every required
 * child is present; otherwise it throws an exception naming the first id it could not find.
 * getRoot returns the top ConstraintLayout.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class ActivitySalaryManageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * Unlike the other fields, this holds a whole nested binding for the included layout rather
     * than a single view, so its inner views are reached through it.
     */
    @NonNull
    public final RefreshVerticalBinding includeRefresh;

    @NonNull
    public final LoadingFrame loading;

    @NonNull
    public final ImageView organizationArrowView;

    @NonNull
    public final ConstraintLayout organizationLayout;

    @NonNull
    public final TextView organizationView;

    @NonNull
    public final TextView saveView;

    /**
     * Several parameters share a type (three ConstraintLayouts, two TextViews), so swapping them
     * would still compile but bind the wrong views; the order has to match the call in bind.
     */
    public ActivitySalaryManageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull ConstraintLayout constraintLayout2, @NonNull RefreshVerticalBinding refreshVerticalBinding, @NonNull LoadingFrame loadingFrame, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.backgroundView = view;
        this.bottomLayout = constraintLayout2;
        this.includeRefresh = refreshVerticalBinding;
        this.loading = loadingFrame;
        this.organizationArrowView = imageView;
        this.organizationLayout = constraintLayout3;
        this.organizationView = textView;
        this.saveView = textView2;
    }

    @NonNull
    public static ActivitySalaryManageBinding bind(@NonNull View view) {
        // Each lookup first records its id, so a null result leaves the id of the missing child
        // for the message at the end; a missing saveView, for instance, reports R.id.saveView.
        int id = R.id.backgroundView;
        View backgroundView = ViewBindings.findChildViewById(view, R.id.backgroundView);
        if (backgroundView != null) {
            id = R.id.bottomLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottomLayout);
            if (constraintLayout != null) {
                id = R.id.include_refresh;
                // The include is found by the include tag's id, and that view is handed whole to
                // the nested bind; any exception thrown by that call propagates out of this method
                // and does not reach the throw below.
                View includeRefreshView = ViewBindings.findChildViewById(view, R.id.include_refresh);
                if (includeRefreshView != null) {
                    RefreshVerticalBinding bind = RefreshVerticalBinding.bind(includeRefreshView);
                    id = R.id.loading;
                    LoadingFrame loadingFrame = (LoadingFrame) ViewBindings.findChildViewById(view, R.id.loading);
                    if (loadingFrame != null) {
                        id = R.id.organizationArrowView;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.organizationArrowView);
                        if (imageView != null) {
                            id = R.id.organizationLayout;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.organizationLayout);
                            if (constraintLayout2 != null) {
                                id = R.id.organizationView;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.organizationView);
                                if (textView != null) {
                                    id = R.id.saveView;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.saveView);
                                    if (textView2 != null) {
                                        // The root is cast directly, so a root that is not a
                                        // ConstraintLayout raises ClassCastException rather than
                                        // the missing-view exception.
                                        return new ActivitySalaryManageBinding((ConstraintLayout) view, backgroundView, constraintLayout, bind, loadingFrame, imageView, constraintLayout2, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package-qualified resource name, so the
        // message names the view instead of giving a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySalaryManageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySalaryManageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated detached and added manually only when requested, so the parent's
        // layout params still apply while both paths share bind.
        View inflate = layoutInflater.inflate(R.layout.activity_salary_manage, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
