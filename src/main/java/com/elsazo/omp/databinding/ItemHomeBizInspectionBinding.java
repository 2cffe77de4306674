/*
 * Binds the item_home_biz_inspection layout, whose root is a FrameLayout. bind looks up
 * contentLayout, emptyView, layoutView and listView beneath the root in that order, and throws
 * naming the first one that is absent. Otherwise it stores the root and the four children in final
 * fields. The inflate overloads inflate the layout, attach it to viewGroup only when z is true,
 * and then bind it.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemHomeBizInspectionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * A child FrameLayout separate from rootView; both share a type, so the constructor order,
     * with the root first, must be kept.
     */
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final LinearLayout layoutView;
    /**
     * Typed LinearLayout, so it holds its child views directly rather than through an adapter.
     */
    @NonNull
    public final LinearLayout listView;

    public ItemHomeBizInspectionBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2) {
        this.rootView = frameLayout;
        this.contentLayout = frameLayout2;
        this.emptyView = textView;
        this.layoutView = linearLayout;
        this.listView = linearLayout2;
    }

    @NonNull
    public static ItemHomeBizInspectionBinding bind(@NonNull View view) {
        // i is updated before each lookup, so the exception below names the id that was not found.
        int i = R.id.contentLayout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.contentLayout);
        if (frameLayout != null) {
            i = R.id.emptyView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.emptyView);
            if (textView != null) {
                i = R.id.layoutView;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutView);
                if (linearLayout != null) {
                    i = R.id.listView;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.listView);
                    if (linearLayout2 != null) {
                        // The root is cast to FrameLayout only here, after all four children were
                        // found; a root of another type throws ClassCastException.
                        return new ItemHomeBizInspectionBinding((FrameLayout) view, frameLayout, textView, linearLayout, linearLayout2);
                    }
                }
            }
        }
        // getResourceName maps i to a package:type/entry string; for example, a missing emptyView
        // gives a message ending in id/emptyView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemHomeBizInspectionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemHomeBizInspectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates detached so the layout root is returned; viewGroup, if non-null, provides
        // layout params, and it must be non-null when z is true.
        View inflate = layoutInflater.inflate(R.layout.item_home_biz_inspection, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
