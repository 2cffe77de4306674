/*
 * Wraps the dialog_full_screen_container layout, whose only tracked view is its FrameLayout root;
 * inflate builds the layout and hands it to bind, which does no child lookups.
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

public final class DialogFullScreenContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout root;

    public DialogFullScreenContainerBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2) {
        this.root = frameLayout;
        this.container = frameLayout2;
    }

    @NonNull
    public static DialogFullScreenContainerBinding bind(@NonNull View view) {
        if (view != null) {
            FrameLayout frameLayout = (FrameLayout) view;
            // The same FrameLayout fills both root and container, so views added to container
            // become direct children of the root.
            return new DialogFullScreenContainerBinding(frameLayout, frameLayout);
        }
        // Null input fails here with the message "rootView" rather than naming a layout ID.
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static DialogFullScreenContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static DialogFullScreenContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attachment is done by hand after inflation; z true with a null viewGroup throws.
        View inflate = layoutInflater.inflate(R.layout.dialog_full_screen_container, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
