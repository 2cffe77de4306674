/*
 * Binds the recommend count item, a FrameLayout root with one TextView under R.id.contentView.
 * inflate parses the layout and hands it to bind, which returns the binding or throws a
 * NullPointerException naming R.id.contentView when that child is absent.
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

public final class ItemRecommendCountBinding implements ViewBinding {
    @NonNull
    public final TextView contentView;
    @NonNull
    public final FrameLayout rootView;

    public ItemRecommendCountBinding(@NonNull FrameLayout rootView, @NonNull TextView contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @NonNull
    public static ItemRecommendCountBinding bind(@NonNull View view) {
        // Only one child is required, so the id in the throw below is fixed rather than tracked.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.contentView);
        if (textView != null) {
            return new ItemRecommendCountBinding((FrameLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.contentView)));
    }

    @NonNull
    public static ItemRecommendCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRecommendCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only, and addView attaches the view when attachToParent is
        // true, which then requires a non-null parent.
        View inflate = inflater.inflate(R.layout.item_recommend_count, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
