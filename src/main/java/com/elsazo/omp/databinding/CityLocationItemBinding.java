/*
 * Binds a LinearLayout row to three TextViews found beneath it: two last-input fields and a
 * location field. The inflate overloads inflate the row layout and hand its root to bind. bind
 * looks up each child by id in a fixed order, then either builds the binding or throws with the
 * name of the first id it could not find.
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

public final class CityLocationItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView lastInput1;

    @NonNull
    public final TextView lastInput2;

    @NonNull
    public final TextView locationView;

    public CityLocationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView lastInput1, @NonNull TextView lastInput2,
                                   @NonNull TextView locationView) {
        this.rootView = rootView;
        this.lastInput1 = lastInput1;
        this.lastInput2 = lastInput2;
        this.locationView = locationView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CityLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityLocationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating with the parent but without attaching gives the new view layout params from
        // that parent. It still returns the row itself rather than the parent.
        View root = inflater.inflate(R.layout.item_city_location_layout, parent, false);
        // When attachToParent is true, the parent must be non-null, since the view is added to it
        // here before binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityLocationItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so when a lookup returns null and control falls out of
        // this block, id still names the missing view. For example, if last_input_2 is absent, the
        // message below names last_input_2 and location_tv is never searched.
        missingId: {
            id = R.id.last_input_1;
            TextView lastInput1 = ViewBindings.findChildViewById(rootView, id);
            if (lastInput1 != null) {
                id = R.id.last_input_2;
                TextView lastInput2 = ViewBindings.findChildViewById(rootView, id);
                if (lastInput2 != null) {
                    id = R.id.location_tv;
                    TextView locationView = ViewBindings.findChildViewById(rootView, id);
                    if (locationView != null) {
                        return new CityLocationItemBinding((LinearLayout) rootView, lastInput1, lastInput2, locationView);
                    }
                }
            }
        }
        // The numeric id is turned into its resource name so the exception says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
