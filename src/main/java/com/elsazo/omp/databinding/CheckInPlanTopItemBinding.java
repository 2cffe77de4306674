/*
 * Holds direct references to the views of the item_check_in_plan_top layout: title, tip, create,
 * empty and loading views plus the root. The one-argument inflate calls the three-argument form,
 * which inflates the layout, optionally adds it to a parent and passes the result to bind. bind
 * looks up each child by ID in a fixed order and either builds the holder or throws, naming the
 * first ID it could not find. Every field is final and set once in the constructor, so a holder
 * stays tied to the view tree it was bound to.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.refresh.RotatingImageView;

public final class CheckInPlanTopItemBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final TextView createView;

    @androidx.annotation.NonNull
    public final ImageView emptyView;

    @androidx.annotation.NonNull
    public final RotatingImageView loadingView;

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView tipView;

    @androidx.annotation.NonNull
    public final TextView titleView;

    public CheckInPlanTopItemBinding(@androidx.annotation.NonNull ConstraintLayout constraintLayout, @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull RotatingImageView rotatingImageView, @androidx.annotation.NonNull TextView textView2, @androidx.annotation.NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.createView = textView;
        this.emptyView = imageView;
        this.loadingView = rotatingImageView;
        this.tipView = textView2;
        this.titleView = textView3;
    }

    @androidx.annotation.NonNull
    public static CheckInPlanTopItemBinding bind(@androidx.annotation.NonNull View view) {
        // i always holds the ID currently being searched, so when a lookup returns null and
        // control falls through to the throw, the message names that ID; for example, if
        // createView and emptyView are found but loadingView is not, i is R.id.loadingView when
        // the throw runs.
        int i = R.id.createView;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.createView);
        if (textView != null) {
            i = R.id.emptyView;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.emptyView);
            if (imageView != null) {
                i = R.id.loadingView;
                RotatingImageView rotatingImageView = (RotatingImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.loadingView);
                if (rotatingImageView != null) {
                    i = R.id.tipView;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tipView);
                    if (textView2 != null) {
                        i = R.id.titleView;
                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleView);
                        if (textView3 != null) {
                            // The root is cast rather than searched for, so a layout whose root is
                            // not a ConstraintLayout fails here with ClassCastException.
                            return new CheckInPlanTopItemBinding((ConstraintLayout) view, textView, imageView, rotatingImageView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name, so the message shows a
        // readable ID rather than its integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static CheckInPlanTopItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static CheckInPlanTopItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // params and the add happens below only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_check_in_plan_top, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // The freshly inflated root is bound at once, so a layout missing any of the five children
        // fails here rather than at first use.
        return bind(inflate);
    }
}
