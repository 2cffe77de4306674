/*
 * Binds the shift_select merge layout. inflate adds its views straight into the given parent, and
 * bind then searches that parent for the three required views, so the parent also serves as the
 * binding's root.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

/**
 * Binding of layout/shift_select (a merge layout: its views go straight into the parent).
 */
public final class ShiftSelectBinding implements ViewBinding {

    /**
     * For this merge layout this is the parent the views were added to, not a view the layout
     * itself declares.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView conflictTxtView;

    @NonNull
    public final TextView shiftNameView;

    @NonNull
    public final ImageView switchView;

    public ShiftSelectBinding(@NonNull View rootView, @NonNull TextView conflictTxtView,
                              @NonNull TextView shiftNameView, @NonNull ImageView switchView) {
        this.rootView = rootView;
        this.conflictTxtView = conflictTxtView;
        this.shiftNameView = shiftNameView;
        this.switchView = switchView;
    }

    @NonNull
    public static ShiftSelectBinding bind(@NonNull View rootView) {
        // id is reassigned before each nested lookup, so the throw below names the first view that
        // was not found.
        int id = R.id.conflictTxtView;
        TextView conflictTxtView = ViewBindings.findChildViewById(rootView, id);
        if (conflictTxtView != null) {
            id = R.id.shiftNameView;
            TextView shiftNameView = ViewBindings.findChildViewById(rootView, id);
            if (shiftNameView != null) {
                id = R.id.switchView;
                ImageView switchView = ViewBindings.findChildViewById(rootView, id);
                if (switchView != null) {
                    return new ShiftSelectBinding(rootView, conflictTxtView, shiftNameView, switchView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ShiftSelectBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches to parent, which a merge layout requires; the returned
        // view is ignored because the merged views now sit directly in parent.
        inflater.inflate(R.layout.shift_select, parent);
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
