/*
 * Gives typed access to the cancel, confirm and content views of the message reminder dialog
 * layout, whose root is a ConstraintLayout. inflate parses the layout and hands the tree to bind,
 * which resolves the three children in a fixed order and throws a NullPointerException naming the
 * first missing id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class DialogMessageReminderBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final TextView cancelView;
    /**
     * Kept as a plain View, so bind applies no cast here and the layout may use any view type for
     * it.
     */
    @androidx.annotation.NonNull
    public final View confirmView;
    @androidx.annotation.NonNull
    public final TextView contentView;

    public DialogMessageReminderBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull TextView cancelView, @androidx.annotation.NonNull View confirmView, @androidx.annotation.NonNull TextView contentView) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.contentView = contentView;
    }

    @androidx.annotation.NonNull
    public static DialogMessageReminderBinding bind(@androidx.annotation.NonNull View view) {
        // Lookups run in the order cancelView, confirmView, contentView, and missingId is advanced
        // before each one. So if cancelView is found but confirmView is not, the exception names
        // R.id.confirmView.
        int missingId = R.id.cancelView;
        TextView cancelView = (TextView) ViewBindings.findChildViewById(view, R.id.cancelView);
        if (cancelView != null) {
            missingId = R.id.confirmView;
            View confirmView = ViewBindings.findChildViewById(view, R.id.confirmView);
            if (confirmView != null) {
                missingId = R.id.contentView;
                TextView contentView = (TextView) ViewBindings.findChildViewById(view, R.id.contentView);
                if (contentView != null) {
                    // The root cast throws ClassCastException when the bound view is not a
                    // ConstraintLayout, even after all three children are found.
                    return new DialogMessageReminderBinding((ConstraintLayout) view, cancelView, confirmView, contentView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @androidx.annotation.NonNull
    public static DialogMessageReminderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static DialogMessageReminderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and the view joins parent only when
        // attachToParent is true, which then needs a non-null parent.
        View inflate = inflater.inflate(R.layout.dialog_message_reminder, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
