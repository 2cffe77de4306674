/*
 * Binds item_home_biz_ranking, a FrameLayout whose single required child is the columnsView
 * LinearLayout. inflate produces the view, and bind checks for that one child, returning the
 * binding or throwing with the child's resource name.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemHomeBizRankingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LinearLayout columnsView;

    public ItemHomeBizRankingBinding(@NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout) {
        this.rootView = frameLayout;
        this.columnsView = linearLayout;
    }

    @NonNull
    public static ItemHomeBizRankingBinding bind(@NonNull View view) {
        // With only one lookup there is no tracking variable; the id is written straight into the
        // exception below.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.columnsView);
        if (linearLayout != null) {
            // A root that is not a FrameLayout fails this cast with ClassCastException even when
            // columnsView exists.
            return new ItemHomeBizRankingBinding((FrameLayout) view, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.columnsView)));
    }

    @NonNull
    public static ItemHomeBizRankingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemHomeBizRankingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // When z is true, the inflated item is added to viewGroup, which must then be non-null;
        // otherwise the caller is left to attach it.
        View inflate = layoutInflater.inflate(R.layout.item_home_biz_ranking, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
