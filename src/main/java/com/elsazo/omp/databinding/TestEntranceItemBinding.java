/*
 * Wraps the item_test_entrance layout and exposes its LinearLayout root and the entrance_title
 * text view. inflate builds the view and passes it to bind, which requires that single child and
 * throws naming it when it is absent.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsazo.omp.R;

public final class TestEntranceItemBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final TextView entranceTitle;

    public TestEntranceItemBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView textView) {
        this.rootView = rootView;
        this.entranceTitle = textView;
    }

    @androidx.annotation.NonNull
    public static TestEntranceItemBinding bind(@androidx.annotation.NonNull View view) {
        // With only one lookup there is no tracking variable; a null result leads straight to the
        // exception naming entrance_title.
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.entrance_title);
        if (textView != null) {
            // The root is cast only after the title is found, so a missing title is reported
            // before a wrong root type.
            return new TestEntranceItemBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.entrance_title)));
    }

    @androidx.annotation.NonNull
    public static TestEntranceItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static TestEntranceItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides only LayoutParams; attaching below is done by hand and needs a non-null
        // parent when attachToParent is true.
        View inflate = inflater.inflate(R.layout.item_test_entrance, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
