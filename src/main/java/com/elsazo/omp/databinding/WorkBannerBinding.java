/*
 * Binds the item_work_banner layout's two children, a BannerView and a FrameLayout, under a
 * ConstraintLayout root. inflate creates and optionally attaches the layout, then bind looks up
 * both ids and either builds the binding or throws a NullPointerException naming the missing one.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.BannerView;

public final class WorkBannerBinding implements ViewBinding {
    @NonNull
    public final BannerView bannerView;
    @NonNull
    public final FrameLayout cornerView;
    @NonNull
    public final ConstraintLayout rootView;

    public WorkBannerBinding(@NonNull ConstraintLayout rootView, @NonNull BannerView bannerView, @NonNull FrameLayout cornerView) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.cornerView = cornerView;
    }

    @NonNull
    public static WorkBannerBinding bind(@NonNull View rootView) {
        // bannerView is looked up first, so when both views are absent the error names
        // R.id.bannerView.
        int id = R.id.bannerView;
        missingId:
        {
            BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.cornerView;
            FrameLayout cornerView = ViewBindings.findChildViewById(rootView, id);
            if (cornerView == null) {
                break missingId;
            }

            // The root is cast here, after both lookups; a root that is a ViewGroup but not a
            // ConstraintLayout throws ClassCastException.
            return new WorkBannerBinding((ConstraintLayout) rootView, bannerView, cornerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WorkBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only shapes the root's LayoutParams; a true flag with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_work_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
