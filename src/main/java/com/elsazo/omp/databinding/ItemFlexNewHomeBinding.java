/*
 * Binds item_flex_new_home, whose ConstraintLayout root holds an action row, a calendar row, a
 * CustomFlexNewView, a plain View, a RotatingImageView and a title. bind looks up eight children
 * in a fixed order, recording each ID in i before the search so a failure names the missing one.
 * inflate builds the hierarchy and always ends in bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.refresh.RotatingImageView;
import com.elsazo.omp.modules.main.fragment.home.widget.CustomFlexNewView;

public final class ItemFlexNewHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final TextView actionView;
    @NonNull
    public final LinearLayout calendarLayout;
    @NonNull
    public final TextView calendarView;
    /**
     * Not a separate child: bind sets it to the root view, so container and root are the same
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CustomFlexNewView flexView;
    /**
     * Typed as a plain View, so bind accepts any view class that carries the lineView ID.
     */
    @NonNull
    public final View lineView;
    @NonNull
    public final RotatingImageView loadingView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleView;

    /**
     * Two ConstraintLayout and three TextView parameters are positional, so swapping them still
     * compiles; bind passes the root for both constraintLayout and constraintLayout2.
     */
    public ItemFlexNewHomeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull TextView textView2, @NonNull CustomFlexNewView customFlexNewView, @NonNull ConstraintLayout constraintLayout2, @NonNull View view, @NonNull RotatingImageView rotatingImageView, @NonNull TextView textView3) {
        this.root = constraintLayout;
        this.actionLayout = linearLayout;
        this.actionView = textView;
        this.calendarLayout = linearLayout2;
        this.calendarView = textView2;
        this.flexView = customFlexNewView;
        this.container = constraintLayout2;
        this.lineView = view;
        this.loadingView = rotatingImageView;
        this.titleView = textView3;
    }

    @NonNull
    public static ItemFlexNewHomeBinding bind(@NonNull View view) {
        // Example: if actionLayout, actionView and calendarLayout are found but calendarView is
        // missing, i is R.id.calendarView at the throw and the message names that resource.
        int i = R.id.actionLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.actionLayout);
        if (linearLayout != null) {
            i = R.id.actionView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.actionView);
            if (textView != null) {
                i = R.id.calendarLayout;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.calendarLayout);
                if (linearLayout2 != null) {
                    i = R.id.calendarView;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.calendarView);
                    if (textView2 != null) {
                        i = R.id.flexView;
                        CustomFlexNewView customFlexNewView = (CustomFlexNewView) ViewBindings.findChildViewById(view, R.id.flexView);
                        if (customFlexNewView != null) {
                            // The cast comes after flexView is found, so a non-ConstraintLayout
                            // root fails with ClassCastException rather than the
                            // NullPointerException at the end, and only once the first five
                            // lookups succeeded.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            i = R.id.lineView;
                            View lineView = ViewBindings.findChildViewById(view, R.id.lineView);
                            if (lineView != null) {
                                i = R.id.loadingView;
                                RotatingImageView rotatingImageView = (RotatingImageView) ViewBindings.findChildViewById(view, R.id.loadingView);
                                if (rotatingImageView != null) {
                                    i = R.id.titleView;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.titleView);
                                    if (textView3 != null) {
                                        return new ItemFlexNewHomeBinding(constraintLayout, linearLayout, textView, linearLayout2, textView2, customFlexNewView, constraintLayout, lineView, rotatingImageView, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the integer ID held in i into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemFlexNewHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Apart from the addView below, the parent is used only to derive LayoutParams; z true with a
     * null viewGroup throws on addView.
     */
    @NonNull
    public static ItemFlexNewHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_flex_new_home, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after attaching, so a failed lookup throws with the view already added to
        // viewGroup.
        return bind(inflate);
    }
}
