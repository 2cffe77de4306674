/*
 * Binds the item_home_biz_qualification_row layout, with date, name and state text views under a
 * ConstraintLayout root. The root is stored twice, as rootView and as layout. bind checks the
 * three text views in order and throws a NullPointerException naming the first one missing. The
 * inflate overloads feed their result into bind.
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

public final class ItemHomeBizQualificationRowBinding implements ViewBinding {

    @NonNull
    public final TextView dateView;

    /**
     * Holds the same object as rootView, so any change made through either field shows through the
     * other.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView stateView;

    public ItemHomeBizQualificationRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateView, @NonNull ConstraintLayout layout, @NonNull TextView nameView, @NonNull TextView stateView) {
        this.rootView = rootView;
        this.dateView = dateView;
        this.layout = layout;
        this.nameView = nameView;
        this.stateView = stateView;
    }

    @NonNull
    public static ItemHomeBizQualificationRowBinding bind(@NonNull View view) {
        // The cast of the root to ConstraintLayout comes only after dateView is found. So a
        // missing dateView is reported before a wrong root type would throw ClassCastException.
        int i = R.id.dateView;
        TextView dateView = (TextView) ViewBindings.findChildViewById(view, R.id.dateView);
        if (dateView != null) {
            // The root view doubles as the "layout" view
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.nameView;
            TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.nameView);
            if (nameView != null) {
                i = R.id.stateView;
                TextView stateView = (TextView) ViewBindings.findChildViewById(view, R.id.stateView);
                if (stateView != null) {
                    // constraintLayout is passed for both the root and layout parameters.
                    return new ItemHomeBizQualificationRowBinding(constraintLayout, dateView, constraintLayout, nameView, stateView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemHomeBizQualificationRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemHomeBizQualificationRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true, the row is added to viewGroup and then bound; that branch
        // needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_home_biz_qualification_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
