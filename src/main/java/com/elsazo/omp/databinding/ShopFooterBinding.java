/*
 * Binds the item_shop_footer layout: a FrameLayout root with one required TextView. inflate
 * creates the layout and passes its root to bind, which throws a NullPointerException naming the
 * ID if the text view is absent.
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

public final class ShopFooterBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    /**
     * Found by R.id.tail, not by an ID that matches the field name.
     */
    @NonNull
    public final TextView tailView;

    public ShopFooterBinding(@NonNull FrameLayout rootView, @NonNull TextView tailView) {
        this.rootView = rootView;
        this.tailView = tailView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Attach stays false so that bind receives the footer root rather than the parent.
        View root = inflater.inflate(R.layout.item_shop_footer, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopFooterBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tail;
            TextView tailView = ViewBindings.findChildViewById(rootView, id);
            if (tailView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a FrameLayout.
            return new ShopFooterBinding((FrameLayout) rootView, tailView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
