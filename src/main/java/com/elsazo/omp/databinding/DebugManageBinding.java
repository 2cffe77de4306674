/*
 * Holds typed references to the debug_manage layout's root and its one required row. The binding
 * is built either from an existing view through bind or by inflating the layout, and both routes
 * end in bind, which fails at once when the row is absent.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

/**
 * Binds R.layout.debug_manage: a root LinearLayout with the record-button diagnosis row.
 */
public final class DebugManageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout recordButtonDiagLayout;

    public DebugManageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout recordButtonDiagLayout) {
        this.rootView = rootView;
        this.recordButtonDiagLayout = recordButtonDiagLayout;
    }

    @NonNull
    public static DebugManageBinding bind(@NonNull View view) {
        LinearLayout layout = ViewBindings.findChildViewById(view, R.id.record_button_diag_layout);
        if (layout != null) {
            // The root is cast without a check, so a root that is not a LinearLayout throws
            // ClassCastException.
            return new DebugManageBinding((LinearLayout) view, layout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.record_button_diag_layout)));
    }

    @NonNull
    public static DebugManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DebugManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root; attaching
        // is then done by addView, so attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.debug_manage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
