/*
 * Binds the item_store_filter_popup_down layout: a bottom divider view and top, middle and bottom
 * TextViews under a root LinearLayout. bind resolves them in the order bottomLine, bottomView,
 * middleView, topView, which differs from their top-to-bottom order. The binding is built only if
 * all four are found. inflate creates the tree and hands it to bind.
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

public final class ItemStoreFilterPopupDownBinding implements ViewBinding {
    /**
     * bottomLine is held as a plain View, unlike the three TextView fields.
     */
    @NonNull
    public final View bottomLine;
    @NonNull
    public final TextView bottomView;
    @NonNull
    public final TextView middleView;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView topView;

    public ItemStoreFilterPopupDownBinding(@NonNull LinearLayout rootView2, @NonNull View bottomLine2, @NonNull TextView bottomView2, @NonNull TextView middleView2, @NonNull TextView topView2) {
        this.rootView = rootView2;
        this.bottomLine = bottomLine2;
        this.bottomView = bottomView2;
        this.middleView = middleView2;
        this.topView = topView2;
    }

    @NonNull
    public static ItemStoreFilterPopupDownBinding bind(@NonNull View rootView2) {
        // Lookups start with bottomLine, so a layout missing both bottomLine and topView reports
        // only bottomLine. The message names just the first missing ID in this order.
        int id = R.id.bottomLine;
        View bottomLine2 = ViewBindings.findChildViewById(rootView2, R.id.bottomLine);
        if (bottomLine2 != null) {
            id = R.id.bottomView;
            TextView bottomView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.bottomView);
            if (bottomView2 != null) {
                id = R.id.middleView;
                TextView middleView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.middleView);
                if (middleView2 != null) {
                    id = R.id.topView;
                    TextView topView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.topView);
                    if (topView2 != null) {
                        // This line is reached only when all four lookups succeeded; the root is
                        // cast to LinearLayout without a type check.
                        return new ItemStoreFilterPopupDownBinding((LinearLayout) rootView2, bottomLine2, bottomView2, middleView2, topView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemStoreFilterPopupDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemStoreFilterPopupDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached with parent gives the root its layout params. Attaching happens
        // afterward only on request, and then bind runs.
        View root = inflater.inflate(R.layout.item_store_filter_popup_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
