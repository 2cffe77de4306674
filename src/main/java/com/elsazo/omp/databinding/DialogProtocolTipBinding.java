/*
 * Binds the dialog_protocol_tip layout, whose root must be a FrameLayout, to fields for the agree
 * and disagree text views, a divider and a LinkTextView. inflate creates the tree and passes its
 * root to bind. bind checks the four children in the order agree, disagree, dividerView, link and
 * stops at the first one absent, throwing NullPointerException with that id's resource name.
 * Otherwise it returns a binding over all of them.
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

public final class DialogProtocolTipBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView agree;

    @NonNull
    public final TextView disagree;

    @NonNull
    public final View dividerView;

    @NonNull
    public final LinkTextView link;

    public DialogProtocolTipBinding(@NonNull FrameLayout rootView, @NonNull TextView agree,
            @NonNull TextView disagree, @NonNull View dividerView, @NonNull LinkTextView link) {
        this.rootView = rootView;
        this.agree = agree;
        this.disagree = disagree;
        this.dividerView = dividerView;
        this.link = link;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProtocolTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProtocolTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false in every case, so inflate returns the layout's own root rather
        // than parent, which is what bind needs. Attaching happens afterwards and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_protocol_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProtocolTipBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.agree;
            TextView agree = ViewBindings.findChildViewById(rootView, id);
            if (agree == null) {
                break missingId;
            }

            id = R.id.disagree;
            TextView disagree = ViewBindings.findChildViewById(rootView, id);
            if (disagree == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.link;
            // The result takes the declared type through an unchecked cast, so a view with this id
            // that is not a LinkTextView throws ClassCastException here rather than yielding null.
            LinkTextView link = ViewBindings.findChildViewById(rootView, id);
            if (link == null) {
                break missingId;
            }

            // The root cast comes after all children are found, so a root of the wrong type fails
            // only once every id is present.
            return new DialogProtocolTipBinding((FrameLayout) rootView, agree, disagree, dividerView,
                    link);
        }
        // id is the first of agree, disagree, dividerView and link that was absent, e.g.
        // "com.elsazo.omp:id/link".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
