/*
 * Binds the activity_face_capture_tip layout, whose ConstraintLayout root holds a head image and
 * two text views. Both inflate overloads end in bind, which finds captureView, headView and
 * tipView in that order. It builds the binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first ID not found.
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

public final class FaceCaptureTipBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView captureView;

    @NonNull
    public final ImageView headView;

    @NonNull
    public final TextView tipView;

    public FaceCaptureTipBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView captureView,
            @NonNull ImageView headView, @NonNull TextView tipView) {
        this.rootLayout = rootLayout;
        this.captureView = captureView;
        this.headView = headView;
        this.tipView = tipView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FaceCaptureTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaceCaptureTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false here so inflate returns the layout root; attaching, when asked for,
        // happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_face_capture_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaceCaptureTipBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.captureView;
            TextView captureView = ViewBindings.findChildViewById(rootView, id);
            if (captureView == null) {
                break missingId;
            }

            id = R.id.headView;
            ImageView headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            // Checked last, so when tipView and an earlier view are both absent, the error reports
            // the earlier one.
            id = R.id.tipView;
            TextView tipView = ViewBindings.findChildViewById(rootView, id);
            if (tipView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FaceCaptureTipBinding((ConstraintLayout) rootView, captureView, headView,
                    tipView);
        }
        // getResourceName returns the full package:type/name form, for example
        // "com.elsazo.omp:id/tipView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
