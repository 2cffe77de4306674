/*
 * Binds the item_card_home layout, a LinearLayout holding a start and an end section, each with
 * its own layout and date, status and time-cycle text views. inflate creates the layout and passes
 * its root to bind. bind resolves eight child views by ID, takes the root itself as contentLayout,
 * and throws naming the first ID it cannot find. Because rootView and contentLayout refer to the
 * same object, a change made through either field shows in both. All fields are final and set only
 * through the constructor.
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

public final class ItemCardHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout cardEndLayout;
    @NonNull
    public final LinearLayout cardStartLayout;
    @NonNull
    public final TextView endDateView;
    @NonNull
    public final TextView endStatusView;
    @NonNull
    public final TextView endTimeCycleView;
    /**
     * Not a separate child: bind fills this with the root view, so it is the same LinearLayout as
     * rootView.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView startDateView;
    @NonNull
    public final TextView startStatusView;
    @NonNull
    public final TextView startTimeCycleView;

    public ItemCardHomeBinding(@NonNull LinearLayout rootLayout, @NonNull
    LinearLayout cardEndLayout, @NonNull
    LinearLayout cardStartLayout, @NonNull
    TextView endDateView, @NonNull
    TextView endStatusView, @NonNull
    TextView endTimeCycleView, @NonNull
    LinearLayout contentLayout, @NonNull
    TextView startDateView, @NonNull
    TextView startStatusView, @NonNull
    TextView startTimeCycleView) {
        this.rootView = rootLayout;
        this.cardEndLayout = cardEndLayout;
        this.cardStartLayout = cardStartLayout;
        this.endDateView = endDateView;
        this.endStatusView = endStatusView;
        this.endTimeCycleView = endTimeCycleView;
        this.contentLayout = contentLayout;
        this.startDateView = startDateView;
        this.startStatusView = startStatusView;
        this.startTimeCycleView = startTimeCycleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no parent-derived layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the root is returned. Passing parent without
        // attaching lets the root take layout params from it and leaves adding to the caller.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_card_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardHomeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and id is updated first each time. For example, if
        // endStatusView is missing, both card layouts and endDateView are found, id holds
        // R.id.endStatusView at the break, and the later views are never searched.
        missingId: {
            id = R.id.cardEndLayout;
            LinearLayout cardEndLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardEndLayout == null) {
                break missingId;
            }
            id = R.id.cardStartLayout;
            LinearLayout cardStartLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardStartLayout == null) {
                break missingId;
            }
            id = R.id.endDateView;
            TextView endDateView = ViewBindings.findChildViewById(rootView, id);
            if (endDateView == null) {
                break missingId;
            }
            id = R.id.endStatusView;
            TextView endStatusView = ViewBindings.findChildViewById(rootView, id);
            if (endStatusView == null) {
                break missingId;
            }
            id = R.id.endTimeCycleView;
            TextView endTimeCycleView = ViewBindings.findChildViewById(rootView, id);
            if (endTimeCycleView == null) {
                break missingId;
            }
            // There is no lookup here because findChildViewById only searches below rootView. The
            // cast throws ClassCastException if the root is not a LinearLayout. id still holds
            // endTimeCycleView's ID, but it is reassigned before any further break.
            LinearLayout contentLayout = (LinearLayout) rootView;
            id = R.id.startDateView;
            TextView startDateView = ViewBindings.findChildViewById(rootView, id);
            if (startDateView == null) {
                break missingId;
            }
            id = R.id.startStatusView;
            TextView startStatusView = ViewBindings.findChildViewById(rootView, id);
            if (startStatusView == null) {
                break missingId;
            }
            id = R.id.startTimeCycleView;
            TextView startTimeCycleView = ViewBindings.findChildViewById(rootView, id);
            if (startTimeCycleView == null) {
                break missingId;
            }
            // The same root object goes in twice, once as rootView and once as contentLayout.
            return new ItemCardHomeBinding((LinearLayout) rootView, cardEndLayout, cardStartLayout, endDateView, endStatusView, endTimeCycleView, contentLayout, startDateView, startStatusView, startTimeCycleView);
        }
        // Reached only via break. The resource name makes the NullPointerException message
        // readable instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
