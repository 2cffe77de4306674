/*
 * Wraps the item_test_function_property_option layout, whose root is a single TextView. That one
 * view fills both rootView_ and textView. bind only null-checks and casts the root, and both
 * inflate overloads end there.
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

public final class ItemTestFunctionPropertyOptionBinding implements ViewBinding {

    @NonNull
    public final TextView rootView_;

    @NonNull
    public final TextView textView;

    /**
     * Both arguments are the same instance when built by bind. A caller using the constructor
     * directly could pass two different views.
     */
    public ItemTestFunctionPropertyOptionBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView_ = rootView;
        this.textView = textView;
    }

    @NonNull
    public static ItemTestFunctionPropertyOptionBinding bind(@NonNull View view) {
        if (view != null) {
            TextView textView = (TextView) view;
            // The root view is itself the text view
            return new ItemTestFunctionPropertyOptionBinding(textView, textView);
        }
        // A null view gives NullPointerException with the message "rootView"; a non-TextView root
        // throws ClassCastException at the cast above.
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemTestFunctionPropertyOptionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        // Returns the same instance as textView when the object came from bind.
        return this.rootView_;
    }

    @NonNull
    public static ItemTestFunctionPropertyOptionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The option view is added to viewGroup only when attachToParent is true, which needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_test_function_property_option, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
