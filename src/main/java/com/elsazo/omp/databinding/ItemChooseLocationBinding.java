/*
 * Binds R.layout.item_choose_location, whose root is a FrameLayout, exposing three text views, an
 * image view, and the root again under the name root. Both inflate overloads funnel into bind.
 * bind looks up each required id in turn and either returns a fully populated binding or throws,
 * naming the first id it could not find.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemChooseLocationBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView addressDescView;

    @NonNull
    public final TextView addressNameView;

    @NonNull
    public final TextView distanceView;

    /**
     * Refers to the same FrameLayout object as rootView. bind takes it from the root cast, not
     * from an id lookup.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView selectView;

    public ItemChooseLocationBinding(@NonNull FrameLayout rootView, @NonNull TextView addressDescView,
                                      @NonNull TextView addressNameView, @NonNull TextView distanceView,
                                      @NonNull FrameLayout root, @NonNull ImageView selectView) {
        this.rootView = rootView;
        this.addressDescView = addressDescView;
        this.addressNameView = addressNameView;
        this.distanceView = distanceView;
        this.root = root;
        this.selectView = selectView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the layout root is returned. When
        // attachToParent is true, parent must be non-null for the addView call that follows.
        View root = inflater.inflate(R.layout.item_choose_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChooseLocationBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup, break leaves this block with id still set to the view that was not
        // found. The code after the block turns that id into the error message.
        missingId:
        {
            id = R.id.addressDescView;
            TextView addressDescView = ViewBindings.findChildViewById(rootView, id);
            if (addressDescView == null) {
                break missingId;
            }

            id = R.id.addressNameView;
            TextView addressNameView = ViewBindings.findChildViewById(rootView, id);
            if (addressNameView == null) {
                break missingId;
            }

            id = R.id.distanceView;
            TextView distanceView = ViewBindings.findChildViewById(rootView, id);
            if (distanceView == null) {
                break missingId;
            }

            // The cast runs between the distanceView and selectView lookups. So a root that is not
            // a FrameLayout throws ClassCastException after the three text views are found but
            // before selectView is checked.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.selectView;
            ImageView selectView = ViewBindings.findChildViewById(rootView, id);
            if (selectView == null) {
                break missingId;
            }

            return new ItemChooseLocationBinding((FrameLayout) rootView, addressDescView,
                addressNameView, distanceView, root, selectView);
        }
        // Example: with addressDescView and addressNameView present but distanceView absent, id is
        // R.id.distanceView here, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
