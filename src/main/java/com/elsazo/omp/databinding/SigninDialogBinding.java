/*
 * Gives typed access to the root of the dialog_signin layout and nothing else, since bind looks up
 * no child views. Inflation follows the same inflate-then-bind path as the other bindings in this
 * package, but bind can fail only on a null root or one that is not a FrameLayout.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsazo.omp.R;

public final class SigninDialogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    public SigninDialogBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SigninDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SigninDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_signin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SigninDialogBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so this explicit test is what turns
        // a null root into an exception carrying the message rootView instead of a failure inside
        // the constructor call.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SigninDialogBinding((FrameLayout) rootView);
    }
}
