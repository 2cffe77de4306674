/*
 * Binds the dt_number_picker_material layout, whose root is the only view it exposes. contentView
 * and rootView refer to the same object, and no child is looked up by id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsazo.omp.R;

public final class DtNumberPickerMaterialBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View contentView;

    public DtNumberPickerMaterialBinding(@NonNull View rootView, @NonNull View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @NonNull
    public static DtNumberPickerMaterialBinding bind(@NonNull View rootView) {
        // A non-null root of any View type is accepted, since nothing is cast, while a null root
        // throws with the message rootView.
        if (rootView != null)
            return new DtNumberPickerMaterialBinding(rootView, rootView);
        else
            throw new NullPointerException("rootView");
    }

    @NonNull
    public static DtNumberPickerMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DtNumberPickerMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.dt_number_picker_material, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
