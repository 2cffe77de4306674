/*
 * Binds the organization selection screen's layout to typed fields. bind finds the confirm button,
 * the OrganizationView and the reset button under a LinearLayout root and stores them, and the
 * inflate overloads build the layout first and then hand its root to bind. Callers reach the views
 * through the final fields and the screen's root through getRoot.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.contrast.view.OrganizationView;

public final class ActivityOrganizationSelectBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout rootView;
    
    @NonNull
    public final TextView confirmBtn;
    
    @NonNull
    public final OrganizationView organizationView;
    
    @NonNull
    public final TextView resetBtn;
    
    public ActivityOrganizationSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmBtn, @NonNull OrganizationView organizationView, @NonNull TextView resetBtn) {
        this.rootView = rootView;
        this.confirmBtn = confirmBtn;
        this.organizationView = organizationView;
        this.resetBtn = resetBtn;
    }
    
    @NonNull
    public static ActivityOrganizationSelectBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break out of this block leaves id
        // naming the first view not found, and the code after the block reports it. For example,
        // with confirmBtn present but organizationView absent, the message names organizationView
        // and resetBtn is never searched.
        missingId: {
            id = R.id.confirmBtn;
            TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }
            
            id = R.id.organizationView;
            OrganizationView organizationView = ViewBindings.findChildViewById(rootView, id);
            if (organizationView == null) {
                break missingId;
            }
            
            id = R.id.resetBtn;
            TextView resetBtn = ViewBindings.findChildViewById(rootView, id);
            if (resetBtn == null) {
                break missingId;
            }
            
            // The cast requires the root to be a LinearLayout; any other root type fails here with
            // a ClassCastException.
            return new ActivityOrganizationSelectBinding((LinearLayout) rootView, confirmBtn,
                    organizationView, resetBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static ActivityOrganizationSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ActivityOrganizationSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // is the view bind needs, while the parent still supplies layout parameters;
        // attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_organization_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
