/*
 * Binds the dialog_show_debug layout, whose FrameLayout root holds one text input and one title
 * text. bind finds the input under id password and the title under id title, stores them as
 * passwordInput and titleView, and throws a NullPointerException naming the first of the two it
 * cannot find.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elsazo.omp.R;

public final class DialogShowDebugBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final EditText passwordInput;

    @androidx.annotation.NonNull
    public final TextView titleView;

    public DialogShowDebugBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull EditText passwordInput, @androidx.annotation.NonNull TextView titleView) {
        this.rootView = rootView;
        this.passwordInput = passwordInput;
        this.titleView = titleView;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogShowDebugBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // A null parent with false leaves the new root detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogShowDebugBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the root is returned for bind; when attachToParent is true
        // the addView call needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_show_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogShowDebugBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the missing view; password
        // is checked before title.
        missingId: {
        id = R.id.password;
        EditText passwordInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (passwordInput == null) {
            break missingId;
        }

        id = R.id.title;
        TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            break missingId;
        }

        // The cast requires the layout's root to be a FrameLayout; any other type throws
        // ClassCastException.
        return new DialogShowDebugBinding((FrameLayout) rootView, passwordInput, titleView);
        }
        // Only reached via break; the message gives the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
