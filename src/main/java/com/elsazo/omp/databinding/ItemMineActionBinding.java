/*
 * Binds item_mine_action. bind finds contentView, dividerView, iconView, subContentView and
 * tagView, in that order, below a ConstraintLayout root and hands them with the root to the
 * constructor, which stores them in final fields. The first id not found is named in a
 * NullPointerException. The inflate overloads inflate the layout, optionally attach it to
 * viewGroup, and bind the result.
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

public final class ItemMineActionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView contentView;
    /**
     * Stored as a plain View because its lookup result is never cast.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView iconView;
    /**
     * Same instance as rootView, since bind passes the root for both parameters.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subContentView;
    @NonNull
    public final TextView tagView;

    /**
     * The three TextView parameters sit in positions two, six and seven; swapping them would still
     * compile but would mislabel contentView, subContentView and tagView.
     */
    public ItemMineActionBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull View view, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.contentView = textView;
        this.dividerView = view;
        this.iconView = imageView;
        this.rootLayout = constraintLayout2;
        this.subContentView = textView2;
        this.tagView = textView3;
    }

    @NonNull
    public static ItemMineActionBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so the final throw reports that view.
        int i = R.id.contentView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.contentView);
        if (textView != null) {
            i = R.id.dividerView;
            // No cast here, so any View subclass carrying the dividerView id is accepted.
            View findViewById = ViewBindings.findChildViewById(view, R.id.dividerView);
            if (findViewById != null) {
                i = R.id.iconView;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iconView);
                if (imageView != null) {
                    // The root is cast after three successful lookups; a root of another type
                    // throws ClassCastException here instead of the missing-view message.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.subContentView;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.subContentView);
                    if (textView2 != null) {
                        i = R.id.tagView;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tagView);
                        if (textView3 != null) {
                            // constraintLayout fills both the rootView and rootLayout parameters.
                            return new ItemMineActionBinding(constraintLayout, textView, findViewById, imageView, constraintLayout, textView2, textView3);
                        }
                    }
                }
            }
        }
        // getResourceName renders i as package:type/entry; a missing tagView gives a message
        // ending in id/tagView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemMineActionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMineActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot false keeps the inflated root as the return value; z then attaches it by
        // hand and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_mine_action, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
