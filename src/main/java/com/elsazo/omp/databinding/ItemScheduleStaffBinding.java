/*
 * Binds item_schedule_staff, whose root, a TextView, is itself the only bound view. bind casts the
 * given view and stores it as both rootView and contentView, and the inflate overloads inflate the
 * layout, optionally attach it, and then bind it.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsazo.omp.R;

public final class ItemScheduleStaffBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;
    @NonNull
    public final TextView contentView;

    public ItemScheduleStaffBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.contentView = textView2;
    }

    @NonNull
    public static ItemScheduleStaffBinding bind(@NonNull View view) {
        // No child lookups are needed, so the only check is on view itself: a null view throws
        // with the message rootView, and a view that is not a TextView throws ClassCastException
        // at the cast.
        if (view != null) {
            TextView textView = (TextView) view;
            // The same TextView fills both fields, so contentView and getRoot() return one object.
            return new ItemScheduleStaffBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemScheduleStaffBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemScheduleStaffBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot false returns the TextView root; when z is true it is added to viewGroup,
        // which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_schedule_staff, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
