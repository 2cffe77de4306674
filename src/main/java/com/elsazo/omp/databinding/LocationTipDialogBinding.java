/*
 * Binds the layout of a location tip dialog: a FrameLayout root holding a logo image, a title,
 * body text and two text views used as cancel and confirm controls. inflate builds the tree and
 * passes it to bind, which finds all five children by ID. bind returns an instance only when every
 * child is found. Callers set texts and click handlers through the final fields.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class LocationTipDialogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    /**
     * A TextView, not a Button; any click handling must be attached by the caller.
     */
    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView title;

    /**
     * Assigns the views without checking them. Non-null values are guaranteed only when the
     * instance comes from bind.
     */
    public LocationTipDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelBtn,
            @NonNull TextView confirmBtn, @NonNull TextView contentView, @NonNull ImageView logo,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.contentView = contentView;
        this.logo = logo;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a tree with no parent, so the FrameLayout root has no container layout
        // parameters yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationTipDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so a non-null parent only supplies layout parameters. The
        // explicit addView needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_location_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationTipDialogBinding bind(@NonNull View rootView) {
        // Breaks out to the throw below when a required child view is missing.
        int id;
        missingId: {
            // Lookups follow the order cancelBtn, confirmBtn, contentView, logo, title. The first
            // null ends the search and its ID is the one reported.
            id = R.id.cancelBtn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.confirmBtn;
            TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.contentView;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; another root class throws ClassCastException
            // instead of the missing-view error.
            return new LocationTipDialogBinding((FrameLayout) rootView, cancelBtn, confirmBtn,
                    contentView, logo, title);
        }
        // id still holds the failed ID, so the message names, for example, the title resource if
        // only title was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
