/*
 * Binds the item_test_divider layout, which has no named child views, so the holder keeps only its
 * LinearLayout root. inflate builds the view and passes it to bind, which checks it for null and
 * casts it.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elsazo.omp.R;

public final class TestDividerBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final LinearLayout rootView;

    public TestDividerBinding(@androidx.annotation.NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TestDividerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TestDividerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params. addView below attaches the root when
        // asked, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.item_test_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TestDividerBinding bind(@androidx.annotation.NonNull View rootView) {
        // With no child lookups to fail, this null check is the only failure that bind reports
        // with its own message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new TestDividerBinding((LinearLayout) rootView);
    }
}
