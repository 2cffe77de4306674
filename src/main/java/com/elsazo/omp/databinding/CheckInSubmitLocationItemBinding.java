/*
 * Holds typed references to the views of the item_check_in_submit_location layout so callers can
 * reach them without repeated lookups. Either inflate overload builds the layout and passes its
 * root to bind. bind finds each required child by id and calls the constructor only when all of
 * them are present; otherwise it throws, naming the first id it could not find. Every field is
 * final and set once in the constructor, and getRoot returns the ConstraintLayout the children
 * were found under.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class CheckInSubmitLocationItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView addressView;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final LinearLayout locationLayout;

    @NonNull
    public final ImageView relocationView;

    /**
     * Not looked up by id: bind fills this with the root view itself, so contentLayout and
     * rootView refer to the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView tmpLocation;

    public CheckInSubmitLocationItemBinding(@NonNull ConstraintLayout rootVIew,
                                            @NonNull TextView addressView,
                                            @NonNull ImageView locationIcon,
                                            @NonNull LinearLayout locationLayout,
                                            @NonNull ImageView relocationView,
                                            @NonNull ConstraintLayout contentLayout,
                                            @NonNull TextView tmpLocation) {
        this.rootView = rootVIew;
        this.addressView = addressView;
        this.locationIcon = locationIcon;
        this.locationLayout = locationLayout;
        this.relocationView = relocationView;
        this.contentLayout = contentLayout;
        this.tmpLocation = tmpLocation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CheckInSubmitLocationItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the new root gets no layout params from a parent and is not
        // attached to anything.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CheckInSubmitLocationItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the root receives layout params from it. Attachment is
        // false here so that inflate returns the new root rather than the parent, and the optional
        // attach happens separately below.
        View view = layoutInflater.inflate(R.layout.item_check_in_submit_location, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup whenever attachToParent is true, because addView is
            // called on it directly.
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static CheckInSubmitLocationItemBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so the exception at the end reports
        // that id. For example, if addressView is found but locationIcon is not, id is
        // R.id.locationIcon and the message names it.
        int id = R.id.addressView;
        TextView addressView = ViewBindings.findChildViewById(rootView, id);
        if (addressView != null) {
            id = R.id.locationIcon;
            ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
            if (locationIcon != null) {
                id = R.id.locationLayout;
                LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
                if (locationLayout != null) {
                    id = R.id.relocationView;
                    ImageView relocationView = ViewBindings.findChildViewById(rootView, id);
                    if (relocationView != null) {
                        // The cast succeeds only when the layout's root is a ConstraintLayout; any
                        // other root type throws ClassCastException instead of the missing-view
                        // error.
                        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                        id = R.id.tmpLocation;
                        TextView tmpLocation = ViewBindings.findChildViewById(rootView, id);
                        if (tmpLocation != null) {
                            return new CheckInSubmitLocationItemBinding((ConstraintLayout) rootView, addressView, locationIcon, locationLayout, relocationView, contentLayout, tmpLocation);
                        }
                    }
                }
            }
        }

        // Reached only after some lookup returned null; getResourceName turns the numeric id into
        // its package:type/name form for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
