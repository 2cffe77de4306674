/*
 * Holds typed references to the views of the fragment_contract_person_map layout: back, clear and
 * search icon image views, a text view, a ComposeView and a nested ConstraintLayout bar. inflate
 * builds the layout and hands its root to bind. bind looks up all six children by ID in a fixed
 * order and stops at the first absent one, reporting its resource name. Nothing is constructed
 * until every lookup succeeds, so a binding never holds a partial set of views. The references are
 * final, so inflating the layout again needs a new binding.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ContractPersonMapBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final ImageView clearView;
    @NonNull
    public final TextView searchInputView;
    @NonNull
    public final ImageView searchIconView;
    @NonNull
    public final ComposeView storeDetailBottomSheet;
    @NonNull
    public final ConstraintLayout topBarLayout;

    public ContractPersonMapBinding(@NonNull ConstraintLayout rootLayout, @NonNull
    ImageView backView, @NonNull
    ImageView clearView, @NonNull
    TextView searchInputView, @NonNull
    ImageView searchIconView, @NonNull
    ComposeView storeDetailBottomSheet, @NonNull
    ConstraintLayout topBarLayout) {
        this.rootView = rootLayout;
        this.backView = backView;
        this.clearView = clearView;
        this.searchInputView = searchInputView;
        this.searchIconView = searchIconView;
        this.storeDetailBottomSheet = storeDetailBottomSheet;
        this.topBarLayout = topBarLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container, and the caller must add it
     * to a hierarchy itself.
     */
    @NonNull
    public static ContractPersonMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContractPersonMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // The inflater always receives attachToRoot false, so it returns the layout's root.
        // Attaching is then done by hand. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_contract_person_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContractPersonMapBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the ID of the first view that
        // was not found. Later views are never searched.
        missingId: {
            id = R.id.backView;
            ImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }
            id = R.id.clearView;
            ImageView clearView = ViewBindings.findChildViewById(rootView, id);
            if (clearView == null) {
                break missingId;
            }
            id = R.id.searchInputView;
            // The result is cast to TextView on assignment. A view of an unrelated type under this
            // ID throws ClassCastException here instead of the missing-view exception.
            TextView searchInputView = ViewBindings.findChildViewById(rootView, id);
            if (searchInputView == null) {
                break missingId;
            }
            // The field searchIconView is filled from R.id.search_iv, so renaming that ID in the
            // layout breaks this lookup.
            id = R.id.search_iv;
            ImageView searchIconView = ViewBindings.findChildViewById(rootView, id);
            if (searchIconView == null) {
                break missingId;
            }
            id = R.id.storeDetailBottomSheet;
            ComposeView storeDetailBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (storeDetailBottomSheet == null) {
                break missingId;
            }
            id = R.id.topBarLayout;
            ConstraintLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (topBarLayout == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ContractPersonMapBinding((ConstraintLayout) rootView, backView, clearView, searchInputView, searchIconView, storeDetailBottomSheet, topBarLayout);
        }
        // Reached only through a break. getResourceName turns the stored integer into the
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
