/*
 * Binds the item_schedule_cell layout: a root LinearLayout holding one TextView. bind performs a
 * single lookup and throws a NullPointerException naming the ID if the view is absent. inflate
 * creates the tree and passes it to bind.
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

public final class ItemScheduleCellBinding implements ViewBinding {
    /**
     * contentView is looked up by the ID tvContent, which does not match the field name.
     */
    @NonNull
    public final TextView contentView;
    @NonNull
    public final LinearLayout rootView;

    public ItemScheduleCellBinding(@NonNull LinearLayout rootView2, @NonNull TextView contentView2) {
        this.rootView = rootView2;
        this.contentView = contentView2;
    }

    @NonNull
    public static ItemScheduleCellBinding bind(@NonNull View rootView2) {
        TextView contentView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tvContent);
        if (contentView2 != null) {
            return new ItemScheduleCellBinding((LinearLayout) rootView2, contentView2);
        }
        // With only one lookup there is no id variable to track; the message always names
        // tvContent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.tvContent)));
    }

    @NonNull
    public static ItemScheduleCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemScheduleCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the root is added to parent just when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_schedule_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
