/*
 * Binds a layout whose views are placed straight into a parent supplied by the caller, and exposes
 * its shiftContainer LinearLayout. inflate attaches the layout to that parent and then binds the
 * parent itself, so rootView is the parent rather than a view the layout defines.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class LayoutShiftSettingBinding implements ViewBinding {

    /**
     * Typed as View because bind accepts any view; through inflate it is the parent that the
     * layout was added to.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout shiftContainer;

    public LayoutShiftSettingBinding(@NonNull View rootView, @NonNull LinearLayout shiftContainer) {
        this.rootView = rootView;
        this.shiftContainer = shiftContainer;
    }

    @NonNull
    public static LayoutShiftSettingBinding bind(@NonNull View rootView) {
        LinearLayout shiftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.shiftContainer);
        if (shiftContainer != null) {
            return new LayoutShiftSettingBinding(rootView, shiftContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.shiftContainer)));
    }

    @NonNull
    public static LayoutShiftSettingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is required because the layout is added straight into it and bind then searches
        // beneath it.
        if (parent != null) {
            // This overload attaches the inflated views to parent, and its return value is ignored
            // because the binding is made on parent.
            inflater.inflate(R.layout.layout_shift_setting, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
