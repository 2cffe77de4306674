/*
 * Binds the item_material layout, exposing its ConstraintLayout root and six child views as final
 * fields. inflate builds the tree and passes the root to bind, which looks up the children by ID
 * in field order. The first missing child ends the search with a NullPointerException carrying its
 * resource name. The binding is constructed only when all six are found. rootLayout is not looked
 * up but taken from the root itself.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemMaterialBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView endView;

    /**
     * Refers to the same view as rootView; both fields are filled from the root passed to bind.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed as plain View, so a view of any class with this ID satisfies the lookup.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final TextView startView;

    @NonNull
    public final TextView tagView;

    @NonNull
    public final TextView titleView;

    public ItemMaterialBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout bottomLayout,
        @NonNull TextView endView,
        @NonNull ConstraintLayout rootLayout,
        @NonNull View lineView,
        @NonNull TextView startView,
        @NonNull TextView tagView,
        @NonNull TextView titleView
    ) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.endView = endView;
        this.rootLayout = rootLayout;
        this.lineView = lineView;
        this.startView = startView;
        this.tagView = tagView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater size the root for that container, while attachToRoot
        // false keeps the returned view the item root for bind.
        View root = inflater.inflate(R.layout.item_material, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMaterialBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.bottomLayout;
            // The search covers only views below rootView; an ID that exists elsewhere in the
            // window is not found here.
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.endView;
            TextView endView = ViewBindings.findChildViewById(rootView, id);
            if (endView == null) {
                break missingId;
            }

            // The cast happens between lookups, so a root of another type throws
            // ClassCastException before lineView and the later views are searched.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.startView;
            TextView startView = ViewBindings.findChildViewById(rootView, id);
            if (startView == null) {
                break missingId;
            }

            id = R.id.tagView;
            TextView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only after all six lookups succeeded; the constructor stores the views
            // without further checks.
            return new ItemMaterialBinding(
                (ConstraintLayout) rootView,
                bottomLayout,
                endView,
                rootLayout,
                lineView,
                startView,
                tagView,
                titleView
            );
        }
        // For example, if the layout has bottomLayout, endView and lineView but no startView, the
        // block breaks with id equal to R.id.startView, the message ends in id/startView, and
        // tagView and titleView are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
