/*
 * Wraps the activity_face_capture layout in a set of final, typed view references. inflate always
 * finishes in bind. bind walks ten ids in a fixed order and collects each child view. It then
 * either builds the binding from all of them plus the root, or throws with the first id it could
 * not find. None of the references is nullable, so a layout lacking any of these ids cannot be
 * bound at all.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.checkin.punchin.capture.CameraLayout;
import com.elsazo.omp.modules.media.take.widget.CameraRecordButton;

public final class FaceCaptureBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, like topBackground, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View bottomBackground;

    /**
     * Bound from R.id.camera_capture_button, so this field's name does not match its id; renaming
     * the id in the layout means changing the lookup in bind as well.
     */
    @NonNull
    public final CameraRecordButton captureButton;

    @NonNull
    public final CameraLayout cameraLayout;

    @NonNull
    public final ImageView changeCameraView;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final ImageView lastFrameView;

    @NonNull
    public final ImageView overlayImageView;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final TextView tipView;

    @NonNull
    public final View topBackground;

    public FaceCaptureBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBackground,
            @NonNull CameraRecordButton captureButton, @NonNull CameraLayout cameraLayout,
            @NonNull ImageView changeCameraView, @NonNull ImageView closeView,
            @NonNull ImageView lastFrameView, @NonNull ImageView overlayImageView,
            @NonNull PreviewView previewView, @NonNull TextView tipView,
            @NonNull View topBackground) {
        this.rootView = rootView;
        this.bottomBackground = bottomBackground;
        this.captureButton = captureButton;
        this.cameraLayout = cameraLayout;
        this.changeCameraView = changeCameraView;
        this.closeView = closeView;
        this.lastFrameView = lastFrameView;
        this.overlayImageView = overlayImageView;
        this.previewView = previewView;
        this.tipView = tipView;
        this.topBackground = topBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FaceCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate is always called with attachToRoot false so that parent only lends its layout params
     * and the returned view is the layout's own root. addView then attaches that root when asked,
     * and bind receives the root either way.
     */
    @NonNull
    public static FaceCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_face_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaceCaptureBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so when the block is left early it still holds the id whose
        // view was missing.
        int id;
        missingId: {
            // Lookups run in the order listed. The first one that returns null stops the search,
            // so later ids are not checked and only one missing id is reported per failure.
            id = R.id.bottomBackground;
            View bottomBackground = ViewBindings.findChildViewById(rootView, id);
            if (bottomBackground == null) {
                break missingId;
            }

            id = R.id.camera_capture_button;
            CameraRecordButton captureButton = ViewBindings.findChildViewById(rootView, id);
            if (captureButton == null) {
                break missingId;
            }

            id = R.id.cameraLayout;
            CameraLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
            if (cameraLayout == null) {
                break missingId;
            }

            id = R.id.changeCameraView;
            ImageView changeCameraView = ViewBindings.findChildViewById(rootView, id);
            if (changeCameraView == null) {
                break missingId;
            }

            id = R.id.closeView;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.lastFrameView;
            ImageView lastFrameView = ViewBindings.findChildViewById(rootView, id);
            if (lastFrameView == null) {
                break missingId;
            }

            id = R.id.overlayImageView;
            ImageView overlayImageView = ViewBindings.findChildViewById(rootView, id);
            if (overlayImageView == null) {
                break missingId;
            }

            id = R.id.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.tipView;
            TextView tipView = ViewBindings.findChildViewById(rootView, id);
            if (tipView == null) {
                break missingId;
            }

            id = R.id.topBackground;
            View topBackground = ViewBindings.findChildViewById(rootView, id);
            if (topBackground == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after all ten lookups have passed.
            return new FaceCaptureBinding((ConstraintLayout) rootView, bottomBackground,
                    captureButton, cameraLayout, changeCameraView, closeView, lastFrameView,
                    overlayImageView, previewView, tipView, topBackground);
        }
        // If previewView is the first id missing, the seven lookups before it have succeeded and
        // id equals R.id.previewView. The message is then the prefix followed by that id's name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
