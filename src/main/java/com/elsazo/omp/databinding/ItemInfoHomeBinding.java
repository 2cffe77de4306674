/*
 * Binds the home info item layout: a ConstraintLayout root with job, name and slogan text views
 * and a circular portrait image. inflate creates the tree and passes it to bind, which resolves
 * each child by id in turn. bind either returns a binding with every field set or throws a
 * NullPointerException naming the first missing view. containerLayout is the root itself, not a
 * separate child.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.CircleImageView;

public final class ItemInfoHomeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView jobView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final CircleImageView portraitView;

    @NonNull
    public final TextView sloganView;

    public ItemInfoHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView jobView,
            @NonNull ConstraintLayout containerLayout, @NonNull TextView nameView,
            @NonNull CircleImageView portraitView, @NonNull TextView sloganView) {
        this.rootView = rootView;
        this.jobView = jobView;
        this.containerLayout = containerLayout;
        this.nameView = nameView;
        this.portraitView = portraitView;
        this.sloganView = sloganView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInfoHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInfoHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only informs the root's layout params, and the
        // optional attach below needs a non-null parent.
        View root = inflater.inflate(R.layout.item_info_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInfoHomeBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so leaving the block early keeps the id of the
        // view that was not found.
        missingId: {
            id = R.id.jobView;
            TextView jobView = ViewBindings.findChildViewById(rootView, id);
            if (jobView != null) {
                // The cast comes only after jobView is found, so a missing jobView is reported
                // before a wrong root type could throw ClassCastException.
                ConstraintLayout containerLayout = (ConstraintLayout) rootView;
                id = R.id.nameView;
                TextView nameView = ViewBindings.findChildViewById(rootView, id);
                if (nameView != null) {
                    id = R.id.portraitView;
                    CircleImageView portraitView = ViewBindings.findChildViewById(rootView, id);
                    if (portraitView != null) {
                        id = R.id.sloganView;
                        TextView sloganView = ViewBindings.findChildViewById(rootView, id);
                        if (sloganView != null) {
                            return new ItemInfoHomeBinding((ConstraintLayout) rootView, jobView,
                                    containerLayout, nameView, portraitView, sloganView);
                        }
                    }
                }
            }
        }
        // Example: with jobView and nameView found but portraitView missing, id is
        // R.id.portraitView and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
