/*
 * Holds typed references to the views of the dialog_search_shop layout: an input field, a result
 * list, several text and image controls, and the dialog container. Callers either inflate the
 * layout through one of the two inflate overloads or hand an existing root to bind. Both paths end
 * in bind, which checks each required child in a fixed order and then builds the binding. Once it
 * exists, every field refers to a view in the same tree under getRoot. If any child is absent,
 * bind throws a NullPointerException with that id's resource name and does not build the binding.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class DialogSearchShopBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView clearView;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final TextView confirmView;

    /**
     * This refers to the root itself, the same object as rootView. bind fills it with a cast, not
     * a lookup.
     */
    @NonNull
    public final ConstraintLayout dialogLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EditText searchInputView;

    @NonNull
    public final TextView searchTipView;

    @NonNull
    public final TextView titleTagView;

    /**
     * Stores the given views without checking them. bind is the path that proves each view exists
     * and has the expected type before this runs.
     */
    public DialogSearchShopBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
            @NonNull LinearLayout bottomLayout, @NonNull ImageView clearView, @NonNull ImageView closeView,
            @NonNull TextView confirmView, @NonNull ConstraintLayout dialogLayout,
            @NonNull RecyclerView recyclerView, @NonNull EditText searchInputView,
            @NonNull TextView searchTipView, @NonNull TextView titleTagView) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.bottomLayout = bottomLayout;
        this.clearView = clearView;
        this.closeView = closeView;
        this.confirmView = confirmView;
        this.dialogLayout = dialogLayout;
        this.recyclerView = recyclerView;
        this.searchInputView = searchInputView;
        this.searchTipView = searchTipView;
        this.titleTagView = titleTagView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSearchShopBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container until one adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSearchShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only to resolve layout parameters and never attaches inside the
        // inflater. That way the binding always receives the layout's own root, not the parent.
        // When attachToParent is true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.dialog_search_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSearchShopBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order: backgroundView, bottomLayout, clearView, closeView,
        // confirmView, recyclerView, searchInputView, searchTipView, titleTagView. If several
        // views are missing, only the first in this order is reported. id is reassigned before
        // each lookup, so it names the view that failed when control reaches the throw.
        missingId:
        {
            id = R.id.backgroundView;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView != null) {
                id = R.id.bottomLayout;
                LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (bottomLayout != null) {
                    id = R.id.clearView;
                    // Each cast assumes the view with this id has the stated type. Otherwise
                    // ClassCastException is thrown instead of the missing-view error.
                    ImageView clearView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (clearView != null) {
                        id = R.id.closeView;
                        ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (closeView != null) {
                            id = R.id.confirmView;
                            TextView confirmView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (confirmView != null) {
                                // The root is cast here, in the middle of the chain. A root that
                                // is not a ConstraintLayout fails before recyclerView and the
                                // later views are checked.
                                ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

                                id = R.id.recyclerView;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView != null) {
                                    id = R.id.searchInputView;
                                    EditText searchInputView = (EditText) ViewBindings.findChildViewById(rootView, id);
                                    if (searchInputView != null) {
                                        id = R.id.searchTipView;
                                        TextView searchTipView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (searchTipView != null) {
                                            id = R.id.titleTagView;
                                            TextView titleTagView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (titleTagView != null) {
                                                // The argument order must match the constructor's
                                                // parameters. Several of them share a type, so
                                                // TextView or ImageView values swapped by position
                                                // would still compile.
                                                return new DialogSearchShopBinding((ConstraintLayout) rootView, backgroundView, bottomLayout, clearView, closeView, confirmView, dialogLayout, recyclerView, searchInputView, searchTipView, titleTagView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if searchTipView is
        // absent, id is still R.id.searchTipView, and the message ends with that view's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
