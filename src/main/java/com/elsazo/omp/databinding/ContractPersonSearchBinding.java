/*
 * Binds a ConstraintLayout screen that holds two FrameLayout slots, one for controls and one for a
 * map. Both inflate overloads end in bind. bind requires both slots to be present beneath the root
 * and throws with the name of the first one that is missing.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ContractPersonSearchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout controlContainer;

    @NonNull
    public final FrameLayout mapContainer;

    public ContractPersonSearchBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout controlContainer,
                                       @NonNull FrameLayout mapContainer) {
        this.rootView = rootView;
        this.controlContainer = controlContainer;
        this.mapContainer = mapContainer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ContractPersonSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContractPersonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attaching is left to the code below, so the root view, not the parent, is what gets
        // bound; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_contract_person_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContractPersonSearchBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run controlContainer first, then mapContainer. A null from either skips the rest
        // of the block, leaving id at the id that failed.
        missingId: {
            id = R.id.controlContainer;
            FrameLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
            if (controlContainer != null) {
                id = R.id.mapContainer;
                FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
                if (mapContainer != null) {
                    // The root cast fails with ClassCastException if the layout's root is not a
                    // ConstraintLayout.
                    return new ContractPersonSearchBinding((ConstraintLayout) rootView, controlContainer, mapContainer);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
