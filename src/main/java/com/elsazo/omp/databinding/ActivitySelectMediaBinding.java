/*
 * Wraps the root ConstraintLayout of the activity_select_media layout, which exposes no child
 * views by id, so binding is only a null check and a cast. The inflate overloads inflate the
 * layout and pass the new root to bind, and callers with an existing view call bind directly.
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

public final class ActivitySelectMediaBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ActivitySelectMediaBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ActivitySelectMediaBinding bind(@NonNull View rootView) {
        // A null root throws at once with the message rootView, and a non-null view that is not a
        // ConstraintLayout throws ClassCastException in the cast.
        if (rootView != null)
            return new ActivitySelectMediaBinding((ConstraintLayout) rootView);
        else
            throw new NullPointerException("rootView");
    }

    @NonNull
    public static ActivitySelectMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so that parent can still supply layout params,
        // then added by hand when requested, so parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_select_media, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
