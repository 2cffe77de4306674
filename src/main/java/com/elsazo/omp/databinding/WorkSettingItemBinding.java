/*
 * Binds the item_work_setting_item layout to seven typed child references plus its
 * ConstraintLayout root. Callers either inflate it with one of the two inflate methods or hand an
 * existing root to bind. bind looks up action_view, contentLayout, delete_view, drag_handle_view,
 * icon_view, line_view and title_view in that order. It stops at the first one not found and
 * throws with that id's resource name. Each field is final and non-null once construction
 * succeeds.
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

public final class WorkSettingItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView actionView;

    /**
     * A ConstraintLayout beneath the root and separate from rootView, which bind receives directly
     * instead of looking it up.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView deleteView;

    @NonNull
    public final ImageView dragHandleView;

    @NonNull
    public final ImageView iconView;

    /**
     * Plain View type, so callers get only View methods on it without casting.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final TextView titleView;

    /**
     * Stores the arguments unchecked; bind is the path that guarantees each one was actually
     * found.
     */
    public WorkSettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionView,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView deleteView,
            @NonNull ImageView dragHandleView, @NonNull ImageView iconView,
            @NonNull View lineView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.contentLayout = contentLayout;
        this.deleteView = deleteView;
        this.dragHandleView = dragHandleView;
        this.iconView = iconView;
        this.lineView = lineView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false, so inflate returns the item's own root rather than parent.
     * addView attaches it only when attachToParent is true.
     */
    @NonNull
    public static WorkSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_work_setting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkSettingItemBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so the code after the labelled block knows which view was
        // missing.
        int id;
        missingId: {
            id = R.id.action_view;
            ImageView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.delete_view;
            TextView deleteView = ViewBindings.findChildViewById(rootView, id);
            if (deleteView == null) {
                break missingId;
            }

            id = R.id.drag_handle_view;
            ImageView dragHandleView = ViewBindings.findChildViewById(rootView, id);
            if (dragHandleView == null) {
                break missingId;
            }

            id = R.id.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.line_view;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; a different root type
            // throws ClassCastException here.
            return new WorkSettingItemBinding((ConstraintLayout) rootView, actionView,
                    contentLayout, deleteView, dragHandleView, iconView, lineView, titleView);
        }
        // For instance, if only icon_view is missing, four lookups succeed first and id is
        // R.id.icon_view when the block is left. getResourceName then turns that id into the text
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
