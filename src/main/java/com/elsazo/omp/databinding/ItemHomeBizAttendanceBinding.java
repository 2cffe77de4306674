/*
 * Binds R.layout.item_home_biz_attendance, a FrameLayout root holding contentLayout, emptyView,
 * layoutView and listView, and hands them out as final fields. Callers either inflate the layout,
 * which ends in bind, or pass an existing tree to bind. bind resolves the four ids in declared
 * order and throws on the first one that is absent.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemHomeBizAttendanceBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final LinearLayout layoutView;

    /**
     * The field is typed as LinearLayout. findChildViewById takes its result type from the
     * assignment, so a view of another class under this id throws ClassCastException at the
     * lookup.
     */
    @NonNull
    public final LinearLayout listView;

    public ItemHomeBizAttendanceBinding(@NonNull FrameLayout rootView,
                                         @NonNull FrameLayout contentLayout, @NonNull TextView emptyView,
                                         @NonNull LinearLayout layoutView, @NonNull LinearLayout listView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.layoutView = layoutView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeBizAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBizAttendanceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching happens afterwards through addView, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_biz_attendance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBizAttendanceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id first, so a break leaves the id of the missing view for the
        // message built after the block.
        missingId:
        {
            id = R.id.contentLayout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.layoutView;
            LinearLayout layoutView = ViewBindings.findChildViewById(rootView, id);
            if (layoutView == null) {
                break missingId;
            }

            id = R.id.listView;
            LinearLayout listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // Reached only if all four lookups succeeded. The root cast throws ClassCastException
            // if the tree's root is not a FrameLayout.
            return new ItemHomeBizAttendanceBinding((FrameLayout) rootView, contentLayout, emptyView,
                layoutView, listView);
        }
        // Example: with contentLayout and emptyView found but layoutView missing, id is
        // R.id.layoutView and listView is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
