/*
 * Binds an info-window item layout with a title and a snippet TextView found beneath a
 * LinearLayout root. The root also serves as the layout field. inflate builds
 * item_flag_ship_info_window and passes its root to bind.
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

public final class ItemFlagShipInfoWindowBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout rootView;
    
    /**
     * Refers to the same LinearLayout as rootView, because bind passes the root for both
     * constructor arguments.
     */
    @NonNull
    public final LinearLayout layout;
    
    @NonNull
    public final TextView snippetView;
    
    @NonNull
    public final TextView titleView;
    
    public ItemFlagShipInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout, @NonNull TextView snippetView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.layout = layout;
        this.snippetView = snippetView;
        this.titleView = titleView;
    }
    
    @NonNull
    public static ItemFlagShipInfoWindowBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a LinearLayout fails with a
        // ClassCastException even when both text views exist.
        LinearLayout layout = (LinearLayout) rootView;
        
        int id;
        missingId: {
            // snippetView is checked before titleView, so when both are absent the error names
            // snippetView.
            id = R.id.snippetView;
            TextView snippetView = ViewBindings.findChildViewById(rootView, id);
            if (snippetView == null) {
                break missingId;
            }
            
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            
            // layout is passed twice, once as rootView and once as the layout field.
            return new ItemFlagShipInfoWindowBinding(layout, layout, snippetView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static ItemFlagShipInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ItemFlagShipInfoWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind receives the layout root itself; attachToParent true
        // then adds it to parent, which must be non-null.
        View root = inflater.inflate(R.layout.item_flag_ship_info_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
