/*
 * Wraps the item_banner_image layout, whose root view is itself the ImageView. bind does no child
 * lookups and only casts the root. Both inflate overloads finish in bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsazo.omp.R;

public final class ItemBannerImageBinding implements ViewBinding {

    @NonNull
    public final ImageView rootView;

    public ItemBannerImageBinding(@NonNull ImageView imageView) {
        this.rootView = imageView;
    }

    @NonNull
    public static ItemBannerImageBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message "rootView". A non-null root
        // that is not an ImageView fails the cast instead.
        if (view != null) {
            return new ItemBannerImageBinding((ImageView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemBannerImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemBannerImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true, the image is added to viewGroup here; that branch needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_banner_image, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
