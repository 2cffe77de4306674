/*
 * Binds the item_mine_logout layout, a FrameLayout root holding one required TextView. The inflate
 * methods create the tree and pass it to bind, which either wraps the root and its text child or
 * throws when the child is missing.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemMineLogoutBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView text;

    public ItemMineLogoutBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.text = textView;
    }

    @NonNull
    public static ItemMineLogoutBinding bind(@NonNull View view) {
        // With only one required child there is no progress variable, so the throw below names
        // R.id.text directly.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text);
        if (textView != null) {
            // The root is cast to FrameLayout, so a root of another layout type fails here with
            // ClassCastException.
            return new ItemMineLogoutBinding((FrameLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text)));
    }

    @NonNull
    public static ItemMineLogoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMineLogoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches on its own; the root is added to the parent only when
        // attachToParent is true, and then bind runs the same way in both cases.
        View inflate = layoutInflater.inflate(R.layout.item_mine_logout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
