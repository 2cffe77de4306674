/*
 * Pairs the store-search layout, whose root is a ConstraintLayout, with two FrameLayout containers
 * found by id. inflate produces the tree and passes the root to bind. bind requires both
 * containers and throws, naming the first one absent.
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

public final class ActivityStoreSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout controlContainer;
    @NonNull
    public final FrameLayout mapContainer;

    /**
     * Both containers have the FrameLayout type, so swapping controlContainer and mapContainer
     * here would compile silently. bind passes them in declaration order.
     */
    public ActivityStoreSearchBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout controlContainer, @NonNull FrameLayout mapContainer) {
        this.rootView = rootView;
        this.controlContainer = controlContainer;
        this.mapContainer = mapContainer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStoreSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred, so the inflater uses parent only for layout parameters. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_store_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStoreSearchBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            // controlContainer is looked up first, so if both containers are absent the message
            // names controlContainer.
            FrameLayout controlContainer = ViewBindings.findChildViewById(rootView, id = R.id.controlContainer);
            if (controlContainer == null) {
                break missingId;
            }

            FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id = R.id.mapContainer);
            if (mapContainer == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root; any other root type throws
            // ClassCastException here rather than the missing-view error.
            return new ActivityStoreSearchBinding((ConstraintLayout) rootView, controlContainer,
                    mapContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
