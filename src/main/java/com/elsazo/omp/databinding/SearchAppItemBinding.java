/*
 * Wraps the item_search_app layout and exposes an icon, a name label and the root LinearLayout,
 * which is stored both as rootView and as container. bind requires appIcon and appName and throws
 * naming the first one that is missing.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsazo.omp.R;

public final class SearchAppItemBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final ImageView appIcon;
    @androidx.annotation.NonNull
    public final TextView appName;
    /**
     * Always the root view itself, the same object as rootView.
     */
    @androidx.annotation.NonNull
    public final LinearLayout container;

    public SearchAppItemBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.appIcon = imageView;
        this.appName = textView;
        this.container = linearLayout;
    }

    @androidx.annotation.NonNull
    public static SearchAppItemBinding bind(@androidx.annotation.NonNull View view) {
        // i starts at appIcon and moves to appName only after the icon is found, so the exception
        // names whichever lookup returned null.
        int i = R.id.appIcon;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.appIcon);
        if (imageView != null) {
            i = R.id.appName;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.appName);
            if (textView != null) {
                // The cast is done once and passed for both rootView and container; a root that is
                // not a LinearLayout throws ClassCastException here.
                LinearLayout linearLayout = (LinearLayout) view;
                return new SearchAppItemBinding(linearLayout, imageView, textView, linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static SearchAppItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static SearchAppItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only LayoutParams; attaching below is done by hand and requires a
        // non-null parent.
        View inflate = inflater.inflate(R.layout.item_search_app, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
