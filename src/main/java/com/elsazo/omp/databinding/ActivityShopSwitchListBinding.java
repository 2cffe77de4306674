/*
 * Wraps the activity_shop_switch_list layout, whose LinearLayout root holds a confirm text, a
 * list, a search icon and a shop count text. Callers either inflate the layout, which ends in
 * bind, or bind an existing root. bind finds each child by id and, if any one is absent, throws
 * instead of returning a partly filled object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ActivityShopSwitchListBinding implements ViewBinding {

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView searchView;

    @NonNull
    public final TextView shopCountView;

    public ActivityShopSwitchListBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmView, @NonNull RecyclerView recyclerView, @NonNull ImageView searchView, @NonNull TextView shopCountView) {
        this.rootView = rootView;
        this.confirmView = confirmView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.shopCountView = shopCountView;
    }

    @NonNull
    public static ActivityShopSwitchListBinding bind(@NonNull View view) {
        // Lookups run in a fixed order: confirmView, recyclerView, searchView, shopCountView. When
        // one is null the checks stop there, so only that first missing id appears in the message.
        int i = R.id.confirmView;
        TextView confirmView = (TextView) ViewBindings.findChildViewById(view, R.id.confirmView);
        if (confirmView != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                i = R.id.searchView;
                ImageView searchView = (ImageView) ViewBindings.findChildViewById(view, R.id.searchView);
                if (searchView != null) {
                    i = R.id.shopCountView;
                    TextView shopCountView = (TextView) ViewBindings.findChildViewById(view, R.id.shopCountView);
                    if (shopCountView != null) {
                        // The root must be a LinearLayout, or the cast throws ClassCastException.
                        return new ActivityShopSwitchListBinding((LinearLayout) view, confirmView, recyclerView, searchView, shopCountView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityShopSwitchListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the root gets no layout params from a container, and nothing is
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityShopSwitchListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false and then calling addView gives the same tree as attaching
        // directly, and it keeps the inflated root as the value passed to bind.
        View inflate = layoutInflater.inflate(R.layout.activity_shop_switch_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
