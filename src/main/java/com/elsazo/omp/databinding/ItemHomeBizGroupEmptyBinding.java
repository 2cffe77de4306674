/*
 * Binds the item_home_biz_group_empty layout, whose LinearLayout root holds one required TextView;
 * inflate builds the tree and bind looks that view up, throwing if it is absent.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemHomeBizGroupEmptyBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView emptyTextView;

    public ItemHomeBizGroupEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTextView) {
        this.rootView = rootView;
        this.emptyTextView = emptyTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeBizGroupEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBizGroupEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent only supplies layout params here; attaching is done by the branch below, which
        // needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_biz_group_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBizGroupEmptyBinding bind(@NonNull View rootView) {
        // With a single view there is no labeled block: the check throws directly and names
        // R.id.emptyTextView, the same value held in id.
        int id = R.id.emptyTextView;
        TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
        if (emptyTextView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.emptyTextView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast throws ClassCastException if the layout's top element is not a
        // LinearLayout.
        return new ItemHomeBizGroupEmptyBinding((LinearLayout) rootView, emptyTextView);
    }
}
