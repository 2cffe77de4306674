/*
 * Holds final, typed references to the views of the item_todo_message layout. inflate creates the
 * layout and gives its root to bind. bind looks up six children in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so it never builds a binding with a
 * null view.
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

/**
 * 消息列表item
 */
public final class TodoMessageItemBinding implements ViewBinding {

    /**
     * getRoot returns this view; bind casts the root to ConstraintLayout, so a root of any other
     * type fails.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView actionView;

    /**
     * A nested ConstraintLayout child found by ID, separate from rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView titleView;

    public TodoMessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionView,
                                   @NonNull ConstraintLayout contentLayout, @NonNull TextView contentView, @NonNull ImageView iconView,
                                   @NonNull TextView timeView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.contentLayout = contentLayout;
        this.contentView = contentView;
        this.iconView = iconView;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TodoMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TodoMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Attach stays false so that inflate returns the item root, not the parent, which is the
        // view bind needs.
        View root = inflater.inflate(R.layout.item_todo_message, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TodoMessageItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break id holds the missing ID. With both iconView
        // and titleView absent, iconView is reported because it is searched first.
        int id;
        missingId:
        {
            id = R.id.actionView;
            TextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.contentView;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.timeView;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded.
            return new TodoMessageItemBinding((ConstraintLayout) rootView, actionView, contentLayout,
                    contentView, iconView, timeView, titleView);
        }
        // getResourceName turns the int ID into a full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
