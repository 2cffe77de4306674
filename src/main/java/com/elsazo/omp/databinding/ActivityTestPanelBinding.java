/*
 * Holds typed references to the activity_test_panel layout: a LinearLayout root with an
 * MxActionBar and a RecyclerView. Both inflate overloads end in bind, which finds both children by
 * ID before building the object, so every field is non-null afterwards.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.widget.MxActionBar;

public final class ActivityTestPanelBinding implements ViewBinding {
    @NonNull
    public final MxActionBar actionBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout root;

    public ActivityTestPanelBinding(@NonNull LinearLayout linearLayout, @NonNull MxActionBar mxActionBar, @NonNull RecyclerView recyclerView2) {
        this.root = linearLayout;
        this.actionBar = mxActionBar;
        this.recyclerView = recyclerView2;
    }

    @NonNull
    public static ActivityTestPanelBinding bind(@NonNull View view) {
        // i holds the ID being looked up, so a failed lookup names it; e.g. if the action bar is
        // found but the list is not, i equals R.id.recyclerView at the throw.
        int i = R.id.mx_action_bar;
        MxActionBar mxActionBar = (MxActionBar) ViewBindings.findChildViewById(view, R.id.mx_action_bar);
        if (mxActionBar != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView2 != null) {
                // The root is cast directly, so a root that is not a LinearLayout throws
                // ClassCastException here.
                return new ActivityTestPanelBinding((LinearLayout) view, mxActionBar, recyclerView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityTestPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * The parent is passed only so the root gets matching LayoutParams; the view is added by hand
     * when z is true, which needs a non-null viewGroup.
     */
    @NonNull
    public static ActivityTestPanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_test_panel, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
