/*
 * Binds the item_export_record_footer layout, whose only bound view is its root ConstraintLayout,
 * so there are no child lookups and no missing-id error. inflate builds the tree and passes it to
 * bind, which casts the root; getRoot returns it.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elsazo.omp.R;

public final class ItemExportRecordFooterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemExportRecordFooterBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ItemExportRecordFooterBinding bind(@NonNull View rootView) {
        // This is the only check in bind: a null root throws NullPointerException with the message
        // rootView before the cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any class other than ConstraintLayout throws ClassCastException here.
        return new ItemExportRecordFooterBinding(((ConstraintLayout) rootView));
    }

    @NonNull
    public static ItemExportRecordFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExportRecordFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_export_record_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
