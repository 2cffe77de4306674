/*
 * Binds a search list layout: a ConstraintLayout root with a RecyclerView and a TextView for a
 * result tip. bind looks up the RecyclerView and then the tip view, building the binding only when
 * both exist. Otherwise it throws a NullPointerException with the missing id's name. Both inflate
 * overloads create layout_search_list and call bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class LayoutSearchListBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootView;
    
    /**
     * Bound as an androidx RecyclerView; a view with this id of another class fails the cast in
     * bind.
     */
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final TextView resultTipView;
    
    public LayoutSearchListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView resultTipView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.resultTipView = resultTipView;
    }
    
    @NonNull
    public static LayoutSearchListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            
            // Reached only after recyclerView was found, so a missing tip view is reported only
            // when the list exists.
            id = R.id.resultTipView;
            TextView resultTipView = ViewBindings.findChildViewById(rootView, id);
            if (resultTipView == null) {
                break missingId;
            }
            
            // Requires a ConstraintLayout root.
            return new LayoutSearchListBinding((ConstraintLayout) rootView, recyclerView,
                    resultTipView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static LayoutSearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static LayoutSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind gets the layout root; attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
