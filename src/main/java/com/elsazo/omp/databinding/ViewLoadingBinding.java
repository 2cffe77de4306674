/*
 * Binds the view_loading layout, a FrameLayout holding loading and error widgets, to typed fields.
 * inflate builds the tree and calls bind, which resolves six children by ID in a fixed order. bind
 * returns a binding only when all six are present, and otherwise throws a NullPointerException
 * naming the first missing ID. Callers show or hide these views through the fields.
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
import com.elsazo.omp.modules.common.refresh.RotatingImageView;

public final class ViewLoadingBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout darkLoading;

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final FrameLayout errorLayout;

    @NonNull
    public final TextView errorText;

    /**
     * Typed as RotatingImageView, so bind's cast requires the layout to use exactly that class, or
     * a subclass, for loading_image.
     */
    @NonNull
    public final RotatingImageView loadingImage;

    @NonNull
    public final TextView loadingText;

    public ViewLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout darkLoading, @NonNull ImageView errorImage, @NonNull FrameLayout errorLayout, @NonNull TextView errorText, @NonNull RotatingImageView loadingImage, @NonNull TextView loadingText) {
        this.rootView = rootView;
        this.darkLoading = darkLoading;
        this.errorImage = errorImage;
        this.errorLayout = errorLayout;
        this.errorText = errorText;
        this.loadingImage = loadingImage;
        this.loadingText = loadingText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent for layout params without attaching; attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.view_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLoadingBinding bind(@NonNull View rootView) {
        int id;
        // All six lookups break to the error path on null, and id names the view that failed.
        missingId: {
            // The layout's IDs use underscores, for example dark_loading, while the fields use
            // camel case, so search the layout by the underscore name.
            id = R.id.dark_loading;
            FrameLayout darkLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (darkLoading == null) {
                break missingId;
            }

            id = R.id.error_image;
            ImageView errorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (errorImage == null) {
                break missingId;
            }

            id = R.id.error_layout;
            FrameLayout errorLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.loading_image;
            RotatingImageView loadingImage = (RotatingImageView) ViewBindings.findChildViewById(rootView, id);
            if (loadingImage == null) {
                break missingId;
            }

            id = R.id.loading_text;
            TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new ViewLoadingBinding((FrameLayout) rootView, darkLoading, errorImage,
                    errorLayout, errorText, loadingImage, loadingText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
