/*
 * Binds a layout that holds one Switch under a LinearLayout root. bind finds the Switch by id and
 * stores both views, and the inflate overloads build item_test_switch and pass its root to bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemTestSwitchBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout rootView;
    
    @NonNull
    public final Switch testSwitch;
    
    public ItemTestSwitchBinding(@NonNull LinearLayout rootView, @NonNull Switch testSwitch) {
        this.rootView = rootView;
        this.testSwitch = testSwitch;
    }
    
    @NonNull
    public static ItemTestSwitchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so a failure here reports this id.
            id = R.id.test_switch;
            Switch testSwitch = ViewBindings.findChildViewById(rootView, id);
            if (testSwitch == null) {
                break missingId;
            }
            
            // The root must be a LinearLayout for this cast to succeed.
            return new ItemTestSwitchBinding((LinearLayout) rootView, testSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static ItemTestSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the result is a detached root.
        return inflate(inflater, null, false);
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ItemTestSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself; when attachToParent is true
        // it is added to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.item_test_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
