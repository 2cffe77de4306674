/*
 * Gives typed access to 13 child views of the item_shop_info_view layout and to its
 * ConstraintLayout root. Callers get an instance from inflate, which inflates the layout,
 * optionally attaches it to a parent and calls bind, or by calling bind on a view inflated
 * elsewhere. bind resolves each ID in turn and throws as soon as one is missing. Otherwise it
 * builds an instance whose fields are fixed for its lifetime.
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

import com.elsazo.mxbase.widget.RoundImageView;
import com.elsazo.omp.R;

/**
 * Fields are public and final and are set once, so each inflated view tree needs its own instance.
 */
public final class ItemShopInfoViewBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView addressNameView;
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final RoundImageView coverView;
    @NonNull
    public final ImageView detailArrowView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView editView;
    @NonNull
    public final View lineMap;
    @NonNull
    public final TextView navigateContentView;
    @NonNull
    public final ImageView navigateIconView;
    /**
     * A ConstraintLayout below the root, looked up by ID and kept apart from rootView although
     * both have the same type.
     */
    @NonNull
    public final ConstraintLayout navigateLayout;
    @NonNull
    public final TextView navigateView;
    @NonNull
    public final TextView ownView;
    @NonNull
    public final TextView statusView;

    /**
     * Positional arguments that must match the field order. Several share a type (seven TextView,
     * three ImageView), so a swap still compiles but misassigns the fields.
     */
    public ItemShopInfoViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull RoundImageView roundImageView, @NonNull ImageView imageView2, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull View view, @NonNull TextView textView4, @NonNull ImageView imageView3, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
        this.rootView = constraintLayout;
        this.addressNameView = textView;
        this.closeView = imageView;
        this.coverView = roundImageView;
        this.detailArrowView = imageView2;
        this.detailView = textView2;
        this.editView = textView3;
        this.lineMap = view;
        this.navigateContentView = textView4;
        this.navigateIconView = imageView3;
        this.navigateLayout = constraintLayout2;
        this.navigateView = textView5;
        this.ownView = textView6;
        this.statusView = textView7;
    }

    /**
     * Looks up the 13 children in field order and nests each step under the previous null check,
     * so the constructor runs only if all of them exist.
     */
    @NonNull
    public static ItemShopInfoViewBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress, so the exception below names the view
        // that was actually missing.
        int id = R.id.addressNameView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.addressNameView);
        if (textView != null) {
            id = R.id.closeView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.closeView);
            if (imageView != null) {
                id = R.id.coverView;
                RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, R.id.coverView);
                if (roundImageView != null) {
                    id = R.id.detailArrowView;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.detailArrowView);
                    if (imageView2 != null) {
                        id = R.id.detailView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.detailView);
                        if (textView2 != null) {
                            id = R.id.editView;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.editView);
                            if (textView3 != null) {
                                id = R.id.lineMap;
                                View lineMap = ViewBindings.findChildViewById(view, R.id.lineMap);
                                if (lineMap != null) {
                                    id = R.id.navigateContentView;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.navigateContentView);
                                    if (textView4 != null) {
                                        id = R.id.navigateIconView;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.navigateIconView);
                                        if (imageView3 != null) {
                                            id = R.id.navigateLayout;
                                            // The cast requires the view with ID navigateLayout to
                                            // be a ConstraintLayout; any other type throws
                                            // ClassCastException, not the missing-view error.
                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.navigateLayout);
                                            if (constraintLayout != null) {
                                                id = R.id.navigateView;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.navigateView);
                                                if (textView5 != null) {
                                                    id = R.id.ownView;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.ownView);
                                                    if (textView6 != null) {
                                                        id = R.id.statusView;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.statusView);
                                                        if (textView7 != null) {
                                                            // The root is cast only after every child was found.
                                                            // A root that is not a ConstraintLayout therefore
                                                            // fails only when all children exist.
                                                            return new ItemShopInfoViewBinding((ConstraintLayout) view, textView, imageView, roundImageView, imageView2, textView2, textView3, lineMap, textView4, imageView3, constraintLayout, textView5, textView6, textView7);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if addressNameView is missing, id is still R.id.addressNameView, and the
        // message ends with :id/addressNameView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemShopInfoViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attaching requested, viewGroup has to be non-null for addView. The view is inflated
     * with attachToRoot false, so the inflated root itself is what gets bound.
     */
    @NonNull
    public static ItemShopInfoViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_shop_info_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root with its concrete ConstraintLayout type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
