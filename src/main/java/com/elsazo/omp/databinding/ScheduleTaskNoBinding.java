/*
 * Binds the item_schedule_task_no layout: a ConstraintLayout root holding one image and one text
 * view. inflate builds the view tree and hands it to bind. bind looks up the two views by id in
 * order and either returns a holder with final references or throws, naming the first view not
 * found.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ScheduleTaskNoBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView emptyImageView;

    @androidx.annotation.NonNull
    public final TextView emptyTextView;

    public ScheduleTaskNoBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView emptyImageView, @androidx.annotation.NonNull TextView emptyTextView) {
        this.rootView = rootView;
        this.emptyImageView = emptyImageView;
        this.emptyTextView = emptyTextView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ScheduleTaskNoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ScheduleTaskNoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params here. Attaching happens below, so inflate
        // returns the new root.
        View root = inflater.inflate(R.layout.item_schedule_task_no, parent, false);
        // A true attachToParent needs a non-null parent, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ScheduleTaskNoBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId:
        {
            // emptyImageView is checked before emptyTextView, so it is the one named when both are
            // absent.
            id = R.id.emptyImageView;
            ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
            if (emptyImageView == null) {
                break missingId;
            }

            id = R.id.emptyTextView;
            TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
            if (emptyTextView == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ScheduleTaskNoBinding((ConstraintLayout) rootView, emptyImageView, emptyTextView);
        }
        // getResourceName converts the failing id into its package:type/entry form for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
