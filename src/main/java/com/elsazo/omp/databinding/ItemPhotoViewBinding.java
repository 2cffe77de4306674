/*
 * Binds item_photo_view, a ConstraintLayout root with close and loading image views and two
 * RoundImageViews for mask and photo. bind resolves them in that order and throws naming the first
 * missing id, and the inflate overloads end in bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.mxbase.widget.RoundImageView;
import com.elsazo.omp.R;

public final class ItemPhotoViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Looked up by R.id.close, not by an id matching the field name, and loadingView likewise uses
     * R.id.loading.
     */
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final ImageView loadingView;
    /**
     * Both round views must be RoundImageView instances, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final RoundImageView maskView;
    @NonNull
    public final RoundImageView photoView;

    public ItemPhotoViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeView,
                                 @NonNull ImageView loadingView, @NonNull RoundImageView maskView,
                                 @NonNull RoundImageView photoView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.loadingView = loadingView;
        this.maskView = maskView;
        this.photoView = photoView;
    }

    @NonNull
    public static ItemPhotoViewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.close;
        ImageView closeView = ViewBindings.findChildViewById(rootView, id);
        if (closeView != null) {
            id = R.id.loading;
            ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView != null) {
                id = R.id.maskView;
                RoundImageView maskView = ViewBindings.findChildViewById(rootView, id);
                if (maskView != null) {
                    id = R.id.photoView;
                    RoundImageView photoView = ViewBindings.findChildViewById(rootView, id);
                    if (photoView != null) {
                        return new ItemPhotoViewBinding((ConstraintLayout) rootView, closeView, loadingView,
                                maskView, photoView);
                    }
                }
            }
        }
        // For example, when close is present but loading is missing, id is R.id.loading and the
        // message names that resource, not the field name loadingView.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_photo_view, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
