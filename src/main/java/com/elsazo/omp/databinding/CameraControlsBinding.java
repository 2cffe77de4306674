/*
 * Keeps typed references to the views of the camera_controls_template layout, so callers need no
 * repeated id lookups. Both inflate methods end in bind, and a caller can also pass an already
 * inflated root to bind directly. bind resolves five child views by id in a fixed order and fails
 * at the first missing one with its resource name. The root and every field are final and are set
 * once by the constructor.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.media.take.widget.CameraRecordButton;

public final class CameraControlsBinding implements ViewBinding {

    /**
     * bind obtains this by casting the view it was given, so a root that is not a ConstraintLayout
     * throws ClassCastException there.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomControls;

    @NonNull
    public final CameraRecordButton cameraCaptureButton;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final ImageView templateView;

    @NonNull
    public final ConstraintLayout topControls;

    public CameraControlsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomControls, @NonNull CameraRecordButton cameraCaptureButton,
            @NonNull ImageView closeView, @NonNull ImageView templateView,
            @NonNull ConstraintLayout topControls) {
        this.rootView = rootView;
        this.bottomControls = bottomControls;
        this.cameraCaptureButton = cameraCaptureButton;
        this.closeView = closeView;
        this.templateView = templateView;
        this.topControls = topControls;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraControlsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false, so that parent, when given, only
     * supplies layout params. Attaching is done separately with addView so that root, not the
     * parent that attaching inflation would return, is what bind receives.
     */
    @NonNull
    public static CameraControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.camera_controls_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraControlsBinding bind(@NonNull View rootView) {
        // id always holds the id looked up last, so after a break it names the view that was not
        // found.
        int id;
        // Breaking out of this labelled block is the only way to reach the exception below;
        // reaching the return means all five views were found.
        missingId: {
            id = R.id.bottom_controls;
            ConstraintLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
            if (bottomControls == null) {
                break missingId;
            }

            id = R.id.camera_capture_button;
            CameraRecordButton cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
            if (cameraCaptureButton == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.template_view;
            ImageView templateView = ViewBindings.findChildViewById(rootView, id);
            if (templateView == null) {
                break missingId;
            }

            id = R.id.top_controls;
            ConstraintLayout topControls = ViewBindings.findChildViewById(rootView, id);
            if (topControls == null) {
                break missingId;
            }

            return new CameraControlsBinding((ConstraintLayout) rootView, bottomControls,
                    cameraCaptureButton, closeView, templateView, topControls);
        }
        // For example, if close is absent but bottom_controls and camera_capture_button were
        // found, id is R.id.close here and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
