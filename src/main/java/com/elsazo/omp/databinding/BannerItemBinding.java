/*
 * Gives typed access to a banner item layout whose FrameLayout root holds one ImageView. The
 * inflate overloads build the view tree and pass it to bind. bind finds the image by ID and wraps
 * both views in an instance that holds only those two references.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class BannerItemBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView bannerView;

    public BannerItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView bannerView) {
        this.rootView = rootView;
        this.bannerView = bannerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach. A non-null parent then only supplies layout
        // parameters, and the addView below does any attaching, so attachToParent set to true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_view_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerItemBinding bind(@NonNull View rootView) {
        // Breaks out to the throw below when a required child view is missing.
        int id;
        missingId: {
            id = R.id.bannerView;
            ImageView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root class throws
            // ClassCastException here instead of reaching the constructor.
            return new BannerItemBinding((FrameLayout) rootView, bannerView);
        }
        // id still holds the last ID tried, so the message carries the full resource name of
        // bannerView, the only view that can be missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
