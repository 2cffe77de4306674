/*
 * Wraps the editor toolbar layout, whose root is a LinearLayout, and exposes its label, five image
 * views and two nested containers as typed fields. The inflate overloads create the layout,
 * optionally add it to a parent, and hand the new root to bind. bind does the id lookups and
 * builds the binding. Every listed child is required, and the first one bind cannot find ends the
 * lookup with an exception naming its id.
 */
package com.elsazo.imageeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.imageeditor.ResourceIds;

public final class EditorToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView imageTop;
    @NonNull
    public final ImageView imageBottom;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final ImageView imageExtra;

    public EditorToolbarBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout container,
            @NonNull TextView label,
            @NonNull ImageView imageLeft,
            @NonNull ImageView imageRight,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView imageTop,
            @NonNull ImageView imageBottom,
            @NonNull FrameLayout overlayFrame,
            @NonNull ImageView imageExtra) {
        this.root = root;
        this.container = container;
        this.label = label;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.contentLayout = contentLayout;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.overlayFrame = overlayFrame;
        this.imageExtra = imageExtra;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EditorToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that inflates with no parent and does not attach the result
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditorToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When a parent is given, the inflater uses it only to
        // build layout params. Attaching is done separately below, so the returned View is the
        // layout's own root rather than the parent.
        View root = inflater.inflate(ResourceIds.LayoutRes.editorToolbar, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditorToolbarBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException rather than the missing-view exception.
        LinearLayout container = (LinearLayout) rootView;
        // id is updated before each lookup so the failure path can name whichever view was absent
        // first.
        int id = ResourceIds.IdRes.label;
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (label != null) {
            id = ResourceIds.IdRes.imageLeft;
            ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageLeft != null) {
                id = ResourceIds.IdRes.imageRight;
                ImageView imageRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageRight != null) {
                    id = ResourceIds.IdRes.contentLayout;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = ResourceIds.IdRes.imageTop;
                        ImageView imageTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageTop != null) {
                            id = ResourceIds.IdRes.imageBottom;
                            ImageView imageBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageBottom != null) {
                                id = ResourceIds.IdRes.overlayFrame;
                                FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (overlayFrame != null) {
                                    id = ResourceIds.IdRes.imageExtra;
                                    ImageView imageExtra = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imageExtra != null) {
                                        // container fills both the root and the container slots.
                                        return new EditorToolbarBinding(container, container, label, imageLeft, imageRight, contentLayout,
                                                imageTop, imageBottom, overlayFrame, imageExtra);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with label and imageLeft present but imageRight absent, id holds the imageRight
        // id and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
