/*
 * Exposes the item_home_biz_group_header layout: a group-name TextView and a line view under a
 * root LinearLayout. bind checks that both children exist before building the binding, and both
 * inflate overloads go through bind.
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

public final class ItemHomeBizGroupHeaderBinding implements ViewBinding {
    @NonNull
    public final TextView groupNameView;
    /**
     * lineView is typed as a plain View, so callers get only View methods on it unless they cast
     * it themselves.
     */
    @NonNull
    public final View lineView;
    @NonNull
    public final LinearLayout rootView;

    public ItemHomeBizGroupHeaderBinding(@NonNull LinearLayout rootView2, @NonNull TextView groupNameView2, @NonNull View lineView2) {
        this.rootView = rootView2;
        this.groupNameView = groupNameView2;
        this.lineView = lineView2;
    }

    @NonNull
    public static ItemHomeBizGroupHeaderBinding bind(@NonNull View rootView2) {
        // The lookups run groupNameView, then lineView. id records which one is being sought, so
        // the exception names the view that was not found; if both are missing, it names
        // groupNameView.
        int id = R.id.groupNameView;
        TextView groupNameView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.groupNameView);
        if (groupNameView2 != null) {
            id = R.id.lineView;
            View lineView2 = ViewBindings.findChildViewById(rootView2, R.id.lineView);
            if (lineView2 != null) {
                return new ItemHomeBizGroupHeaderBinding((LinearLayout) rootView2, groupNameView2, lineView2);
            }
        }
        // getResourceName turns the stored id into the resource name shown in the exception
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemHomeBizGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemHomeBizGroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching false gives the root its layout params; the view is
        // attached afterward only if asked.
        View root = inflater.inflate(R.layout.item_home_biz_group_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
