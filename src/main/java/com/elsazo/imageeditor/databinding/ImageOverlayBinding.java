/*
 * Binds an overlay layout whose root is a ConstraintLayout holding one required image view. The
 * inflate overloads create it, optionally attach it to a parent, and delegate to bind for the
 * lookup and construction.
 */
package com.elsazo.imageeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.imageeditor.ResourceIds;

public final class ImageOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView image;

    public ImageOverlayBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached even when a parent is given, so its own root comes back;
        // attaching is done explicitly below.
        View root = inflater.inflate(ResourceIds.LayoutRes.imageOverlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageOverlayBinding bind(@NonNull View rootView) {
        int id = ResourceIds.IdRes.image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        // With a single required view the check can throw at once instead of nesting. The message
        // carries the resource name of the image id.
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout or this cast throws.
        return new ImageOverlayBinding((ConstraintLayout) rootView, image);
    }
}
