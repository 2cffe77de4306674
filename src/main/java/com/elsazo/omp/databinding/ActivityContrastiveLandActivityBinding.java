/*
 * Binds the children of the activity_contrastive_land_activity layout to typed fields. Both
 * inflate overloads parse the layout and hand its top view to bind. bind looks up switchIV and
 * tabView by ID and passes them, with the root cast to FrameLayout, to the constructor. The
 * one-argument inflate is the same as passing a null parent and no attaching. A binding is
 * returned only when every required child is found; otherwise bind throws, so callers never get
 * partly filled fields.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.contrast.view.tableview.TableView;

public final class ActivityContrastiveLandActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView switchIV;
    @NonNull
    public final TableView tabView;

    public ActivityContrastiveLandActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView switchIV, @NonNull TableView tabView) {
        this.rootView = rootView;
        this.switchIV = switchIV;
        this.tabView = tabView;
    }

    @Override // ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityContrastiveLandActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContrastiveLandActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so inflate returns the layout's own top view; a true
        // attachToParent adds that view to parent on the next step instead.
        View root = inflater.inflate(R.layout.activity_contrastive_land_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContrastiveLandActivityBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the exception below names the first view that was
        // not found.
        int id = R.id.switchIV;
        ImageView switchIV = (ImageView) ViewBindings.findChildViewById(rootView, R.id.switchIV);
        if (switchIV != null) {
            id = R.id.tabView;
            TableView tabView = (TableView) ViewBindings.findChildViewById(rootView, R.id.tabView);
            if (tabView != null) {
                return new ActivityContrastiveLandActivityBinding((FrameLayout) rootView, switchIV, tabView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
