/*
 * Binds the dialog_choose_staff layout: a LinearLayout root holding cancel, confirm and title
 * texts, a LinearLayout with the id timepicker, and a WheelView. Each inflate overload passes the
 * inflated root to bind. bind looks the five children up one by one and builds the object only
 * when all are present; otherwise it throws a NullPointerException naming the first one missing.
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

import com.contrarywind.view.WheelView;
import com.elsazo.omp.R;

public final class DialogChooseStaffBinding implements ViewBinding {

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout timepicker;

    @NonNull
    public final TextView titleView;

    /**
     * WheelView comes from an outside library, com.contrarywind.view, not from this app's own
     * widgets.
     */
    @NonNull
    public final WheelView wheelView;

    public DialogChooseStaffBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelView, @NonNull TextView confirmView, @NonNull LinearLayout timepicker, @NonNull TextView titleView, @NonNull WheelView wheelView) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.timepicker = timepicker;
        this.titleView = titleView;
        this.wheelView = wheelView;
    }

    @NonNull
    public static DialogChooseStaffBinding bind(@NonNull View view) {
        // The order is cancelView, confirmView, timepicker, titleView, wheelView. If titleView is
        // missing, i was last set to R.id.titleView, so that id is the one reported, even if
        // wheelView is missing too.
        int i = R.id.cancelView;
        TextView cancelView = (TextView) ViewBindings.findChildViewById(view, R.id.cancelView);
        if (cancelView != null) {
            i = R.id.confirmView;
            TextView confirmView = (TextView) ViewBindings.findChildViewById(view, R.id.confirmView);
            if (confirmView != null) {
                i = R.id.timepicker;
                LinearLayout timepicker = (LinearLayout) ViewBindings.findChildViewById(view, R.id.timepicker);
                if (timepicker != null) {
                    i = R.id.titleView;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.titleView);
                    if (titleView != null) {
                        i = R.id.wheelView;
                        WheelView wheelView = (WheelView) ViewBindings.findChildViewById(view, R.id.wheelView);
                        if (wheelView != null) {
                            // The root is cast to LinearLayout; any other root type throws
                            // ClassCastException rather than returning null.
                            return new DialogChooseStaffBinding((LinearLayout) view, cancelView, confirmView, timepicker, titleView, wheelView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogChooseStaffBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogChooseStaffBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, the view is added to viewGroup before the lookups in bind.
        // A missing child then throws after the view is already in the parent.
        View inflate = layoutInflater.inflate(R.layout.dialog_choose_staff, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
