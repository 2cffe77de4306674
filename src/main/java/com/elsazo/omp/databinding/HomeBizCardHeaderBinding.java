/*
 * Wraps the layout_home_biz_card_header layout and gives typed access to its title, calendar
 * views, action views and a divider. inflate produces the view tree and hands it to bind. bind
 * checks seven IDs in a fixed order and builds the binding only if each one resolves; otherwise it
 * throws with the first missing ID. The LinearLayout containers (actionView, calendarLayout) are
 * exposed as fields separate from the icon, text and calendar views.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.FontTextView;

public final class HomeBizCardHeaderBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final ImageView actionIconView;
    @androidx.annotation.NonNull
    public final TextView actionTextView;
    @androidx.annotation.NonNull
    public final LinearLayout actionView;
    @androidx.annotation.NonNull
    public final LinearLayout calendarLayout;
    @androidx.annotation.NonNull
    public final FontTextView calendarView;
    @androidx.annotation.NonNull
    public final View lineView;
    @androidx.annotation.NonNull
    public final TextView titleView;

    /**
     * Parameters map to fields by position. The two LinearLayouts, or the two TextViews, can be
     * swapped without a compile error, so the argument order in bind must stay aligned with this
     * list.
     */
    public HomeBizCardHeaderBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull LinearLayout linearLayout, @androidx.annotation.NonNull LinearLayout linearLayout2, @androidx.annotation.NonNull FontTextView fontTextView, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull TextView textView2) {
        this.rootView = rootView;
        this.actionIconView = imageView;
        this.actionTextView = textView;
        this.actionView = linearLayout;
        this.calendarLayout = linearLayout2;
        this.calendarView = fontTextView;
        this.lineView = view;
        this.titleView = textView2;
    }

    @androidx.annotation.NonNull
    public static HomeBizCardHeaderBinding bind(@androidx.annotation.NonNull View view) {
        // i is updated before each lookup so the exception can name the view that failed. If
        // calendarLayout is absent, the first three lookups pass, i stays at R.id.calendarLayout,
        // and the message names it.
        int i = R.id.actionIconView;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.actionIconView);
        if (imageView != null) {
            i = R.id.actionTextView;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.actionTextView);
            if (textView != null) {
                i = R.id.actionView;
                LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.actionView);
                if (linearLayout != null) {
                    i = R.id.calendarLayout;
                    LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.calendarLayout);
                    if (linearLayout2 != null) {
                        i = R.id.calendarView;
                        FontTextView fontTextView = (FontTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.calendarView);
                        if (fontTextView != null) {
                            i = R.id.lineView;
                            // lineView is read as a plain View, so a view of any type with that ID
                            // satisfies the lookup.
                            View lineView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.lineView);
                            if (lineView != null) {
                                i = R.id.titleView;
                                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleView);
                                if (textView2 != null) {
                                    // Casting the root last means missing children are reported by
                                    // ID before a wrong root type could surface as
                                    // ClassCastException.
                                    return new HomeBizCardHeaderBinding((LinearLayout) view, imageView, textView, linearLayout, linearLayout2, fontTextView, lineView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName yields the full
        // package:id/entry name for i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static HomeBizCardHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent, layout attributes on the root get no parent LayoutParams to apply
        // to.
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static HomeBizCardHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the new root; parent, if given, only
        // shapes the LayoutParams, and attaching by hand below requires it to be non-null.
        View inflate = inflater.inflate(R.layout.layout_home_biz_card_header, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
