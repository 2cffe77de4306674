/*
 * Wraps the compose_view layout, whose root is itself a ComposeView, in a binding object. Callers
 * either inflate the layout or pass an already inflated view to bind, and both routes end in bind.
 * bind casts the root and stores it twice, as rootView and as composeView, so a binding built by
 * bind holds the same object in both fields.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.elsazo.omp.R;

public final class ComposeViewBinding implements ViewBinding {

    @NonNull
    public final ComposeView rootView;

    @NonNull
    public final ComposeView composeView;

    public ComposeViewBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComposeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is passed only so the root gets its layout params. Attach is false so that
        // inflate returns the new root rather than the parent, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.compose_view, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComposeViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException unless the inflated root is a ComposeView.
        ComposeView composeView = (ComposeView) rootView;
        return new ComposeViewBinding((ComposeView) rootView, composeView);
    }
}
