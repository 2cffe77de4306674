/*
 * Binds item_store_list_view, a ConstraintLayout card with a back image, an empty-state view and a
 * RecyclerView. Both inflate overloads funnel into bind, which resolves backCardView, emptyView
 * and recyclerView in that order. It returns a binding only when none of them is null. The first
 * absent child stops the lookups and is reported by resource name in a NullPointerException.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.EmptyView;

public final class ItemStoreListViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backCardView;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    public ItemStoreListViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView backCardView,
            @NonNull EmptyView emptyView, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.backCardView = backCardView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemStoreListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the card root. Attaching is done by hand below and
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_store_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreListViewBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so a break carries the missing ID out of this block.
        missingId: {
            id = R.id.backCardView;
            ImageView backCardView = ViewBindings.findChildViewById(rootView, id);
            if (backCardView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // Checked last: if emptyView is missing, the break happens before this lookup and id
            // still equals R.id.emptyView.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ItemStoreListViewBinding((ConstraintLayout) rootView, backCardView,
                    emptyView, recyclerView);
        }
        // The ID is resolved to its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
