/*
 * Binds an attendance card row whose LinearLayout root holds an arrow, a round avatar image, a
 * LinearLayout for badges, a divider, and name and role texts. Callers get an instance from
 * inflate, which inflates the card layout and delegates to bind, or by passing an existing root to
 * bind. bind resolves six child views by id in a fixed order and builds the binding only when
 * every one is found. Otherwise it throws with the resource name of the first missing id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.CircleImageView;

public final class HomeBizAttendanceCardBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final LinearLayout badgeListView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView roleView;

    public HomeBizAttendanceCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowView,
                                        @NonNull CircleImageView avatarView, @NonNull LinearLayout badgeListView,
                                        @NonNull View dividerView, @NonNull TextView nameView, @NonNull TextView roleView) {
        this.rootView = rootView;
        this.arrowView = arrowView;
        this.avatarView = avatarView;
        this.badgeListView = badgeListView;
        this.dividerView = dividerView;
        this.nameView = nameView;
        this.roleView = roleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeBizAttendanceCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container supplies layout params for the root and it is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBizAttendanceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_biz_attendance_card, parent, false);
        // The view is attached after inflation but before bind runs. A root that lacks a required
        // child is therefore already in the parent when bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBizAttendanceCardBinding bind(@NonNull View rootView) {
        int id;
        // Each nested check assigns id first and then searches. Typed locals cast the found view,
        // so a view of the wrong class under a required id fails with ClassCastException rather
        // than the missing-id message; dividerView is a plain View and accepts any class.
        missingId: {
            id = R.id.arrowView;
            ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView != null) {
                id = R.id.avatarView;
                CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
                if (avatarView != null) {
                    id = R.id.badgeListView;
                    LinearLayout badgeListView = ViewBindings.findChildViewById(rootView, id);
                    if (badgeListView != null) {
                        id = R.id.dividerView;
                        View dividerView = ViewBindings.findChildViewById(rootView, id);
                        if (dividerView != null) {
                            id = R.id.nameView;
                            TextView nameView = ViewBindings.findChildViewById(rootView, id);
                            if (nameView != null) {
                                id = R.id.roleView;
                                TextView roleView = ViewBindings.findChildViewById(rootView, id);
                                if (roleView != null) {
                                    // Reached only when all six lookups succeeded; the root is
                                    // cast to LinearLayout here.
                                    return new HomeBizAttendanceCardBinding((LinearLayout) rootView, arrowView, avatarView, badgeListView, dividerView, nameView, roleView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a lookup returned null, with id holding that lookup's id. For example, a
        // missing nameView leaves id at R.id.nameView, and roleView is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
