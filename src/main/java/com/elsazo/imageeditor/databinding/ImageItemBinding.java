/*
 * Binds a small item layout, rooted at a LinearLayout, to its two image views, left and right.
 * inflate creates the layout, optionally attaches it, and passes the new root to bind. bind looks
 * up both children in order and throws with the id of the first one missing.
 */
package com.elsazo.imageeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.imageeditor.ResourceIds;

public final class ImageItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;

    public ImageItemBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView leftImage,
            @NonNull ImageView rightImage) {
        this.root = root;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned View is the item root. parent only supplies layout
        // params, and the view is added below when requested.
        View root = inflater.inflate(ResourceIds.LayoutRes.imageItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        // The left view is looked up first, then the right one; id tracks the current lookup for
        // the error message.
        int id = ResourceIds.IdRes.leftImage;
        ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (leftImage != null) {
            id = ResourceIds.IdRes.imageTop;
            ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImage != null) {
                // The root is cast only after both children are found, so a root that is not a
                // LinearLayout surfaces as ClassCastException here.
                return new ImageItemBinding((LinearLayout) rootView, leftImage, rightImage);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
