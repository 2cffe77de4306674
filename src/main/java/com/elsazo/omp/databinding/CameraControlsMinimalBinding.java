/*
 * Gives typed access to the camera_controls_minimal layout: its root ConstraintLayout and the
 * CameraRecordButton with ID camera_capture_button. inflate builds the tree unattached and
 * optionally adds it to a parent. bind then looks up the button and throws if it is absent, so a
 * binding obtained through bind or inflate never holds a null button.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.media.take.widget.CameraRecordButton;

public final class CameraControlsMinimalBinding implements ViewBinding {
    @NonNull
    public final CameraRecordButton cameraCaptureButton;
    @NonNull
    public final ConstraintLayout rootView;

    public CameraControlsMinimalBinding(@NonNull ConstraintLayout rootView, @NonNull CameraRecordButton cameraCaptureButton2) {
        this.rootView = rootView;
        this.cameraCaptureButton = cameraCaptureButton2;
    }

    @NonNull
    public static CameraControlsMinimalBinding bind(@NonNull View rootView) {
        // findChildViewById searches beneath rootView and returns null when no view carries the
        // ID. In that case the code skips the constructor and throws below, so no binding is built
        // with a null field.
        CameraRecordButton cameraCaptureButton2 = (CameraRecordButton) ViewBindings.findChildViewById(rootView, R.id.camera_capture_button);
        if (cameraCaptureButton2 != null) {
            return new CameraControlsMinimalBinding((ConstraintLayout) rootView, cameraCaptureButton2);
        }
        // getResourceName turns the numeric ID into its readable resource name, so the message
        // identifies the missing view by name rather than by number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.camera_capture_button)));
    }

    @NonNull
    public static CameraControlsMinimalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CameraControlsMinimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; attaching is done separately below, so bind
        // runs on the same root whether or not it is attached.
        View root = inflater.inflate(R.layout.camera_controls_minimal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
