/*
 * Binds the item_home_biz_contract_metric layout: inflate parses it and passes the top view to
 * bind, which finds the content, sub-content and title views and stores them with the LinearLayout
 * root. contentView is typed as the app's FontTextView, so a plain TextView under that ID would
 * fail the cast in bind. Lookups run in the order content, sub-content, title, and the first one
 * missing ends the chain with an exception naming its resource.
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
import com.elsazo.omp.base.widget.FontTextView;

public final class ItemHomeBizContractMetricBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FontTextView contentView;
    @NonNull
    public final TextView subContentView;
    @NonNull
    public final TextView titleView;

    public ItemHomeBizContractMetricBinding(@NonNull LinearLayout rootView, @NonNull FontTextView contentView, @NonNull TextView subContentView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.subContentView = subContentView;
        this.titleView = titleView;
    }

    @Override // ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemHomeBizContractMetricBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBizContractMetricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_biz_contract_metric, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true; parent must then be non-null even though
            // the parameter is marked @Nullable, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBizContractMetricBinding bind(@NonNull View rootView) {
        int id = R.id.contentView;
        FontTextView contentView = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.contentView);
        if (contentView != null) {
            id = R.id.subContentView;
            TextView subContentView = (TextView) ViewBindings.findChildViewById(rootView, R.id.subContentView);
            if (subContentView != null) {
                id = R.id.titleView;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
                if (titleView != null) {
                    // Casting rootView assumes the layout's top view is a LinearLayout; a
                    // different root type throws ClassCastException instead of the missing-view
                    // exception.
                    return new ItemHomeBizContractMetricBinding((LinearLayout) rootView, contentView, subContentView, titleView);
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the stored id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
