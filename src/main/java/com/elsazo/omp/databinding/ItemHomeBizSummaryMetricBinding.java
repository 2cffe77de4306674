/*
 * Binds item_home_biz_summary_metric: a LinearLayout root holding a FontTextView for content and a
 * TextView for the title. Either inflate overload ends in bind, which finds both children by ID
 * and throws, naming the first one missing.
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

public final class ItemHomeBizSummaryMetricBinding implements ViewBinding {
    @NonNull
    public final FontTextView contentView;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView titleView;

    public ItemHomeBizSummaryMetricBinding(@NonNull LinearLayout linearLayout, @NonNull FontTextView fontTextView, @NonNull TextView textView) {
        this.root = linearLayout;
        this.contentView = fontTextView;
        this.titleView = textView;
    }

    @NonNull
    public static ItemHomeBizSummaryMetricBinding bind(@NonNull View view) {
        // Content is looked up first, so if both views are missing the message names contentView.
        int i = R.id.contentView;
        FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(view, R.id.contentView);
        if (fontTextView != null) {
            i = R.id.titleView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.titleView);
            if (textView != null) {
                // The root is cast to LinearLayout; any other root type throws ClassCastException.
                return new ItemHomeBizSummaryMetricBinding((LinearLayout) view, fontTextView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemHomeBizSummaryMetricBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemHomeBizSummaryMetricBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Not attached during inflation; addView below runs only when z is true and needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_home_biz_summary_metric, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
