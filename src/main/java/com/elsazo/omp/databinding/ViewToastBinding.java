/*
 * Binds the view_toast layout, a FrameLayout root holding one TextView found under id toast and
 * stored as toastView. The inflate overloads create the tree and pass its root to bind, which
 * throws a NullPointerException naming the toast id if that view is absent.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elsazo.omp.R;

public final class ViewToastBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final TextView toastView;

    public ViewToastBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull TextView toastView) {
        this.rootView = rootView;
        this.toastView = toastView;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ViewToastBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // A null parent with false leaves the new root detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ViewToastBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind receives it; addView attaches it afterwards
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ViewToastBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
        id = R.id.toast;
        TextView toastView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (toastView == null) {
            break missingId;
        }

        // Casting a root that is not a FrameLayout throws ClassCastException.
        return new ViewToastBinding((FrameLayout) rootView, toastView);
        }
        // Only reached when the toast view is missing; the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
