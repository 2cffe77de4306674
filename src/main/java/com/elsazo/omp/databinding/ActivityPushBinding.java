/*
 * Wraps the root ConstraintLayout of the activity_push layout in a typed handle. The layout
 * exposes no child views by ID, so bind only checks for null and casts the root. Both inflate
 * overloads finish in bind, and getRoot returns the same view that bind received.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elsazo.omp.R;

public final class ActivityPushBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ActivityPushBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ActivityPushBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this explicit check a null root would produce
        // a binding whose rootView is null. With it, the failure happens here and the exception
        // message reads "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityPushBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater take layout params from
        // parent. The view is then added by hand only when the caller asks for it.
        View root = inflater.inflate(R.layout.activity_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
