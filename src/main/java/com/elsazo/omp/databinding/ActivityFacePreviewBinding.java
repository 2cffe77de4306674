/*
 * Holds typed references to the face-preview screen's views: the root ConstraintLayout, two
 * images, two background views, a confirm text and a loading frame. Both inflate overloads build
 * the view tree from R.layout.activity_face_preview and pass its root to bind. bind looks up each
 * required child by id, then either builds the binding or throws an exception that names the first
 * id it could not find. After creation the object only keeps these references; no other state
 * changes.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class ActivityFacePreviewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final View bottomBackground;

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final LoadingFrame loading;

    @NonNull
    public final ImageView portraitView;

    @NonNull
    public final View topBackground;

    public ActivityFacePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backView,
                                      @NonNull View bottomBackground, @NonNull TextView confirmBtn,
                                      @NonNull LoadingFrame loading,
                                      @NonNull ImageView portraitView, @NonNull View topBackground) {
        this.rootView = rootView;
        this.backView = backView;
        this.bottomBackground = bottomBackground;
        this.confirmBtn = confirmBtn;
        this.loading = loading;
        this.portraitView = portraitView;
        this.topBackground = topBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFacePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given it supplies layout parameters during inflation, but the inflater is
     * never told to attach. Adding the view here instead keeps the result the inflated root rather
     * than the parent. Passing attachToParent as true with a null parent fails at addView.
     */
    @NonNull
    public static ActivityFacePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_face_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFacePreviewBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a failed lookup breaks out of
        // the block it still identifies the view that was not found.
        int id;
        missingId: {
            id = R.id.backView;
            // findChildViewById searches below rootView and returns null when no view has this id.
            // The result is cast to the declared type, so a view of another class under this id
            // throws ClassCastException.
            ImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.bottomBackground;
            View bottomBackground = ViewBindings.findChildViewById(rootView, id);
            if (bottomBackground == null) {
                break missingId;
            }

            id = R.id.confirmBtn;
            TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.loading;
            LoadingFrame loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.portraitView;
            ImageView portraitView = ViewBindings.findChildViewById(rootView, id);
            if (portraitView == null) {
                break missingId;
            }

            id = R.id.topBackground;
            View topBackground = ViewBindings.findChildViewById(rootView, id);
            if (topBackground == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast requires the layout's top-level
            // view to be a ConstraintLayout.
            return new ActivityFacePreviewBinding((ConstraintLayout) rootView, backView, bottomBackground,
                    confirmBtn, loading, portraitView, topBackground);
        }
        // Lookups run in a fixed order, so if both confirmBtn and loading are absent the message
        // names only confirmBtn. getResourceName gives the full package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
