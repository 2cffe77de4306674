/*
 * Binds the item_home_biz_qualification layout, which has a FrameLayout root and four children
 * found by id: contentLayout, emptyView, layoutView and listView. inflate builds the tree from the
 * resource, and bind resolves the four ids in that order. The first missing id stops the binding
 * with a NullPointerException naming it. Unlike the other bindings here, the root is a
 * FrameLayout, so getRoot returns that type.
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

public final class ItemHomeBizQualificationBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final LinearLayout layoutView;
    @NonNull
    public final LinearLayout listView;

    public ItemHomeBizQualificationBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout contentLayout, @NonNull TextView emptyView, @NonNull LinearLayout layoutView, @NonNull LinearLayout listView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.layoutView = layoutView;
        this.listView = listView;
    }

    /**
     * Each lookup updates i first, so if only listView is absent, i equals R.id.listView when the
     * throw runs. The root is cast to FrameLayout only in the final return, after all four
     * lookups, so a wrong root type shows up as ClassCastException only when every child exists.
     */
    @NonNull
    public static ItemHomeBizQualificationBinding bind(@NonNull View rootView) {
        int i = R.id.contentLayout;
        FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
        if (contentLayout != null) {
            i = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
            if (emptyView != null) {
                i = R.id.layoutView;
                LinearLayout layoutView = ViewBindings.findChildViewById(rootView, R.id.layoutView);
                if (layoutView != null) {
                    i = R.id.listView;
                    LinearLayout listView = ViewBindings.findChildViewById(rootView, R.id.listView);
                    if (listView != null) {
                        return new ItemHomeBizQualificationBinding((FrameLayout) rootView, contentLayout, emptyView, layoutView, listView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemHomeBizQualificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBizQualificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from returning parent; attaching, if asked for, happens in the
        // next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_biz_qualification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
