/*
 * Gives typed access to the item_store_profile layout, which has many tag and value TextViews,
 * flag images, a navigate block and a shop block. The inflate methods build the tree and pass its
 * root to bind. bind resolves seventeen children by id in a fixed order, reuses the root itself as
 * the content layout, and calls the constructor only when every lookup succeeds. On the first
 * missing id it throws an exception naming that id. getRoot then returns the same ConstraintLayout
 * that contentLayout holds.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemStoreProfileBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView contractorTagView;

    @NonNull
    public final TextView contractorView;

    /**
     * When the binding comes from bind, this is the same object as rootView, so changes made
     * through either field apply to one view, and there is no separate id check for it.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView managerTagView;

    @NonNull
    public final TextView managerView;

    @NonNull
    public final TextView navigateContentView;

    @NonNull
    public final ImageView navigateIconView;

    @NonNull
    public final ConstraintLayout navigateLayout;

    @NonNull
    public final TextView navigateView;

    @NonNull
    public final TextView posTagView;

    @NonNull
    public final TextView posView;

    @NonNull
    public final ImageView shipFlagBackgroundView;

    @NonNull
    public final ImageView shipFlagView;

    @NonNull
    public final TextView shopCodeView;

    @NonNull
    public final LinearLayout shopLayout;

    @NonNull
    public final TextView shopNameView;

    @NonNull
    public final TextView signingTagView;

    @NonNull
    public final TextView signingView;

    /**
     * The constructor takes nineteen parameters, twelve of them TextViews and three ImageViews.
     * Because so many share a type, a reordering that still compiles would silently swap fields,
     * so the argument order in bind must match this order exactly.
     */
    public ItemStoreProfileBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView9, @NonNull LinearLayout linearLayout, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12) {
        this.rootView = constraintLayout;
        this.contractorTagView = textView;
        this.contractorView = textView2;
        this.contentLayout = constraintLayout2;
        this.managerTagView = textView3;
        this.managerView = textView4;
        this.navigateContentView = textView5;
        this.navigateIconView = imageView;
        this.navigateLayout = constraintLayout3;
        this.navigateView = textView6;
        this.posTagView = textView7;
        this.posView = textView8;
        this.shipFlagBackgroundView = imageView2;
        this.shipFlagView = imageView3;
        this.shopCodeView = textView9;
        this.shopLayout = linearLayout;
        this.shopNameView = textView10;
        this.signingTagView = textView11;
        this.signingView = textView12;
    }

    @NonNull
    public static ItemStoreProfileBinding bind(@NonNull View view) {
        // id is set before every lookup so the final exception names the first child not found; if
        // posView is missing, id holds R.id.posView at the throw.
        int id = R.id.contractorTagView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.contractorTagView);
        if (textView != null) {
            id = R.id.contractorView;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.contractorView);
            if (textView2 != null) {
                // The root view also serves as the content layout
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                // The cast comes after the two contractor lookups, so a root that is not a
                // ConstraintLayout fails with ClassCastException only once both of those children
                // have been found.
                id = R.id.managerTagView;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.managerTagView);
                if (textView3 != null) {
                    id = R.id.managerView;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.managerView);
                    if (textView4 != null) {
                        id = R.id.navigateContentView;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.navigateContentView);
                        if (textView5 != null) {
                            id = R.id.navigateIconView;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.navigateIconView);
                            if (imageView != null) {
                                id = R.id.navigateLayout;
                                // navigateLayout is resolved from the outer root like every other
                                // child, not from inside contentLayout, so its position within the
                                // layout does not change how it is found.
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.navigateLayout);
                                if (constraintLayout2 != null) {
                                    id = R.id.navigateView;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.navigateView);
                                    if (textView6 != null) {
                                        id = R.id.posTagView;
                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.posTagView);
                                        if (textView7 != null) {
                                            id = R.id.posView;
                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.posView);
                                            if (textView8 != null) {
                                                id = R.id.shipFlagBackgroundView;
                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.shipFlagBackgroundView);
                                                if (imageView2 != null) {
                                                    id = R.id.shipFlagView;
                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.shipFlagView);
                                                    if (imageView3 != null) {
                                                        id = R.id.shopCodeView;
                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.shopCodeView);
                                                        if (textView9 != null) {
                                                            id = R.id.shopLayout;
                                                            // shopLayout is the only LinearLayout lookup here;
                                                            // the cast fails with ClassCastException if that id
                                                            // is on a view of another type.
                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.shopLayout);
                                                            if (linearLayout != null) {
                                                                id = R.id.shopNameView;
                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.shopNameView);
                                                                if (textView10 != null) {
                                                                    id = R.id.signingTagView;
                                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.signingTagView);
                                                                    if (textView11 != null) {
                                                                        id = R.id.signingView;
                                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(view, R.id.signingView);
                                                                        if (textView12 != null) {
                                                                            // constraintLayout is passed twice, once as rootView
                                                                            // and once as contentLayout, and this is the point
                                                                            // where the two fields come to share one instance.
                                                                            return new ItemStoreProfileBinding(constraintLayout, textView, textView2, constraintLayout, textView3, textView4, textView5, imageView, constraintLayout2, textView6, textView7, textView8, imageView2, imageView3, textView9, linearLayout, textView10, textView11, textView12);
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
                    }
                }
            }
        }
        // Only one exception path exists for all seventeen lookups, and its message depends
        // entirely on the last value assigned to id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemStoreProfileBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // This returns the same instance that contentLayout holds.
        return this.rootView;
    }

    @NonNull
    public static ItemStoreProfileBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated against the parent without attaching, then added manually only
        // when attachToParent is true, so the parent's layout params apply in both cases.
        View inflate = layoutInflater.inflate(R.layout.item_store_profile, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
