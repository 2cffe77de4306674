/*
 * Binds item_city_normal_layout, whose root is itself a TextView with no children looked up, so
 * bind only casts the root and stores it in both fields.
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

public final class ItemCityNormalLayoutBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    /**
     * When built by bind this is always the same object as rootView.
     */
    @NonNull
    public final TextView textView;

    public ItemCityNormalLayoutBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCityNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCityNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_city_normal_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCityNormalLayoutBinding bind(@NonNull View rootView) {
        // An explicit check despite @NonNull, because the annotation is not enforced at run time;
        // the exception message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        TextView textView = (TextView) rootView;
        return new ItemCityNormalLayoutBinding(textView, textView);
    }
}
