/*
 * Binds the item_home_biz_contract_stat layout: a FrameLayout root holding a content container, an
 * empty-state text view and two linear layouts. Inflation through either overload goes to bind.
 * bind finds all four children in order and builds the binding, or throws a NullPointerException
 * naming the first absent id. All fields refer to views in the tree returned by getRoot.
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

public final class ItemHomeBizContractStatBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    /**
     * Unlike the root-alias fields in other bindings, this is a separate child found by id, not
     * the root itself.
     */
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final LinearLayout layoutView;

    @NonNull
    public final LinearLayout listView;

    /**
     * Performs no validation; the views are assumed to come from a successful bind.
     */
    public ItemHomeBizContractStatBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contentLayout, @NonNull TextView emptyView, @NonNull LinearLayout layoutView,
            @NonNull LinearLayout listView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.layoutView = layoutView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeBizContractStatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBizContractStatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the inflater returns this layout's root, not the
        // parent. The parent is only added to afterwards, and only if asked; a null parent with
        // attachToParent true throws.
        View root = inflater.inflate(R.layout.item_home_biz_contract_stat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBizContractStatBinding bind(@NonNull View rootView) {
        int id;
        // Order of checks: contentLayout, emptyView, layoutView, listView. id carries the most
        // recent one, so a failure names the earliest missing view. For example, if both emptyView
        // and listView are absent, only emptyView is reported.
        missingId:
        {
            id = R.id.contentLayout;
            FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.emptyView;
                TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (emptyView != null) {
                    id = R.id.layoutView;
                    LinearLayout layoutView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layoutView != null) {
                        id = R.id.listView;
                        LinearLayout listView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (listView != null) {
                            // The root is cast to FrameLayout only after all four children are
                            // found. A wrong root type throws ClassCastException at this point.
                            return new ItemHomeBizContractStatBinding((FrameLayout) rootView, contentLayout, emptyView, layoutView, listView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
