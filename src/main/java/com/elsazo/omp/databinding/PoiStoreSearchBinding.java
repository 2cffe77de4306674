/*
 * Binds activity_poi_store_search, exposing a search input, clear and cancel controls, a filter
 * label with its arrow, a line, a popup target view and a frame container. bind resolves eight
 * child IDs in order (cancelView, clearView, containerLayout, filterArrowView, filterView,
 * lineView, popTargetView, searchInputView) and throws on the first absent one, naming it. The
 * root ConstraintLayout is stored twice, as rootView and as container. lineView and popTargetView
 * are kept as plain View, so callers needing a subtype must cast them.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;

public final class PoiStoreSearchBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final TextView cancelView;

    @androidx.annotation.NonNull
    public final ImageView clearView;

    @androidx.annotation.NonNull
    public final ConstraintLayout container;

    /**
     * Distinct from container: containerLayout is a child FrameLayout found by ID, while container
     * is the root itself.
     */
    @androidx.annotation.NonNull
    public final FrameLayout containerLayout;

    @androidx.annotation.NonNull
    public final ImageView filterArrowView;

    @androidx.annotation.NonNull
    public final TextView filterView;

    @androidx.annotation.NonNull
    public final View lineView;

    @androidx.annotation.NonNull
    public final View popTargetView;

    @androidx.annotation.NonNull
    public final EditText searchInputView;

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameter order differs from field order: the fourth argument becomes containerLayout and
     * the seventh becomes container, so callers must match by position.
     */
    public PoiStoreSearchBinding(@androidx.annotation.NonNull ConstraintLayout constraintLayout, @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull FrameLayout frameLayout, @androidx.annotation.NonNull ImageView imageView2, @androidx.annotation.NonNull TextView textView2, @androidx.annotation.NonNull ConstraintLayout constraintLayout2, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull View view2, @androidx.annotation.NonNull EditText editText) {
        this.rootView = constraintLayout;
        this.cancelView = textView;
        this.clearView = imageView;
        this.containerLayout = frameLayout;
        this.filterArrowView = imageView2;
        this.filterView = textView2;
        this.container = constraintLayout2;
        this.lineView = view;
        this.popTargetView = view2;
        this.searchInputView = editText;
    }

    @androidx.annotation.NonNull
    public static PoiStoreSearchBinding bind(@androidx.annotation.NonNull View view) {
        int i = R.id.cancelView;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cancelView);
        if (textView != null) {
            i = R.id.clearView;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.clearView);
            if (imageView != null) {
                i = R.id.containerLayout;
                FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.containerLayout);
                if (frameLayout != null) {
                    i = R.id.filterArrowView;
                    ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.filterArrowView);
                    if (imageView2 != null) {
                        i = R.id.filterView;
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.filterView);
                        if (textView2 != null) {
                            // The root doubles as container, so it is cast here without a lookup
                            // and i stays at R.id.filterView until the next step; this cast runs
                            // only after the first five lookups succeed.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            i = R.id.lineView;
                            // No cast is applied to this view or to popTargetView, so any view
                            // type carrying these IDs is accepted.
                            View lineView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.lineView);
                            if (lineView != null) {
                                i = R.id.popTargetView;
                                View popTargetView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.popTargetView);
                                if (popTargetView != null) {
                                    i = R.id.searchInputView;
                                    EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.searchInputView);
                                    if (editText != null) {
                                        // The same root object is passed as both the first and the
                                        // seventh argument.
                                        return new PoiStoreSearchBinding(constraintLayout, textView, imageView, frameLayout, imageView2, textView2, constraintLayout, lineView, popTargetView, editText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the search input is the only missing child, i is R.id.searchInputView
        // and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static PoiStoreSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static PoiStoreSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Detached inflate with the parent used only for layout params; the view is added to the
        // parent afterwards only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.activity_poi_store_search, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
