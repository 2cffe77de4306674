/*
 * Binds item_punch_employee, a ConstraintLayout row with name and phone texts, a
 * HorizontalScrollView, a day container and an included header with its own
 * AttendanceHeaderBinding. bind walks the children in a fixed order, delegating the header subtree
 * to AttendanceHeaderBinding.bind as soon as the header view is found. It throws naming the first
 * missing id. inflate creates the row and passes it to bind, and getRoot returns the
 * ConstraintLayout.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemPunchEmployeeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout dayContainer;
    @NonNull
    public final AttendanceHeaderBinding headerLayout;
    @NonNull
    public final HorizontalScrollView horizontalScrollView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView phoneView;

    public ItemPunchEmployeeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull AttendanceHeaderBinding attendanceHeaderBinding, @NonNull HorizontalScrollView horizontalScrollView2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.dayContainer = linearLayout;
        this.headerLayout = attendanceHeaderBinding;
        this.horizontalScrollView = horizontalScrollView2;
        this.nameView = textView;
        this.phoneView = textView2;
    }

    @NonNull
    public static ItemPunchEmployeeBinding bind(@NonNull View view) {
        int i = R.id.dayContainer;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.dayContainer);
        if (linearLayout != null) {
            i = R.id.headerLayout;
            // The header is first found as a plain View; only once it exists is it handed to
            // AttendanceHeaderBinding.bind, which resolves the header's own children.
            View headerView = ViewBindings.findChildViewById(view, R.id.headerLayout);
            if (headerView != null) {
                AttendanceHeaderBinding bind = AttendanceHeaderBinding.bind(headerView);
                // i moves on only after the header binding is built. Any exception thrown inside
                // AttendanceHeaderBinding.bind propagates from that call rather than from the
                // throw at the end of this method.
                i = R.id.horizontalScrollView;
                HorizontalScrollView horizontalScrollView2 = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.horizontalScrollView);
                if (horizontalScrollView2 != null) {
                    i = R.id.nameView;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.nameView);
                    if (textView != null) {
                        i = R.id.phoneView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.phoneView);
                        if (textView2 != null) {
                            // All five children have been found at this point; the root cast still
                            // requires a ConstraintLayout and throws ClassCastException otherwise.
                            return new ItemPunchEmployeeBinding((ConstraintLayout) view, linearLayout, bind, horizontalScrollView2, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemPunchEmployeeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPunchEmployeeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With z true, viewGroup must be non-null because the row is added to it by hand after
        // inflation.
        View inflate = layoutInflater.inflate(R.layout.item_punch_employee, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
