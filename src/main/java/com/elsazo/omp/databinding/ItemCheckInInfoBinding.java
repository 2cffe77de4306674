/*
 * Binds a check-in item layout whose ConstraintLayout root holds eleven child views: five text
 * labels and counters, three RoundImageView images, a close icon, a RotatingImageView loading
 * indicator and an EditText input. bind looks each child up in field order, then either builds the
 * binding with all eleven or throws a NullPointerException naming the first id it could not find.
 * Both inflate overloads route through bind, so a binding obtained from bind or inflate has every
 * field set to a view found in that tree.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.mxbase.widget.RoundImageView;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.refresh.RotatingImageView;

public final class ItemCheckInInfoBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final TextView cameraTagView;
    
    @NonNull
    public final RoundImageView cameraView;
    
    @NonNull
    public final ImageView closeView;
    
    @NonNull
    public final TextView countView;
    
    @NonNull
    public final RotatingImageView loadingView;
    
    @NonNull
    public final RoundImageView maskView;
    
    @NonNull
    public final RoundImageView photoView;
    
    @NonNull
    public final TextView remarkTagView;
    
    @NonNull
    public final EditText searchInputView;
    
    @NonNull
    public final TextView startView;
    
    @NonNull
    public final TextView sumView;
    
    /**
     * Stores the given views as they are; unlike bind it does no lookup or null check, so the
     * fields hold whatever the caller passes.
     */
    public ItemCheckInInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cameraTagView, @NonNull RoundImageView cameraView, @NonNull ImageView closeView, @NonNull TextView countView, @NonNull RotatingImageView loadingView, @NonNull RoundImageView maskView, @NonNull RoundImageView photoView, @NonNull TextView remarkTagView, @NonNull EditText searchInputView, @NonNull TextView startView, @NonNull TextView sumView) {
        this.rootView = rootView;
        this.cameraTagView = cameraTagView;
        this.cameraView = cameraView;
        this.closeView = closeView;
        this.countView = countView;
        this.loadingView = loadingView;
        this.maskView = maskView;
        this.photoView = photoView;
        this.remarkTagView = remarkTagView;
        this.searchInputView = searchInputView;
        this.startView = startView;
        this.sumView = sumView;
    }
    
    @NonNull
    public static ItemCheckInInfoBinding bind(@NonNull View rootView) {
        // id holds the id of the most recent lookup; it is declared outside the labeled block so
        // the failure path after the block can still read it.
        int id;
        missingId: {
            // Lookups follow field order. If cameraTagView is present but cameraView is not, the
            // break leaves id set to cameraView's id and the later views are never searched.
            id = R.id.cameraTagView;
            TextView cameraTagView = ViewBindings.findChildViewById(rootView, id);
            if (cameraTagView == null) {
                break missingId;
            }
            
            id = R.id.cameraView;
            RoundImageView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }
            
            id = R.id.closeView;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }
            
            id = R.id.countView;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }
            
            id = R.id.loadingView;
            RotatingImageView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            
            id = R.id.maskView;
            RoundImageView maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }
            
            id = R.id.photoView;
            RoundImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }
            
            id = R.id.remarkTagView;
            TextView remarkTagView = ViewBindings.findChildViewById(rootView, id);
            if (remarkTagView == null) {
                break missingId;
            }
            
            // The input is bound as an EditText; a view with this id that is not an EditText fails
            // with a ClassCastException at this assignment rather than producing null.
            id = R.id.searchInputView;
            EditText searchInputView = ViewBindings.findChildViewById(rootView, id);
            if (searchInputView == null) {
                break missingId;
            }
            
            id = R.id.startView;
            TextView startView = ViewBindings.findChildViewById(rootView, id);
            if (startView == null) {
                break missingId;
            }
            
            id = R.id.sumView;
            TextView sumView = ViewBindings.findChildViewById(rootView, id);
            if (sumView == null) {
                break missingId;
            }
            
            // Reached only when all eleven lookups succeeded; the root must be a ConstraintLayout
            // for this cast to pass.
            return new ItemCheckInInfoBinding((ConstraintLayout) rootView, cameraTagView,
                    cameraView, closeView, countView, loadingView,
                    maskView, photoView, remarkTagView, searchInputView,
                    startView, sumView);
        }
        // Converts the failing numeric id into its resource name so the exception message
        // identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static ItemCheckInInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ItemCheckInInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates item_check_in_info without attaching so the returned view is the item's own
        // root; when attachToParent is true it is added to parent afterwards, so parent must not
        // be null.
        View root = inflater.inflate(R.layout.item_check_in_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
