/*
 * Binds the item_expiration_work layout, which is a FrameLayout root holding an action view,
 * title, print and empty-print texts, a RecyclerView, and select and today texts. bind checks
 * seven child ids in a fixed order, stops at the first one that is absent and reports it by
 * resource name. The root itself is also exposed as rootContainer, so two fields share one object.
 * Both inflate overloads run bind on the inflated tree.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.widget.DrawableTextView;

public final class ItemExpirationWorkBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * If the view under this id is not a DrawableTextView, the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final DrawableTextView cardActionView;
    @NonNull
    public final TextView cartTitleView;
    /**
     * This is the same object as rootView, and there is no separate container view with its own
     * id.
     */
    @NonNull
    public final FrameLayout rootContainer;
    @NonNull
    public final TextView printEmptyView;
    @NonNull
    public final TextView printView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView selectView;
    @NonNull
    public final TextView todayView;

    public ItemExpirationWorkBinding(@NonNull FrameLayout rootView, @NonNull DrawableTextView cardActionView,
                                      @NonNull TextView cartTitleView, @NonNull FrameLayout rootContainer,
                                      @NonNull TextView printEmptyView, @NonNull TextView printView,
                                      @NonNull RecyclerView recyclerView, @NonNull TextView selectView,
                                      @NonNull TextView todayView) {
        this.rootView = rootView;
        this.cardActionView = cardActionView;
        this.cartTitleView = cartTitleView;
        this.rootContainer = rootContainer;
        this.printEmptyView = printEmptyView;
        this.printView = printView;
        this.recyclerView = recyclerView;
        this.selectView = selectView;
        this.todayView = todayView;
    }

    @NonNull
    public static ItemExpirationWorkBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the final throw can name the missing view.
        int id;
        id = R.id.cardActionView;
        DrawableTextView cardActionView = ViewBindings.findChildViewById(rootView, id);
        if (cardActionView != null) {
            id = R.id.cartTitleView;
            TextView cartTitleView = ViewBindings.findChildViewById(rootView, id);
            if (cartTitleView != null) {
                // rootContainer comes from casting the root rather than from a lookup, so it
                // cannot be reported missing, and id keeps R.id.cartTitleView until the next step.
                // A root that is not a FrameLayout throws ClassCastException here, before the
                // remaining lookups run.
                FrameLayout rootContainer = (FrameLayout) rootView;
                id = R.id.printEmptyView;
                TextView printEmptyView = ViewBindings.findChildViewById(rootView, id);
                if (printEmptyView != null) {
                    id = R.id.printView;
                    TextView printView = ViewBindings.findChildViewById(rootView, id);
                    if (printView != null) {
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = R.id.selectView;
                            TextView selectView = ViewBindings.findChildViewById(rootView, id);
                            if (selectView != null) {
                                id = R.id.todayView;
                                TextView todayView = ViewBindings.findChildViewById(rootView, id);
                                if (todayView != null) {
                                    return new ItemExpirationWorkBinding((FrameLayout) rootView, cardActionView,
                                            cartTitleView, rootContainer, printEmptyView, printView, recyclerView,
                                            selectView, todayView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with the first five looked-up views present and selectView absent, id is
        // R.id.selectView and the message names it, and todayView is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemExpirationWorkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExpirationWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, and it must be non-null when attachToParent is
        // true because addView is called on it.
        View root = inflater.inflate(R.layout.item_expiration_work, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
