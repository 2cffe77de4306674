/*
 * Binds the camera_controls_standard layout: a record button plus camera-switch, close and flash
 * icons under a ConstraintLayout root. bind looks them up in a fixed order (capture button, camera
 * switch, close, flash) and throws a NullPointerException naming the first one absent. The inflate
 * overloads only create the tree from the layout and defer to bind for every lookup, so an
 * instance they return has all four controls set.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.media.take.widget.CameraRecordButton;

public final class CameraControlsStandardBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final CameraRecordButton captureButton;

    @androidx.annotation.NonNull
    public final ImageView changeCameraView;

    @androidx.annotation.NonNull
    public final ImageView closeButton;

    @androidx.annotation.NonNull
    public final ImageView flashView;

    public CameraControlsStandardBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull CameraRecordButton captureButton,
            @androidx.annotation.NonNull ImageView changeCameraView,
            @androidx.annotation.NonNull ImageView closeButton,
            @androidx.annotation.NonNull ImageView flashView) {
        this.rootView = rootView;
        this.captureButton = captureButton;
        this.changeCameraView = changeCameraView;
        this.closeButton = closeButton;
        this.flashView = flashView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CameraControlsStandardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // A null parent with false leaves the new root detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CameraControlsStandardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root itself is returned; the addView below does the
        // attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.camera_controls_standard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CameraControlsStandardBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Before each lookup id is updated, so a break leaves it naming the view that was missing.
        missingId: {
        // Field names differ from the ids: camera_capture_button fills captureButton,
        // change_camera fills changeCameraView and close fills closeButton.
        id = R.id.camera_capture_button;
        CameraRecordButton captureButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (captureButton == null) {
            break missingId;
        }

        id = R.id.change_camera;
        ImageView changeCameraView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (changeCameraView == null) {
            break missingId;
        }

        id = R.id.close;
        ImageView closeButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            break missingId;
        }

        id = R.id.flashView;
        ImageView flashView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (flashView == null) {
            break missingId;
        }

        // Casting a root that is not a ConstraintLayout throws ClassCastException.
        return new CameraControlsStandardBinding((ConstraintLayout) rootView, captureButton,
                changeCameraView, closeButton, flashView);
        }
        // Only reached via break; getResourceName gives the readable name of the failing id for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
