/*
 * Binds the item_store_detail_view layout to typed final fields for its 13 child views and its
 * ConstraintLayout root. inflate builds the view hierarchy, optionally adds it to a parent, then
 * delegates to bind. bind resolves each child by id in a fixed order and builds the binding only
 * after all are found. The first absent id raises a NullPointerException carrying that id's
 * resource name, and the root is cast partway through the lookups.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemStoreDetailViewBinding implements ViewBinding {
    /**
     * This is the root returned by getRoot. bind passes the same cast rootView as rootContainer,
     * so both fields hold the root rather than a child looked up by id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final ImageView detailArrowView;
    @NonNull
    public final TextView detailView;
    /**
     * dividerView and lineView are typed as plain View, so any view class under those ids is
     * accepted and only View methods are available on them.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView firstSigningView;
    /**
     * This field always holds the same object as rootLayout; see the argument order in bind's
     * constructor call.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final View lineView;
    @NonNull
    public final TextView navigateContentView;
    @NonNull
    public final ImageView navigateIconView;
    @NonNull
    public final ConstraintLayout navigateLayout;
    @NonNull
    public final TextView navigateView;
    @NonNull
    public final TextView posView;
    @NonNull
    public final TextView shopView;
    @NonNull
    public final TextView signingView;

    /**
     * Arguments are stored as given with no runtime null check. bind is the path that guarantees
     * each one was found, so a direct caller must supply non-null views itself.
     */
    public ItemStoreDetailViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeView, @NonNull ImageView detailArrowView, @NonNull TextView detailView, @NonNull View dividerView, @NonNull TextView firstSigningView, @NonNull ConstraintLayout rootContainer, @NonNull View lineView, @NonNull TextView navigateContentView, @NonNull ImageView navigateIconView, @NonNull ConstraintLayout navigateLayout, @NonNull TextView navigateView, @NonNull TextView posView, @NonNull TextView shopView, @NonNull TextView signingView) {
        this.rootLayout = rootLayout;
        this.closeView = closeView;
        this.detailArrowView = detailArrowView;
        this.detailView = detailView;
        this.dividerView = dividerView;
        this.firstSigningView = firstSigningView;
        this.rootContainer = rootContainer;
        this.lineView = lineView;
        this.navigateContentView = navigateContentView;
        this.navigateIconView = navigateIconView;
        this.navigateLayout = navigateLayout;
        this.navigateView = navigateView;
        this.posView = posView;
        this.shopView = shopView;
        this.signingView = signingView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemStoreDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent shapes the root's layout params during inflation. It is attached only through
     * addView when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ItemStoreDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_store_detail_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws for an absent id, the root may already have been added to parent.
        return bind(root);
    }

    /**
     * rootView must be an inflated item_store_detail_view root, because it is cast to
     * ConstraintLayout after the first five lookups.
     */
    @NonNull
    public static ItemStoreDetailViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookups run from closeView to signingView and stop at the first null. For
            // example, if both navigateView and posView are absent, only navigateView is reported.
            id = R.id.closeView;
            // A view of another class under one of these ids fails with ClassCastException at the
            // typed assignment, not with the missing-view message.
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.detailArrowView;
            ImageView detailArrowView = ViewBindings.findChildViewById(rootView, id);
            if (detailArrowView == null) {
                break missingId;
            }

            id = R.id.detailView;
            TextView detailView = ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.firstSigningView;
            TextView firstSigningView = ViewBindings.findChildViewById(rootView, id);
            if (firstSigningView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException only if closeView
            // through firstSigningView were found. An earlier absent view is reported first.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.navigateContentView;
            TextView navigateContentView = ViewBindings.findChildViewById(rootView, id);
            if (navigateContentView == null) {
                break missingId;
            }

            id = R.id.navigateIconView;
            ImageView navigateIconView = ViewBindings.findChildViewById(rootView, id);
            if (navigateIconView == null) {
                break missingId;
            }

            id = R.id.navigateLayout;
            ConstraintLayout navigateLayout = ViewBindings.findChildViewById(rootView, id);
            if (navigateLayout == null) {
                break missingId;
            }

            id = R.id.navigateView;
            TextView navigateView = ViewBindings.findChildViewById(rootView, id);
            if (navigateView == null) {
                break missingId;
            }

            id = R.id.posView;
            TextView posView = ViewBindings.findChildViewById(rootView, id);
            if (posView == null) {
                break missingId;
            }

            id = R.id.shopView;
            TextView shopView = ViewBindings.findChildViewById(rootView, id);
            if (shopView == null) {
                break missingId;
            }

            id = R.id.signingView;
            TextView signingView = ViewBindings.findChildViewById(rootView, id);
            if (signingView == null) {
                break missingId;
            }

            // rootView, cast again, fills rootLayout, and the local rootLayout fills
            // rootContainer, which makes the two fields aliases.
            return new ItemStoreDetailViewBinding((ConstraintLayout) rootView, closeView,
                    detailArrowView, detailView, dividerView, firstSigningView, rootLayout, lineView,
                    navigateContentView, navigateIconView, navigateLayout, navigateView, posView,
                    shopView, signingView);
        }
        // id is the first missing view. The message carries the full name, e.g.
        // "com.elsazo.omp:id/posView" when only posView is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException ends bind instead of a null return, so callers either get every
        // view bound or get no binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
