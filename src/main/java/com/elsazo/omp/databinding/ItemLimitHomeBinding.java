/*
 * Binds the item_limit_home layout, whose root is a ConstraintLayout, to typed fields. The inflate
 * overloads build the tree and call bind, which resolves four child views by ID. bind returns a
 * binding or throws naming the first ID that is missing. The root is exposed twice, as rootView
 * and as containerLayout, and both fields point at the same object.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemLimitHomeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout emptyContentLayout;

    @NonNull
    public final ImageView emptyImageView;

    @NonNull
    public final ImageView emptyRefreshView;

    @NonNull
    public final TextView emptyTextView;

    @NonNull
    public final ConstraintLayout containerLayout;

    public ItemLimitHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout emptyContentLayout, @NonNull ImageView emptyImageView, @NonNull ImageView emptyRefreshView, @NonNull TextView emptyTextView, @NonNull ConstraintLayout containerLayout) {
        this.rootView = rootView;
        this.emptyContentLayout = emptyContentLayout;
        this.emptyImageView = emptyImageView;
        this.emptyRefreshView = emptyRefreshView;
        this.emptyTextView = emptyTextView;
        this.containerLayout = containerLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemLimitHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLimitHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching applies the parent's layout params to the root.
        // The addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_limit_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLimitHomeBinding bind(@NonNull View rootView) {
        int id;
        // Break target for each failed lookup, with id already set to the failing ID. For example,
        // if emptyRefreshView is absent, id equals R.id.emptyRefreshView and the message carries
        // its resource name.
        missingId: {
            id = R.id.emptyContentLayout;
            LinearLayout emptyContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyContentLayout == null) {
                break missingId;
            }

            id = R.id.emptyImageView;
            ImageView emptyImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (emptyImageView == null) {
                break missingId;
            }

            id = R.id.emptyRefreshView;
            ImageView emptyRefreshView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (emptyRefreshView == null) {
                break missingId;
            }

            id = R.id.emptyTextView;
            TextView emptyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyTextView == null) {
                break missingId;
            }

            // No lookup happens here, because containerLayout is the root itself. This step cannot
            // hit the missing-ID path, but a root of another type throws ClassCastException.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            return new ItemLimitHomeBinding((ConstraintLayout) rootView, emptyContentLayout,
                    emptyImageView, emptyRefreshView, emptyTextView, containerLayout);
        }
        // Turns the integer ID into its full resource name, giving a readable message instead of a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
