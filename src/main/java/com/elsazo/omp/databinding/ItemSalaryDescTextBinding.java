/*
 * Binds the item_salary_desc_text layout, which has one required child, descTextView; the
 * ConstraintLayout root is stored as both rootView and layout. inflate parses the layout,
 * optionally attaches it and calls bind.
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

public final class ItemSalaryDescTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView descTextView;
    @NonNull
    public final ConstraintLayout layout;

    public ItemSalaryDescTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descTextView, @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.descTextView = descTextView;
        this.layout = layout;
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSalaryDescTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSalaryDescTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here, since attach is passed as false.
        View root = inflater.inflate(R.layout.item_salary_desc_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSalaryDescTextBinding bind(@NonNull View rootView) {
        // With a single lookup there is no id tracking; the message always names descTextView.
        TextView descTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.descTextView);
        if (descTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.descTextView)));
        }
        // The cast happens only after the child check, so a missing descTextView is reported
        // before a wrong root type would be.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        return new ItemSalaryDescTextBinding(layout, descTextView, layout);
    }
}
