/*
 * Binds the important-item layout, a FrameLayout root with five required descendants: action,
 * content and title TextViews, an icon ImageView and a ConstraintLayout. bind resolves them in
 * order and throws a NullPointerException naming the first missing id, while inflate parses the
 * layout and passes it to bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemImportantBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final TextView actionView;
    @androidx.annotation.NonNull
    public final TextView contentView;
    @androidx.annotation.NonNull
    public final ImageView iconView;
    /**
     * A child found under R.id.layoutView, distinct from the FrameLayout rootView.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout layoutView;
    @androidx.annotation.NonNull
    public final FrameLayout rootView;
    @androidx.annotation.NonNull
    public final TextView titleView;

    public ItemImportantBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull TextView actionView, @androidx.annotation.NonNull TextView contentView, @androidx.annotation.NonNull ImageView iconView, @androidx.annotation.NonNull ConstraintLayout layoutView, @androidx.annotation.NonNull TextView titleView) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.contentView = contentView;
        this.iconView = iconView;
        this.layoutView = layoutView;
        this.titleView = titleView;
    }

    @androidx.annotation.NonNull
    public static ItemImportantBinding bind(@androidx.annotation.NonNull View view) {
        // Order is actionView, contentView, iconView, layoutView, titleView, and missingId is
        // updated before each lookup. With the first three present and R.id.layoutView absent, the
        // exception names R.id.layoutView and titleView is never searched.
        int missingId = R.id.actionView;
        TextView actionView = (TextView) ViewBindings.findChildViewById(view, R.id.actionView);
        if (actionView != null) {
            missingId = R.id.contentView;
            TextView contentView = (TextView) ViewBindings.findChildViewById(view, R.id.contentView);
            if (contentView != null) {
                missingId = R.id.iconView;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iconView);
                if (imageView != null) {
                    missingId = R.id.layoutView;
                    // Cast to ConstraintLayout, so a view of another type under this id fails with
                    // ClassCastException rather than with the missing-view exception.
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutView);
                    if (constraintLayout != null) {
                        missingId = R.id.titleView;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.titleView);
                        if (titleView != null) {
                            // All five children were found, so only the root cast to FrameLayout
                            // can still fail here.
                            return new ItemImportantBinding((FrameLayout) view, actionView, contentView, imageView, constraintLayout, titleView);
                        }
                    }
                }
            }
        }
        // The message is the fixed prefix followed by the full resource name of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @androidx.annotation.NonNull
    public static ItemImportantBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static ItemImportantBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params, and the view is added to parent solely when
        // attachToParent is true, which needs a non-null parent.
        View inflate = inflater.inflate(R.layout.item_important, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
