/*
 * Binds item_work_setting_title, a FrameLayout holding a divider view and a title text. bind
 * requires both children, found by the snake-case IDs line_view and title_view, and throws a
 * NullPointerException naming the first missing one.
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

public final class ItemWorkSettingTitleBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView titleView;

    public ItemWorkSettingTitleBinding(@NonNull FrameLayout rootLayout, @NonNull View lineView,
            @NonNull TextView titleView) {
        this.rootLayout = rootLayout;
        this.lineView = lineView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemWorkSettingTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWorkSettingTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the FrameLayout root. A true
        // attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_work_setting_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkSettingTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.line_view;
            // Typed as View, so any view class with this ID is accepted.
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.title_view;
            // If line_view was already missing, this lookup is skipped and the error names
            // line_view.
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ItemWorkSettingTitleBinding((FrameLayout) rootView, lineView, titleView);
        }
        // id still holds the ID of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
