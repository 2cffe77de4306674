/*
 * Wraps the item_empty layout; its root FrameLayout is the only view the binding exposes. inflate
 * creates the view, and bind wraps it without looking up any children.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elsazo.omp.R;

public final class EmptyItemBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    public EmptyItemBinding(@androidx.annotation.NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @androidx.annotation.NonNull
    public static EmptyItemBinding bind(@androidx.annotation.NonNull View view) {
        // No children are required, so the only check is that a view was passed. A null view
        // throws NullPointerException with the message rootView, and a view that is not a
        // FrameLayout throws ClassCastException at the cast.
        if (view != null) {
            return new EmptyItemBinding((FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @androidx.annotation.NonNull
    public static EmptyItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static EmptyItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for LayoutParams; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View inflate = inflater.inflate(R.layout.item_empty, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
