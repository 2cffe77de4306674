/*
 * Binds the fragment_material_list layout, whose ConstraintLayout root holds two included layouts
 * exposed as nested bindings rather than raw views. bind finds each include by id and wraps it
 * with the matching binding class. If either include is absent, it fails with that id's resource
 * name.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;

public final class MaterialListBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    /**
     * Binding for the layout found under R.id.emptyView; callers reach its inner views through
     * this object's own fields.
     */
    @androidx.annotation.NonNull
    public final ViewEmptyBinding emptyView;

    @androidx.annotation.NonNull
    public final RefreshVerticalBinding includeRefresh;

    public MaterialListBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ViewEmptyBinding emptyView,
            @androidx.annotation.NonNull RefreshVerticalBinding includeRefresh) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.includeRefresh = includeRefresh;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static MaterialListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MaterialListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_material_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static MaterialListBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing child leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.emptyView;
            View emptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Wraps the found view at once, so any exception thrown inside ViewEmptyBinding.bind
            // surfaces before the refresh include is even looked up.
            ViewEmptyBinding binding_emptyView = ViewEmptyBinding.bind(emptyView);

            // Looked up by R.id.include_refresh, while the field is spelled includeRefresh, so
            // search for the underscored id when tracing it in the layout.
            id = R.id.include_refresh;
            View includeRefresh = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (includeRefresh == null) {
                break missingId;
            }
            RefreshVerticalBinding binding_includeRefresh = RefreshVerticalBinding.bind(includeRefresh);

            return new MaterialListBinding((ConstraintLayout) rootView, binding_emptyView,
                    binding_includeRefresh);
        }
        // Only the two include ids can reach this point; whichever include is absent first leaves
        // its id here for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
