/*
 * Gives typed access to the children of the activity_face_info layout so callers skip repeated id
 * lookups. The two inflate methods build the view tree and hand its root to bind. bind resolves
 * each required child by id in a fixed order and calls the constructor only after all six are
 * found. The instance then just exposes the stored views, and getRoot returns the top
 * ConstraintLayout. If any looked-up id is absent, bind throws instead of returning a partial
 * binding.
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

public final class ActivityFaceInfoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final View bottomBackground;

    @NonNull
    public final TextView captureView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final LoadingFrame loading;

    @NonNull
    public final ImageView portraitView;

    /**
     * Stores the views exactly as given, with no lookup or null check of its own, so the non-null
     * promise of the fields rests on whoever calls it, normally bind.
     */
    public ActivityFaceInfoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull View view2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull LoadingFrame loadingFrame, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.backgroundView = view;
        this.bottomBackground = view2;
        this.captureView = textView;
        this.dateView = textView2;
        this.loading = loadingFrame;
        this.portraitView = imageView;
    }

    @NonNull
    public static ActivityFaceInfoBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so the exception at the end names the first child
        // that was not found; for example, if dateView is absent, id holds R.id.dateView when the
        // throw runs.
        int id = R.id.backgroundView;
        View backgroundView = ViewBindings.findChildViewById(view, R.id.backgroundView);
        if (backgroundView != null) {
            id = R.id.bottomBackground;
            View bottomBackground = ViewBindings.findChildViewById(view, R.id.bottomBackground);
            if (bottomBackground != null) {
                id = R.id.captureView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.captureView);
                if (textView != null) {
                    id = R.id.dateView;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.dateView);
                    if (textView2 != null) {
                        id = R.id.loading;
                        LoadingFrame loadingFrame = (LoadingFrame) ViewBindings.findChildViewById(view, R.id.loading);
                        if (loadingFrame != null) {
                            id = R.id.portraitView;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.portraitView);
                            if (imageView != null) {
                                // The root itself is cast rather than searched for, so binding a
                                // view whose root is not a ConstraintLayout fails with
                                // ClassCastException.
                                return new ActivityFaceInfoBinding((ConstraintLayout) view, backgroundView, bottomBackground, textView, textView2, loadingFrame, imageView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityFaceInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing a null parent means the inflated root gets no layout params from a container and
        // is returned detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFaceInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation is given false for attaching, so the parent only supplies layout params; the
        // root is added by hand below when attachToParent is true, and both paths end in the same
        // bind call.
        View inflate = layoutInflater.inflate(R.layout.activity_face_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
