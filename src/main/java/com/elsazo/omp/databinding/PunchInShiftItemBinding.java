/*
 * Binds item_punch_in_shift, giving callers a change-shift LinearLayout, title and shift text
 * views, a work-cross-day tag, a line view and the root. The root ConstraintLayout is stored as
 * both rootView and contentLayout. bind checks changeShiftView, lineView, shiftView, titleView and
 * workCrossDayTag in that order and throws on the first one not found, naming it. Both inflate
 * overloads create the layout and finish through bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;

public final class PunchInShiftItemBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final LinearLayout changeShiftView;

    /**
     * The same object as rootView when the holder is built by bind.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;

    @androidx.annotation.NonNull
    public final View lineView;

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView shiftView;

    @androidx.annotation.NonNull
    public final TextView titleView;

    @androidx.annotation.NonNull
    public final TextView workCrossDayTag;

    /**
     * The third parameter fills contentLayout; bind passes the root there as well as in the first
     * position.
     */
    public PunchInShiftItemBinding(@androidx.annotation.NonNull ConstraintLayout constraintLayout, @androidx.annotation.NonNull LinearLayout linearLayout, @androidx.annotation.NonNull ConstraintLayout constraintLayout2, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull TextView textView2, @androidx.annotation.NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.changeShiftView = linearLayout;
        this.contentLayout = constraintLayout2;
        this.lineView = view;
        this.shiftView = textView;
        this.titleView = textView2;
        this.workCrossDayTag = textView3;
    }

    @androidx.annotation.NonNull
    public static PunchInShiftItemBinding bind(@androidx.annotation.NonNull View view) {
        int i = R.id.changeShiftView;
        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.changeShiftView);
        if (linearLayout != null) {
            // The cast happens right after the first lookup, so a root of the wrong type fails
            // with ClassCastException only when changeShiftView exists; if changeShiftView is
            // absent, the missing-view exception comes first.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.lineView;
            // Kept as a plain View with no cast, so any view type with this ID is accepted.
            View lineView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.lineView);
            if (lineView != null) {
                i = R.id.shiftView;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.shiftView);
                if (textView != null) {
                    i = R.id.titleView;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleView);
                    if (textView2 != null) {
                        i = R.id.workCrossDayTag;
                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.workCrossDayTag);
                        if (textView3 != null) {
                            return new PunchInShiftItemBinding(constraintLayout, linearLayout, constraintLayout, lineView, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // For example, with the first three found and titleView absent, i is R.id.titleView and
        // the message names that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static PunchInShiftItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static PunchInShiftItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Detached inflate with the parent used only for layout params; the view is added to the
        // parent afterwards only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_punch_in_shift, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
