/*
 * Holds typed references to the item_search_section layout: a root LinearLayout, a sectionTitle
 * TextView and a nested viewAllLayout LinearLayout. Both inflate overloads end in bind, which
 * finds both children by id before constructing the instance. The field named root and getRoot
 * return the same object.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsazo.omp.R;

public final class SearchSectionBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout root;
    @androidx.annotation.NonNull
    public final TextView sectionTitle;
    @androidx.annotation.NonNull
    public final LinearLayout viewAllLayout;

    public SearchSectionBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView sectionTitle, @androidx.annotation.NonNull LinearLayout viewAllLayout) {
        this.root = rootView;
        this.sectionTitle = sectionTitle;
        this.viewAllLayout = viewAllLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static SearchSectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SearchSectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Any attachment happens in the explicit
        // addView below, after the parent has supplied layout params.
        View root = inflater.inflate(R.layout.item_search_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SearchSectionBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // sectionTitle is searched first and viewAllLayout second, and each sets id before its
        // lookup. If only viewAllLayout is missing, the block exits with id equal to
        // R.id.viewAllLayout.
        missingId: {
            id = R.id.sectionTitle;
            TextView sectionTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sectionTitle == null) {
                break missingId;
            }

            id = R.id.viewAllLayout;
            LinearLayout viewAllLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewAllLayout == null) {
                break missingId;
            }

            // viewAllLayout is a child LinearLayout separate from the root, and the root itself is
            // cast to LinearLayout here.
            return new SearchSectionBinding((LinearLayout) rootView, sectionTitle, viewAllLayout);
        }
        // Reached only when a lookup breaks out. The resource name of the last id assigned goes
        // into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }}
