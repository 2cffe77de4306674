/*
 * Gives typed access to the two FrameLayout containers of the activity_recommend layout, one named
 * for controls and one for a map, under a ConstraintLayout root. The inflate overloads build the
 * view tree and pass its root to bind, which looks up both containers and either returns a binding
 * holding them or throws a NullPointerException naming the first id it could not find.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;

public final class ActivityRecommendBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout controlContainer;

    @androidx.annotation.NonNull
    public final FrameLayout mapContainer;

    public ActivityRecommendBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull FrameLayout controlContainer,
            @androidx.annotation.NonNull FrameLayout mapContainer) {
        this.rootView = rootView;
        this.controlContainer = controlContainer;
        this.mapContainer = mapContainer;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityRecommendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // A null parent with false leaves the new root detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityRecommendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflated root itself comes back; attaching, when
        // asked, is done by addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityRecommendBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is set before each lookup so that after a break it holds the id that failed;
        // controlContainer is checked first, so if both containers are missing only
        // controlContainer is named.
        missingId: {
        id = R.id.controlContainer;
        FrameLayout controlContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (controlContainer == null) {
            break missingId;
        }

        id = R.id.mapContainer;
        FrameLayout mapContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (mapContainer == null) {
            break missingId;
        }

        // The root must be a ConstraintLayout or this cast throws ClassCastException.
        return new ActivityRecommendBinding((ConstraintLayout) rootView, controlContainer,
                mapContainer);
        }
        // Only reached via break; the message carries the full resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
