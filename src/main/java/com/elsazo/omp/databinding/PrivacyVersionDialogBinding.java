/*
 * Binds a dialog whose FrameLayout root holds agree and disagree texts, a divider and a
 * LinkTextView. inflate builds the dialog layout and hands its root to bind. bind finds the four
 * children by id in a fixed order and throws with the name of the first one not present.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.LinkTextView;

public final class PrivacyVersionDialogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView agreeView;

    @NonNull
    public final TextView disagreeView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final LinkTextView linkView;

    public PrivacyVersionDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView agreeView, @NonNull TextView disagreeView,
                                       @NonNull View dividerView, @NonNull LinkTextView linkView) {
        this.rootView = rootView;
        this.agreeView = agreeView;
        this.disagreeView = disagreeView;
        this.dividerView = dividerView;
        this.linkView = linkView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PrivacyVersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyVersionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot stays false so the dialog's own root is returned and bound, while the
        // parent still shapes its layout params.
        View root = inflater.inflate(R.layout.dialog_privacy_version, parent, false);
        // With attachToParent true, the parent must be non-null because addView is called on it
        // before bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacyVersionDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ids searched are agree, disagree, dividerView and link, which differ from the
            // field names for three of the four. A layout edit must keep these ids, not the field
            // names.
            id = R.id.agree;
            TextView agreeView = ViewBindings.findChildViewById(rootView, id);
            if (agreeView != null) {
                id = R.id.disagree;
                TextView disagreeView = ViewBindings.findChildViewById(rootView, id);
                if (disagreeView != null) {
                    id = R.id.dividerView;
                    View dividerView = ViewBindings.findChildViewById(rootView, id);
                    if (dividerView != null) {
                        id = R.id.link;
                        LinkTextView linkView = ViewBindings.findChildViewById(rootView, id);
                        if (linkView != null) {
                            // Reached only with all four children found; the root must be a
                            // FrameLayout or this cast throws.
                            return new PrivacyVersionDialogBinding((FrameLayout) rootView, agreeView, disagreeView, dividerView, linkView);
                        }
                    }
                }
            }
        }
        // For example, a layout without the link view fails only at the last lookup, so the
        // message names link even though the other three were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
