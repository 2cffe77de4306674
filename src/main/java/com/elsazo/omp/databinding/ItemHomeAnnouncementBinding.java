/*
 * Binds the home announcement item, a ConstraintLayout root holding an AnnouncementView and an
 * icon ImageView. bind looks up the two children in order and throws a NullPointerException naming
 * the first missing id; otherwise it uses the root for both rootView and layoutView. inflate
 * parses the layout and delegates to bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.announcement.AnnouncementView;

public final class ItemHomeAnnouncementBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final AnnouncementView announcementView;
    @androidx.annotation.NonNull
    public final ImageView iconView;
    /**
     * Refers to the same ConstraintLayout as rootView, and no separate child is looked up for it.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout layoutView;
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    public ItemHomeAnnouncementBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull AnnouncementView announcementView, @androidx.annotation.NonNull ImageView iconView, @androidx.annotation.NonNull ConstraintLayout layoutView) {
        this.rootView = rootView;
        this.announcementView = announcementView;
        this.iconView = iconView;
        this.layoutView = layoutView;
    }

    @androidx.annotation.NonNull
    public static ItemHomeAnnouncementBinding bind(@androidx.annotation.NonNull View view) {
        // missingId starts at R.id.announcementView and moves to R.id.iconView once the first
        // lookup succeeds, so the exception always names the view that was absent.
        int missingId = R.id.announcementView;
        AnnouncementView announcementView = (AnnouncementView) ViewBindings.findChildViewById(view, R.id.announcementView);
        if (announcementView != null) {
            missingId = R.id.iconView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iconView);
            if (imageView != null) {
                // The cast happens only after both children are found, so a missing child is
                // reported before a wrong root type could raise ClassCastException.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                return new ItemHomeAnnouncementBinding(constraintLayout, announcementView, imageView, constraintLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @androidx.annotation.NonNull
    public static ItemHomeAnnouncementBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static ItemHomeAnnouncementBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that parent can supply layout params. Attaching is done by
        // addView only on request and then needs a non-null parent.
        View inflate = inflater.inflate(R.layout.item_home_announcement, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
