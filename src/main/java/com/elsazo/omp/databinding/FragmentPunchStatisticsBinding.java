/*
 * Binds the fragment_punch_statistics layout, whose root is a ConstraintLayout holding one
 * required list view of type VerticalRecyclerView. The inflate overloads create the tree and
 * delegate to bind. bind finds that one child and wraps both views. If the child is absent, bind
 * throws a NullPointerException naming its id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.main.fragment.home.widget.VerticalRecyclerView;

public final class FragmentPunchStatisticsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final VerticalRecyclerView recyclerView;

    public FragmentPunchStatisticsBinding(@NonNull ConstraintLayout rootView,
            @NonNull VerticalRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPunchStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPunchStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the root take layout parameters from the
        // parent without being added to it. addView does the attaching only on request, and it
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_punch_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPunchStatisticsBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup, so on failure id can only be R.id.recyclerView.
        missingId:
        {
            id = R.id.recyclerView;
            // Throws ClassCastException if the view with this id is not a VerticalRecyclerView.
            VerticalRecyclerView recyclerView = (VerticalRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // The root is cast only after the child is found, so a missing child is reported
                // before a wrong root type would be.
                return new FragmentPunchStatisticsBinding((ConstraintLayout) rootView, recyclerView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
