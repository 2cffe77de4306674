/*
 * Binds the item_filter layout: a FrameLayout root around a single CheckFlexView. The inflate
 * overloads pass the inflated root to bind. bind finds the one child by id and throws if it is
 * absent.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.CheckFlexView;

public final class ItemFilterBinding implements ViewBinding {

    @NonNull
    public final CheckFlexView checkFlexView;

    @NonNull
    public final FrameLayout rootView;

    public ItemFilterBinding(@NonNull FrameLayout frameLayout, @NonNull CheckFlexView checkFlexView) {
        this.rootView = frameLayout;
        this.checkFlexView = checkFlexView;
    }

    @NonNull
    public static ItemFilterBinding bind(@NonNull View view) {
        // There is only one lookup, so a failure always names checkFlexView.
        int i = R.id.checkFlexView;
        CheckFlexView checkFlexView = (CheckFlexView) ViewBindings.findChildViewById(view, R.id.checkFlexView);
        if (checkFlexView != null) {
            // The root must be a FrameLayout for this cast; the child is not checked further
            // beyond being cast to CheckFlexView.
            return new ItemFilterBinding((FrameLayout) view, checkFlexView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root's layout params are not built from any container.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching happens through addView after inflating, so viewGroup must be non-null when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_filter, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
