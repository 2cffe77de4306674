/*
 * Binds the attendance badge item layout, a LinearLayout root holding an icon and a text, to typed
 * fields. inflate builds the tree and passes it to bind, which finds both views and throws a
 * NullPointerException naming the first one that is absent.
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

public final class ItemHomeBizAttendanceBadgeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final TextView badgeText;

    public ItemHomeBizAttendanceBadgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeIcon,
            @NonNull TextView badgeText) {
        this.rootView = rootView;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeBizAttendanceBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBizAttendanceBadgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below when requested, and a
        // null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.item_home_biz_attendance_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBizAttendanceBadgeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run icon then text, and id tracks the current one so the error names the right
        // view: with the icon present and the text absent it reports R.id.badgeText.
        missingId: {
            id = R.id.badgeIcon;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon != null) {
                id = R.id.badgeText;
                TextView badgeText = ViewBindings.findChildViewById(rootView, id);
                if (badgeText != null) {
                    // The root is cast to LinearLayout; a root of another type throws
                    // ClassCastException here.
                    return new ItemHomeBizAttendanceBadgeBinding((LinearLayout) rootView, badgeIcon,
                            badgeText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
