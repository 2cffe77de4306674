/*
 * Binds the flex home item layout, whose root is a ConstraintLayout, to a CustomFlexView and a
 * title TextView found by id. The root is exposed twice, as rootView and as layoutView, and both
 * refer to the same object. inflate creates the tree and hands it to bind, which throws naming the
 * first missing id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.main.fragment.home.widget.CustomFlexView;

public final class FlexHomeItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CustomFlexView flexView;
    @NonNull
    public final ConstraintLayout layoutView;
    @NonNull
    public final TextView titleView;

    /**
     * bind passes the same ConstraintLayout as rootView and layoutView, so changes through either
     * field affect the one root view.
     */
    public FlexHomeItemBinding(@NonNull ConstraintLayout rootView, @NonNull CustomFlexView flexView, @NonNull ConstraintLayout layoutView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.flexView = flexView;
        this.layoutView = layoutView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlexHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlexHomeItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_flex_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlexHomeItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            CustomFlexView flexView = ViewBindings.findChildViewById(rootView, id = R.id.flexView);
            if (flexView == null) {
                break missingId;
            }

            // layoutView is taken from the root instead of being looked up, so it has no null
            // check, and id keeps R.id.flexView until the title lookup. findChildViewById searches
            // only the root's children and their descendants, so it could not return the root
            // itself.
            ConstraintLayout layoutView = (ConstraintLayout) rootView;

            TextView titleView = ViewBindings.findChildViewById(rootView, id = R.id.titleView);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when flexView and titleView were both found.
            return new FlexHomeItemBinding((ConstraintLayout) rootView, flexView, layoutView,
                    titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
