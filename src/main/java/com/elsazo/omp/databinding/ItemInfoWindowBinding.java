/*
 * Binds R.layout.item_info_window, a LinearLayout root holding a title text view and a snippet
 * text view. The root itself is exposed twice, as rootView and as container. bind checks the two
 * text ids in order and throws if either is absent.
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

public final class ItemInfoWindowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Same object as rootView, taken from the root cast rather than found by id.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView snippetView;

    @NonNull
    public final TextView titleView;

    public ItemInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
                                  @NonNull TextView snippetView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.container = container;
        this.snippetView = snippetView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_info_window, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInfoWindowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast comes first, so a root that is not a LinearLayout fails with
            // ClassCastException before any id is searched.
            LinearLayout container = (LinearLayout) rootView;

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

            return new ItemInfoWindowBinding((LinearLayout) rootView, container, snippetView,
                titleView);
        }
        // If snippetView is present but titleView is not, id still holds R.id.titleView and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
