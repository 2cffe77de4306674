/*
 * Holds typed views of the dialog_person_work layout under a ConstraintLayout root: a title, a
 * date, a close ImageView, an EmptyView and a LoadingFrame. The inflate overloads build the tree
 * and call bind. bind resolves each child by id in order and throws with the first missing id's
 * resource name. The root is exposed twice, as rootView and as container.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.EmptyView;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class PersonWorkDialogBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView closeView;

    /**
     * Same object as rootView; bind assigns it by casting the root, because the child lookup does
     * not match the root's own id.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout container;

    @androidx.annotation.NonNull
    public final TextView dateView;

    @androidx.annotation.NonNull
    public final EmptyView emptyLayout;

    @androidx.annotation.NonNull
    public final LoadingFrame loading;

    @androidx.annotation.NonNull
    public final TextView titleView;

    /**
     * Assigns fields as given with no null checks, so a caller that skips bind must supply the
     * root and all six views itself.
     */
    public PersonWorkDialogBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView closeView, @androidx.annotation.NonNull ConstraintLayout container,
            @androidx.annotation.NonNull TextView dateView, @androidx.annotation.NonNull EmptyView emptyLayout,
            @androidx.annotation.NonNull LoadingFrame loading, @androidx.annotation.NonNull TextView titleView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.container = container;
        this.dateView = dateView;
        this.emptyLayout = emptyLayout;
        this.loading = loading;
        this.titleView = titleView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PersonWorkDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PersonWorkDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params derived from
        // parent; attaching happens separately below, only when requested.
        View root = inflater.inflate(R.layout.dialog_person_work, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PersonWorkDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing child leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.closeView;
            // A found view of the wrong class fails the implicit cast on this assignment with
            // ClassCastException; it is not reported as a missing id.
            ImageView closeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            // The cast sits between lookups: a root that is not a ConstraintLayout throws
            // ClassCastException here, after closeView passed but before dateView is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.dateView;
            TextView dateView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            EmptyView emptyLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.loading;
            LoadingFrame loading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new PersonWorkDialogBinding((ConstraintLayout) rootView, closeView, container,
                    dateView, emptyLayout, loading, titleView);
        }
        // Example: with closeView and dateView present but emptyLayout absent, id holds
        // R.id.emptyLayout, and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
