/*
 * Holds typed references to the five views of the check-in submit layout plus its ConstraintLayout
 * root, built either by inflating that layout or by binding a view tree that is already inflated.
 * Both inflate overloads end in bind, which looks the children up one at a time and throws a
 * NullPointerException naming the first id it cannot find. The instance keeps no other state,
 * since its fields are fixed at construction, and getRoot returns the root for use as a content
 * view or parent.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class ActivityCheckInSubmitBinding implements ViewBinding {
    @NonNull
    public final LinearLayout clickLayout;
    @NonNull
    public final TextView commitView;
    /**
     * Looked up under R.id.loading, not under an id matching the field name.
     */
    @NonNull
    public final LoadingFrame loadingFrame;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView timeView;
    /**
     * The view passed to bind, cast to ConstraintLayout, so bind throws ClassCastException if the
     * layout root is some other type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    public ActivityCheckInSubmitBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clickLayout, @NonNull TextView commitView, @NonNull LoadingFrame loadingFrame, @NonNull RecyclerView recyclerView, @NonNull TextView timeView) {
        this.rootView = rootView;
        this.clickLayout = clickLayout;
        this.commitView = commitView;
        this.loadingFrame = loadingFrame;
        this.recyclerView = recyclerView;
        this.timeView = timeView;
    }

    @NonNull
    public static ActivityCheckInSubmitBinding bind(@NonNull View view) {
        // missingId is set to each id just before that id is looked up, so when a lookup returns
        // null the throw below names that view. For example, if clickLayout and commitView exist
        // but R.id.loading does not, missingId holds R.id.loading when control falls through.
        int missingId = R.id.clickLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.clickLayout);
        if (linearLayout != null) {
            missingId = R.id.commitView;
            TextView commitView = (TextView) ViewBindings.findChildViewById(view, R.id.commitView);
            if (commitView != null) {
                missingId = R.id.loading;
                LoadingFrame loadingFrame = (LoadingFrame) ViewBindings.findChildViewById(view, R.id.loading);
                if (loadingFrame != null) {
                    missingId = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                    if (recyclerView != null) {
                        missingId = R.id.timeView;
                        TextView timeView = (TextView) ViewBindings.findChildViewById(view, R.id.timeView);
                        if (timeView != null) {
                            return new ActivityCheckInSubmitBinding((ConstraintLayout) view, linearLayout, commitView, loadingFrame, recyclerView, timeView);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and the message carries the full resource
        // name of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivityCheckInSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityCheckInSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets the inflater use parent to build layout params, and the view is
        // added by hand below only when attachToParent is true, in which case parent must be
        // non-null or addView throws.
        View inflate = inflater.inflate(R.layout.activity_check_in_submit, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
