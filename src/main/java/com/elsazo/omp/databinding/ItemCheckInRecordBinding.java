/*
 * Binds the check-in record item layout, a LinearLayout root with count and shift TextViews and a
 * RecordLayout. bind resolves those three children in order and throws a NullPointerException
 * naming the first absent id, while inflate parses the layout and delegates to bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.checkin.checkin.view.RecordLayout;

public final class ItemCheckInRecordBinding implements ViewBinding {
    @NonNull
    public final TextView countView;
    /**
     * Same object as rootView, because bind takes it from the root itself rather than by id
     * lookup.
     */
    @NonNull
    public final LinearLayout containerView;
    @NonNull
    public final RecordLayout recordLayout;
    @NonNull
    public final TextView shiftView;
    @NonNull
    public final LinearLayout rootView;

    public ItemCheckInRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView countView, @NonNull LinearLayout containerView, @NonNull RecordLayout recordLayout, @NonNull TextView shiftView) {
        this.rootView = rootView;
        this.countView = countView;
        this.containerView = containerView;
        this.recordLayout = recordLayout;
        this.shiftView = shiftView;
    }

    @NonNull
    public static ItemCheckInRecordBinding bind(@NonNull View view) {
        // Lookup order is countView, recordLayout, shiftView. If countView and recordLayout exist
        // but shiftView does not, missingId holds R.id.shiftView at the throw.
        int missingId = R.id.countView;
        TextView countView = (TextView) ViewBindings.findChildViewById(view, R.id.countView);
        if (countView != null) {
            // The root is cast once here, after countView is found, and passed as both rootView
            // and containerView. A root that is not a LinearLayout throws ClassCastException.
            LinearLayout linearLayout = (LinearLayout) view;
            missingId = R.id.recordLayout;
            RecordLayout recordLayout = (RecordLayout) ViewBindings.findChildViewById(view, R.id.recordLayout);
            if (recordLayout != null) {
                missingId = R.id.shiftView;
                TextView shiftView = (TextView) ViewBindings.findChildViewById(view, R.id.shiftView);
                if (shiftView != null) {
                    return new ItemCheckInRecordBinding(linearLayout, countView, linearLayout, recordLayout, shiftView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ItemCheckInRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemCheckInRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent feeds layout params without attaching, and addView runs only when attachToParent
        // is true, which requires a non-null parent.
        View inflate = inflater.inflate(R.layout.item_check_in_record_layout, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
