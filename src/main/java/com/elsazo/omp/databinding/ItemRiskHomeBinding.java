/*
 * Binds item_risk_home to typed fields. inflate builds the tree and calls bind, which resolves
 * five children by ID and returns a binding. If one is missing, bind throws a NullPointerException
 * naming the first absent ID. containerLayout is not looked up; it is the ConstraintLayout root
 * itself, so it and rootView are the same object.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.FontTextView;

public final class ItemRiskHomeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FontTextView contentView;

    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Typed as plain View, so bind stores it without a cast and accepts any widget carrying this
     * ID.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView subContentView;

    @NonNull
    public final TextView titleView;

    public ItemRiskHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView contentView, @NonNull ConstraintLayout containerLayout, @NonNull View lineView, @NonNull TextView nameView, @NonNull TextView subContentView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.containerLayout = containerLayout;
        this.lineView = lineView;
        this.nameView = nameView;
        this.subContentView = subContentView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRiskHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRiskHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Takes layout params from the parent without attaching; a true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.item_risk_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRiskHomeBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup jumps past the return to the error path, where id still holds the ID
        // that failed.
        missingId: {
            id = R.id.contentView;
            FontTextView contentView = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // Taken between the contentView and lineView lookups and leaves id unchanged. A later
            // failure still reports the right ID, and a root of another type fails here with
            // ClassCastException before lineView is searched.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.subContentView;
            TextView subContentView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subContentView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Both the root and containerLayout receive the same ConstraintLayout instance.
            return new ItemRiskHomeBinding((ConstraintLayout) rootView, contentView, containerLayout,
                    lineView, nameView, subContentView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
