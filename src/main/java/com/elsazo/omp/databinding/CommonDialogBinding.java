/*
 * Gives typed access to the views of the dialog_common layout, which has a title, content text, a
 * divider and cancel and confirm text views, so callers need no repeated findViewById calls. Both
 * inflate overloads create the layout and pass its root to bind. bind resolves every required
 * child by ID and builds the holder, or throws if one is absent. The fields are final, so a
 * binding stays tied to the single view tree it was built from.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class CommonDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView cancelView;
    @NonNull
    public final TextView confirmView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView titleView;

    public CommonDialogBinding(@NonNull FrameLayout rootLayout, @NonNull
    TextView cancelView, @NonNull
    TextView confirmView, @NonNull
    TextView contentView, @NonNull
    View dividerView, @NonNull
    TextView titleView) {
        this.rootView = rootLayout;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.contentView = contentView;
        this.dividerView = dividerView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with attachToRoot false, so it returns the layout's own
        // root and not the parent. Passing parent still gives the root layout params from it. When
        // attachToParent is true, parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.dialog_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before its lookup, so a break leaves id naming the first missing
        // view in this order. findChildViewById searches only the descendants of rootView, never
        // rootView itself.
        missingId: {
            id = R.id.cancelView;
            TextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }
            id = R.id.confirmView;
            TextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }
            id = R.id.contentView;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            // The lookup uses R.id.title while the field is titleView, so the layout must keep the
            // ID title.
            id = R.id.title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // Reached only when all five lookups succeed. The cast throws ClassCastException if
            // the layout root is not a FrameLayout.
            return new CommonDialogBinding((FrameLayout) rootView, cancelView, confirmView, contentView, dividerView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
