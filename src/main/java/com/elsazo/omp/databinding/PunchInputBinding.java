/*
 * Binds activity_punch_input, giving direct access to its EditText input and a save TextView under
 * a ConstraintLayout root. Both inflate overloads go through bind, which throws a
 * NullPointerException naming the first of the two ids it cannot find.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class PunchInputBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText inputView;

    @NonNull
    public final TextView saveView;

    public PunchInputBinding(@NonNull ConstraintLayout rootVIew,
                             @NonNull EditText inputView,
                             @NonNull TextView saveView) {
        this.rootView = rootVIew;
        this.inputView = inputView;
        this.saveView = saveView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PunchInputBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PunchInputBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params; attachment stays false so the returned view
        // is this layout's root, and it is added to the parent below only on request.
        View view = layoutInflater.inflate(R.layout.activity_punch_input, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static PunchInputBinding bind(@NonNull View rootView) {
        // If inputView is missing, id stays R.id.inputView and saveView is never looked up.
        // Otherwise id moves on to R.id.saveView before the second lookup.
        int id = R.id.inputView;
        EditText inputView = ViewBindings.findChildViewById(rootView, id);
        if (inputView != null) {
            id = R.id.saveView;
            TextView saveView = ViewBindings.findChildViewById(rootView, id);
            if (saveView != null) {
                // Requires the layout root to be a ConstraintLayout; any other root type throws
                // ClassCastException here.
                return new PunchInputBinding((ConstraintLayout) rootView, inputView, saveView);
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
