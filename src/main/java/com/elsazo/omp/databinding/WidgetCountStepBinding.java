/*
 * Holds the three TextViews of the widght_count_step layout, named startView, centerView and
 * endView, together with its ConstraintLayout root. Either inflate method leads to bind, which
 * checks centerView, endView and startView in that order. bind throws with the first id that is
 * absent, and otherwise returns an instance whose fields never change.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class WidgetCountStepBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView centerView;

    @NonNull
    public final TextView endView;

    @NonNull
    public final TextView startView;

    public WidgetCountStepBinding(@NonNull ConstraintLayout rootView, @NonNull TextView centerView,
            @NonNull TextView endView, @NonNull TextView startView) {
        this.rootView = rootView;
        this.centerView = centerView;
        this.endView = endView;
        this.startView = startView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetCountStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent receives the new root through addView. With false, parent
     * only supplies layout params and the returned root is left unattached.
     */
    @NonNull
    public static WidgetCountStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.widght_count_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetCountStepBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so that the failure path can name it. For example, a layout
        // with startView and centerView but no endView breaks at the second check and reports the
        // resource name of endView.
        int id;
        missingId: {
            id = R.id.centerView;
            TextView centerView = ViewBindings.findChildViewById(rootView, id);
            if (centerView == null) {
                break missingId;
            }

            id = R.id.endView;
            TextView endView = ViewBindings.findChildViewById(rootView, id);
            if (endView == null) {
                break missingId;
            }

            id = R.id.startView;
            TextView startView = ViewBindings.findChildViewById(rootView, id);
            if (startView == null) {
                break missingId;
            }

            // Cast to ConstraintLayout here, so a root of another type fails with
            // ClassCastException even when all three text views were found.
            return new WidgetCountStepBinding((ConstraintLayout) rootView, centerView, endView,
                    startView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
