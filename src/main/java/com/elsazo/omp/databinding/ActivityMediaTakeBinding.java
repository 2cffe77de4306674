/*
 * Holds typed references to the views of the activity_media_take layout: a camera preview, an
 * image for the last frame, a camera layout and a stub for the camera controls. Both inflate
 * overloads end in bind, and a caller that already has a root view can call bind directly. bind
 * checks every required child before it calls the constructor, so any instance it returns holds
 * four non-null children and the root.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.checkin.punchin.capture.CameraLayout;

public final class ActivityMediaTakeBinding implements ViewBinding {

    /**
     * A ViewStub is replaced in the hierarchy when it is inflated, but this final field keeps
     * pointing at the stub object itself.
     */
    @NonNull
    public final ViewStub cameraControlsStub;

    @NonNull
    public final CameraLayout cameraLayout;

    @NonNull
    public final ImageView lastFrameView;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ConstraintLayout rootView;

    public ActivityMediaTakeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ViewStub viewStub, @NonNull CameraLayout cameraLayout, @NonNull ImageView imageView, @NonNull PreviewView previewView) {
        this.rootView = constraintLayout;
        this.cameraControlsStub = viewStub;
        this.cameraLayout = cameraLayout;
        this.lastFrameView = imageView;
        this.previewView = previewView;
    }

    @NonNull
    public static ActivityMediaTakeBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so the exception names the first
        // missing view. For example, if cameraLayout is absent, i is R.id.cameraLayout when the
        // nested checks fall through.
        int i = R.id.camera_controls_stub;
        ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, R.id.camera_controls_stub);
        if (viewStub != null) {
            i = R.id.cameraLayout;
            CameraLayout cameraLayout = (CameraLayout) ViewBindings.findChildViewById(view, R.id.cameraLayout);
            if (cameraLayout != null) {
                i = R.id.lastFrameView;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.lastFrameView);
                if (imageView != null) {
                    i = R.id.previewView;
                    PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(view, R.id.previewView);
                    if (previewView != null) {
                        // The cast throws ClassCastException if the root passed to bind is not a
                        // ConstraintLayout.
                        return new ActivityMediaTakeBinding((ConstraintLayout) view, viewStub, cameraLayout, imageView, previewView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityMediaTakeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMediaTakeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies only layout params here because attach is false; addView below does
        // the attaching, so that branch needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_media_take, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
