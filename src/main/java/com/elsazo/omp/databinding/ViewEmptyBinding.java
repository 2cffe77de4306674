/*
 * Binds the empty-state layout: a ConstraintLayout root with a content column, an image, a refresh
 * image and a text. inflate builds the tree and hands it to bind, which finds the four views in
 * order. bind either returns a fully populated binding or throws a NullPointerException naming the
 * first missing view.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ViewEmptyBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout emptyContentLayout;

    @NonNull
    public final ImageView emptyImageView;

    @NonNull
    public final ImageView emptyRefreshView;

    @NonNull
    public final TextView emptyTextView;

    public ViewEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout emptyContentLayout,
            @NonNull ImageView emptyImageView, @NonNull ImageView emptyRefreshView,
            @NonNull TextView emptyTextView) {
        this.rootView = rootView;
        this.emptyContentLayout = emptyContentLayout;
        this.emptyImageView = emptyImageView;
        this.emptyRefreshView = emptyRefreshView;
        this.emptyTextView = emptyTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done below and needs a non-null
        // parent when requested.
        View root = inflater.inflate(R.layout.view_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEmptyBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress; any null ends the block early with id naming the
        // absent view.
        missingId: {
            id = R.id.emptyContentLayout;
            LinearLayout emptyContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyContentLayout != null) {
                id = R.id.emptyImageView;
                ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
                if (emptyImageView != null) {
                    id = R.id.emptyRefreshView;
                    ImageView emptyRefreshView = ViewBindings.findChildViewById(rootView, id);
                    if (emptyRefreshView != null) {
                        id = R.id.emptyTextView;
                        TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
                        if (emptyTextView != null) {
                            // Reached only after all four views are found; a root that is not a
                            // ConstraintLayout throws ClassCastException here.
                            return new ViewEmptyBinding((ConstraintLayout) rootView,
                                    emptyContentLayout, emptyImageView, emptyRefreshView,
                                    emptyTextView);
                        }
                    }
                }
            }
        }
        // Example: emptyContentLayout and emptyImageView found, emptyRefreshView missing: id is
        // R.id.emptyRefreshView, and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
