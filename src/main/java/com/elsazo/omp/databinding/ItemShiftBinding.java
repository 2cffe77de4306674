/*
 * Wraps the item_shift layout, which has no child views to bind; its ConstraintLayout root is
 * exposed both as rootView and as layout. bind only checks and casts the root, and the inflate
 * overloads create the layout and pass its root to bind.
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

public final class ItemShiftBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final ConstraintLayout layout;
    
    public ItemShiftBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
    }
    
    @NonNull
    public static ItemShiftBinding bind(@NonNull View rootView) {
        // The explicit check makes a null root fail, before the cast, with a NullPointerException
        // whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        // Throws ClassCastException when the root is not a ConstraintLayout.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        
        return new ItemShiftBinding((ConstraintLayout) rootView, layout);
    }
    
    @NonNull
    public static ItemShiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ItemShiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so root is the layout's own view; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_shift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
