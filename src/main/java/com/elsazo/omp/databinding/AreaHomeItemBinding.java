/*
 * Wraps the item_area_home layout so callers reach its child views through typed fields instead of
 * repeated ID lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up nine children by ID in a fixed order and builds the binding only when every one is
 * present; otherwise it throws and names the first missing ID. The root ConstraintLayout is stored
 * twice, as rootView and as layout, so both fields always refer to the same object. All fields are
 * final and are set once in the constructor.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.FontTextView;

public final class AreaHomeItemBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final View divideView;
    @androidx.annotation.NonNull
    public final FontTextView endContent;
    @androidx.annotation.NonNull
    public final TextView endTitle;
    @androidx.annotation.NonNull
    public final TextView jumpView;
    /**
     * Same object as rootView: bind passes the cast root for both parameters, so changes through
     * either field affect one view.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout layout;
    @androidx.annotation.NonNull
    public final View lineView;
    @androidx.annotation.NonNull
    public final ImageView positionView;
    @androidx.annotation.NonNull
    public final FontTextView startContent;
    @androidx.annotation.NonNull
    public final TextView startTitle;
    @androidx.annotation.NonNull
    public final TextView titleView;

    /**
     * Arguments are stored by position, so their order must match the call in bind; swapping two
     * TextView arguments still compiles but wires the wrong views. Nothing here checks for null,
     * so the NonNull annotations only state what callers must pass.
     */
    public AreaHomeItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull FontTextView fontTextView, @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull TextView textView2, @androidx.annotation.NonNull ConstraintLayout constraintLayout, @androidx.annotation.NonNull View view2, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull FontTextView fontTextView2, @androidx.annotation.NonNull TextView textView3, @androidx.annotation.NonNull TextView textView4) {
        this.rootView = rootView;
        this.divideView = view;
        this.endContent = fontTextView;
        this.endTitle = textView;
        this.jumpView = textView2;
        this.layout = constraintLayout;
        this.lineView = view2;
        this.positionView = imageView;
        this.startContent = fontTextView2;
        this.startTitle = textView3;
        this.titleView = textView4;
    }

    @androidx.annotation.NonNull
    public static AreaHomeItemBinding bind(@androidx.annotation.NonNull View view) {
        // i always holds the ID of the lookup in progress, so the exception after the nested ifs
        // can name the exact view that failed. For example, a layout without endTitle passes the
        // first two lookups, leaves i at R.id.endTitle, and the message ends with that resource's
        // name.
        int i = R.id.divideView;
        // findChildViewById returns null when no view below the root carries the ID, and that null
        // drives each nested if; lookups run alphabetically by ID and stop at the first absent
        // view.
        View divideView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.divideView);
        if (divideView != null) {
            i = R.id.endContent;
            FontTextView fontTextView = (FontTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.endContent);
            if (fontTextView != null) {
                i = R.id.endTitle;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.endTitle);
                if (textView != null) {
                    i = R.id.jumpView;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.jumpView);
                    if (textView2 != null) {
                        // The root is cast rather than looked up because findChildViewById
                        // searches only beneath the given view. A root that is not a
                        // ConstraintLayout fails here with ClassCastException, not with the
                        // missing-view exception.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        i = R.id.lineView;
                        View lineView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.lineView);
                        if (lineView != null) {
                            i = R.id.positionView;
                            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.positionView);
                            if (imageView != null) {
                                i = R.id.startContent;
                                FontTextView fontTextView2 = (FontTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.startContent);
                                if (fontTextView2 != null) {
                                    i = R.id.startTitle;
                                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.startTitle);
                                    if (textView3 != null) {
                                        i = R.id.titleView;
                                        TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleView);
                                        if (textView4 != null) {
                                            return new AreaHomeItemBinding(constraintLayout, divideView, fontTextView, textView, textView2, constraintLayout, lineView, imageView, fontTextView2, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns i into a full name of
        // the form package:id/entry, so the message shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static AreaHomeItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // A null parent means the root gets no LayoutParams from a parent, so layout attributes on
        // the root element have nothing to apply to until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static AreaHomeItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false, so parent is used only to build LayoutParams and the call
        // returns the inflated root rather than parent; attaching happens by hand below.
        View inflate = inflater.inflate(R.layout.item_area_home, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException; the view is added before bind runs, so a bind failure leaves it
        // attached.
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
