/*
 * Binds item_home_biz_inspection_ring, a LinearLayout holding a ring progress view, a title and
 * two FontTextView counters named current and total. The inflate overloads create the view tree
 * and delegate to bind, which looks up the four children in declaration order and records each ID
 * before its lookup. The binding is created only when all four are found. Otherwise the recorded
 * ID is turned into its resource name for the NullPointerException message.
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
import com.elsazo.omp.base.widget.FontTextView;
import com.elsazo.omp.modules.main.fragment.homebiz.widget.HomeBizRingProgress;

public final class ItemHomeBizInspectionRingBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FontTextView currentView;

    @NonNull
    public final HomeBizRingProgress ringView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final FontTextView totalView;

    public ItemHomeBizInspectionRingBinding(@NonNull LinearLayout rootLayout,
            @NonNull FontTextView currentView, @NonNull HomeBizRingProgress ringView,
            @NonNull TextView titleView, @NonNull FontTextView totalView) {
        this.rootLayout = rootLayout;
        this.currentView = currentView;
        this.ringView = ringView;
        this.titleView = titleView;
        this.totalView = totalView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemHomeBizInspectionRingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBizInspectionRingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false applies the parent's layout params yet returns the
        // inflated root for bind.
        View root = inflater.inflate(R.layout.item_home_biz_inspection_ring, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBizInspectionRingBinding bind(@NonNull View rootView) {
        int id;
        // Any missing child breaks out of this block to the shared throw below, skipping the
        // lookups after it.
        missingId: {
            id = R.id.currentView;
            // The assignment casts the result to FontTextView. A view with this ID but of another
            // class throws ClassCastException here, not the missing-view error.
            FontTextView currentView = ViewBindings.findChildViewById(rootView, id);
            if (currentView == null) {
                break missingId;
            }

            id = R.id.ringView;
            HomeBizRingProgress ringView = ViewBindings.findChildViewById(rootView, id);
            if (ringView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.totalView;
            FontTextView totalView = ViewBindings.findChildViewById(rootView, id);
            if (totalView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemHomeBizInspectionRingBinding((LinearLayout) rootView, currentView,
                    ringView, titleView, totalView);
        }
        // With currentView and ringView found but titleView absent, id equals R.id.titleView here,
        // and totalView is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
