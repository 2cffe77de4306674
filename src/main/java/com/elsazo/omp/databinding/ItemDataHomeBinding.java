/*
 * Binds the item_data_home layout. bind finds arrowView, contentView and titleView below the given
 * root, treats the root itself as a ConstraintLayout, and stores all of them in final fields. The
 * inflate overloads inflate the layout, optionally attach it, and then call bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemDataHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final TextView contentView;
    /**
     * Same object as rootView, because bind passes the root for both, so either field reaches the
     * same layout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;

    public ItemDataHomeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.arrowView = imageView;
        this.contentView = textView;
        this.rootLayout = constraintLayout2;
        this.titleView = textView2;
    }

    @NonNull
    public static ItemDataHomeBinding bind(@NonNull View view) {
        // i tracks the id currently being looked up, so the final exception names the first
        // missing child.
        int i = R.id.arrowView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.arrowView);
        if (imageView != null) {
            i = R.id.contentView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.contentView);
            if (textView != null) {
                // The cast comes after two lookups, so a root that is not a ConstraintLayout is
                // reported only once arrowView and contentView are found; if either is missing,
                // the missing-view exception comes first.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.titleView;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.titleView);
                if (textView2 != null) {
                    // constraintLayout appears twice, filling both rootView and rootLayout.
                    return new ItemDataHomeBinding(constraintLayout, imageView, textView, constraintLayout, textView2);
                }
            }
        }
        // getResourceName turns i into a package:type/entry string, so a missing titleView
        // produces a message ending in id/titleView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemDataHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemDataHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the returned view is the item root and viewGroup only supplies
        // layout params; z then adds it afterwards and requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_data_home, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
