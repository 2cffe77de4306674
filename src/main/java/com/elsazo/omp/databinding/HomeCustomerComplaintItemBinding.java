/*
 * Binds the item_home_customer_complaint layout, giving callers its title, content and action text
 * views plus the root. The root is exposed twice, as rootView and as container, and bind sets both
 * to the same ConstraintLayout object. Lookups run in the order actionView, contentView,
 * titleView, and the first one missing aborts the bind with an exception naming it.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;

public final class HomeCustomerComplaintItemBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final TextView actionView;

    @androidx.annotation.NonNull
    public final ConstraintLayout container;

    @androidx.annotation.NonNull
    public final TextView contentView;

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView titleView;

    /**
     * rootView and container come from separate parameters; bind passes the same object for both,
     * so they differ only if some other caller passes two different views.
     */
    public HomeCustomerComplaintItemBinding(@androidx.annotation.NonNull ConstraintLayout constraintLayout, @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull TextView textView2, @androidx.annotation.NonNull ConstraintLayout constraintLayout2, @androidx.annotation.NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.actionView = textView;
        this.contentView = textView2;
        this.container = constraintLayout2;
        this.titleView = textView3;
    }

    @androidx.annotation.NonNull
    public static HomeCustomerComplaintItemBinding bind(@androidx.annotation.NonNull View view) {
        int i = R.id.actionView;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.actionView);
        if (textView != null) {
            i = R.id.contentView;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.contentView);
            if (textView2 != null) {
                // The root itself serves as the container, so there is no lookup for it and i is
                // not changed here; the cast runs only once actionView and contentView have been
                // found.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.titleView;
                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleView);
                if (textView3 != null) {
                    return new HomeCustomerComplaintItemBinding(constraintLayout, textView, textView2, constraintLayout, textView3);
                }
            }
        }
        // i names the failing lookup: with actionView found but contentView absent, the message
        // carries R.id.contentView's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static HomeCustomerComplaintItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static HomeCustomerComplaintItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached and uses the parent only for layout params; the add to the parent
        // follows only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_home_customer_complaint, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
